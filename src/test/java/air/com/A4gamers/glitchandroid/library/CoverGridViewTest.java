/*
 * Opens the library screen, measures its cover grid at given widths in dp, and reads the column
 * count of the first row's CoverGroup, in both portrait and landscape. Each width pair sits on
 * either side of a step, so an error in any threshold shows up as a wrong count.
 */
package air.com.A4gamers.glitchandroid.library;

import static org.junit.Assert.assertEquals;

import air.com.A4gamers.glitchandroid.LibraryActivity;
import air.com.A4gamers.glitchandroid.LibraryActivityTest;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoverGridViewTest {
	@Test
	public void portraitColumnsFollowTheWidth() {
		// Portrait steps up at 300, 512 and 1024 dp. For example, 299 dp gives one column and 300
		// dp gives two.
		assertColumns(new int[] {299, 300, 511, 512, 1023, 1024}, new int[] {1, 2, 2, 3, 3, 4});
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeColumnsFollowTheWidth() {
		// Landscape steps up at 400, 500, 700 and 1024 dp, starting from two columns.
		assertColumns(new int[] {399, 400, 499, 500, 699, 700, 1023, 1024}, new int[] {2, 3, 3, 4, 4, 5, 5, 6});
	}

	/** Measures the library's grid at each width in dp and checks the columns of a row. */
	private static void assertColumns(int[] widthsDp, int[] columns) {
		Activity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Runs the messages the activity posted during setup before the grid is looked up.
		ShadowLooper.idleMainLooper();
		CoverGridView grid = LibraryActivityTest.find(activity.getWindow().getDecorView(), CoverGridView.class).get(0);
		CoverAdapter adapter = (CoverAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
		// The conversion uses xdpi rather than the density. For example, at 320 xdpi a width of
		// 300 dp measures as 600 px.
		float pxPerDp = grid.getResources().getDisplayMetrics().xdpi / 160;
		for (int i = 0; i < widthsDp.length; i++) {
			// A height spec of 0 is UNSPECIFIED with size 0, so only the width drives the column
			// count.
			grid.measure(View.MeasureSpec.makeMeasureSpec(Math.round(widthsDp[i] * pxPerDp), View.MeasureSpec.EXACTLY), 0);
			// A new row view is built on each pass, so it reflects the width just measured.
			assertEquals("width " + widthsDp[i], columns[i], ((CoverGroup) adapter.getView(0, null, grid)).getNumColumns());
		}
	}
}
