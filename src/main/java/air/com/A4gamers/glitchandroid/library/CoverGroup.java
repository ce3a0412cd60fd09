/*
 * Builds a horizontal row of a fixed number of CoverView cells that share the preview provider and
 * priority generator, so each cover queues its own preview load.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewProvider;
import air.com.A4gamers.glitchandroid.library.preview.PreviewLoadPriority;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * One row of the cover grid: numColumns covers of equal width, spaced as the grid asks.
 */
public class CoverGroup extends LinearLayout {
	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
		super(activity);
		// The left padding plus each cover's right margin puts horizontalSpacing before, between
		// and after covers, and the bottom padding sets the gap to the next row.
		setPadding(horizontalSpacing, 0, 0, verticalSpacing);
		_coverViews = new CoverView[numColumns];
		for (int col = 0; col < numColumns; col++) {
			_coverViews[col] = new CoverView(activity, loadPriorityGenerator, previewProvider);
			// Zero width with weight 1 splits the row's space evenly: three columns each get a
			// third of the width left after margins.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			params.rightMargin = horizontalSpacing;
			addView(_coverViews[col], params);
		}
	}

	public int getNumColumns() {
		return _coverViews.length;
	}

	public CoverView getCoverView(int column) {
		// A column outside 0 to getNumColumns() - 1 throws ArrayIndexOutOfBoundsException.
		return _coverViews[column];
	}
}
