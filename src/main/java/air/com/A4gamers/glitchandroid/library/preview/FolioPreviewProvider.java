/*
 * Queues preview requests in a priority queue and schedules one background task per request. Each
 * task takes whichever request ranks first when it runs, not necessarily its own, so a newer
 * request overtakes older ones still waiting. The task looks up the FolioPreviewRecord by folio
 * id, decodes its image file and posts the bitmap to the UI thread. The queue is shared between
 * callers and background tasks and is only touched under its own lock.
 */
package air.com.A4gamers.glitchandroid.library.preview;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.PriorityQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folio preview images (from their FolioPreviewRecord's file) on the background thread,
 * highest PreviewLoadPriority first, and hands each one found to its handler on the UI thread.
 */
@Singleton
public class FolioPreviewProvider {
	public interface PreviewHandler {
		void onPreviewLoaded(Folio folio, Bitmap preview);
	}

	private static class Request implements Comparable<Request> {
		final Folio _folio;
		final PreviewLoadPriority _priority;
		final PreviewHandler _handler;

		Request(Folio folio, PreviewLoadPriority priority, PreviewHandler handler) {
			_folio = folio;
			_priority = priority;
			_handler = handler;
		}

		@Override
		public int compareTo(Request other) {
			// PriorityQueue polls the smallest element, and PreviewLoadPriority makes newer
			// sequences compare smaller.
			return _priority.compareTo(other._priority);
		}
	}

	private final PriorityQueue<Request> _requests = new PriorityQueue<Request>();
	private final ViewerDatabaseHelper _databaseHelper;
	private final BackgroundExecutor _backgroundExecutor;
	private final ThreadUtils _threadUtils;

	@Inject
	public FolioPreviewProvider(ViewerDatabaseHelper databaseHelper, BackgroundExecutor backgroundExecutor, ThreadUtils threadUtils) {
		_databaseHelper = databaseHelper;
		_backgroundExecutor = backgroundExecutor;
		_threadUtils = threadUtils;
	}

	public void loadPreview(Folio folio, PreviewLoadPriority priority, PreviewHandler handler) {
		synchronized (_requests) {
			_requests.add(new Request(folio, priority, handler));
		}
		// One task per added request keeps the task and request counts equal, so each run finds a
		// request to poll.
		_backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				loadNext();
			}
		});
	}

	private void loadNext() {
		final Request request;
		synchronized (_requests) {
			request = _requests.poll();
		}
		FolioPreviewRecord record = null;
		try {
			Dao<FolioPreviewRecord, String> dao = _databaseHelper.getDao(FolioPreviewRecord.class);
			// The folio id is the record's primary key; with no matching row, record stays null.
			record = dao.queryForId(request._folio.getId());
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read the preview of %s", request._folio);
		}
		final Bitmap preview = record == null ? null : BitmapFactory.decodeFile(record.getPreviewImageFile());
		// With no record, no file, or a file that cannot be decoded, the handler is never called
		// and the view keeps its placeholder.
		if (preview != null) {
			_threadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					request._handler.onPreviewLoaded(request._folio, preview);
				}
			});
		}
	}
}
