/*
 * Shows one folio as an image above its title. setFolio shows a placeholder at once and asks
 * FolioPreviewProvider for the real preview, which arrives later on the UI thread through a
 * handler. The _folio field holds the view's current binding, and the handler checks it, so a view
 * rebound to another folio never shows a stale preview.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewProvider;
import air.com.A4gamers.glitchandroid.library.preview.PreviewLoadPriority;
import air.com.A4gamers.glitchandroid.model.Folio;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cover: the folio's preview image (a placeholder until one is loaded) above its title.
 */
public class CoverView extends LinearLayout {
	private final ImageView _imageView;
	private final TextView _titleView;
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private final FolioPreviewProvider _previewProvider;
	private Folio _folio;

	public CoverView(Context context, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
		super(context);
		_loadPriorityGenerator = loadPriorityGenerator;
		_previewProvider = previewProvider;
		setOrientation(VERTICAL);
		_imageView = new ImageView(context);
		// With bounds adjusted, the full-width image takes its height from the bitmap's aspect
		// ratio.
		_imageView.setAdjustViewBounds(true);
		addView(_imageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_titleView = new TextView(context);
		addView(_titleView);
	}

	/**
	 * Shows the folio, or nothing when it is null.
	 */
	public void setFolio(Folio folio) {
		_folio = folio;
		if (folio == null) {
			_imageView.setImageDrawable(null);
			_titleView.setText(null);
			return;
		}
		_imageView.setImageResource(R.drawable.cover_placeholder);
		_titleView.setText(folio.getTitle());
		// Each bind draws a fresh priority, so the most recently bound cover loads first; requests
		// for folios shown earlier still run, and their results are discarded by the identity
		// check.
		_previewProvider.loadPreview(folio, _loadPriorityGenerator.next(), new FolioPreviewProvider.PreviewHandler() {
			@Override
			public void onPreviewLoaded(Folio loaded, Bitmap preview) {
				// The view may show another folio by now.
				if (loaded == _folio) {
					_imageView.setImageBitmap(preview);
				}
			}
		});
	}
}
