/*
 * Opens URIs in other apps through ACTION_VIEW intents started from the injected Context. Every
 * path builds its intent with viewIntent. Except for canHandleUri, every path launches through
 * start, which turns a missing handler into a logged false rather than an exception. Only
 * handleUriWithAnalytics reports to TrackerService, and only after a launch has succeeded.
 */
package air.com.A4gamers.glitchandroid.utils;

import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.analytics.UrlDestination;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.parser.OverlayType;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import javax.inject.Inject;

/**
 * Opens URIs in other apps: links in the app that handles them, files in a viewer.
 */
public class ExternalIntentHandler {
	private final Context _context;
	private final TrackerService _trackerService;

	@Inject
	public ExternalIntentHandler(Context context, TrackerService trackerService) {
		_context = context;
		_trackerService = trackerService;
	}

	/**
	 * Whether an installed app can open the URI.
	 */
	public boolean canHandleUri(Uri uri) {
		// Asks the package manager without launching. The intent has the same shape the launchers
		// use, so the answer matches what start would find.
		return viewIntent(uri).resolveActivity(_context.getPackageManager()) != null;
	}

	/**
	 * Opens the URI in the app that handles it and records the click; false when no app can.
	 */
	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
		if (!start(viewIntent(uri))) {
			return false;
		}
		// Reached only once an activity has started, so failed launches are never counted as
		// clicks.
		_trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL_APP, overlayId, overlayType);
		return true;
	}

	/**
	 * Opens the file in a viewer for its type.
	 */
	public void handleFileUri(Uri uri) {
		// The MIME type comes from the URL's extension alone; e.g. ".../report.pdf" gives
		// "application/pdf", and an unknown extension gives null.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
		Intent intent = viewIntent(uri);
		// Data and type are set together because Intent.setType clears the data and setData clears
		// the type.
		intent.setDataAndType(uri, mimeType);
		start(intent);
	}

	private Intent viewIntent(Uri uri) {
		// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a Context that need
		// not be an Activity.
		return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	private boolean start(Intent intent) {
		try {
			_context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			DpsLog.w(DpsLogCategory.WEBVIEW, "No app opens %s", intent.getData());
			return false;
		}
	}
}
