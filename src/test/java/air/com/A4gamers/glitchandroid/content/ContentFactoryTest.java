/*
 * Checks what ContentFactory.contentForTile builds for each kind of tile content, using the
 * factory from the application graph and a plain activity. A raster tile becomes a CrossfadeView
 * with the thumbnail behind a hidden full image that shows once loaded. A PDF tile stacks three
 * children, one fewer without a thumbnail. An HTML tile becomes a WebView that loads the article's
 * anchor and gets the reading API only for a trusted article. Images are real PNGs in a temporary
 * folder, drawn with native graphics so pixels can be read back, and waitFor polls a content's
 * ready state for this and the overlay tests.
 */
package air.com.A4gamers.glitchandroid.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.HtmlLibraryHarness;
import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.Dimension;
import air.com.A4gamers.glitchandroid.foliomodel.HtmlAsset;
import air.com.A4gamers.glitchandroid.foliomodel.PdfAsset;
import air.com.A4gamers.glitchandroid.foliomodel.RasterAsset;
import air.com.A4gamers.glitchandroid.foliomodel.Tile;
import air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator;
import air.com.A4gamers.glitchandroid.model.Article;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentFactoryTest {
	/**
	 * A new folder is made for each test and deleted after it, so file names can repeat between
	 * tests.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();
	private ContentFactory _factory;
	private Activity _activity;

	@Before
	public void setUp() {
		_factory = MainApplication.getApplication().getApplicationGraph().get(ContentFactory.class);
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void rasterTileFadesInItsImageOverItsThumbnail() throws Exception {
		Tile tile = new Tile();
		tile.content = new RasterAsset(png("page.png", Color.RED, 300, 400), new Dimension(300, 400));
		tile.browseThumbnail = new RasterAsset(png("thumb.png", Color.BLUE, 30, 40), new Dimension(30, 40));
		CrossfadeView view = (CrossfadeView) _factory.contentForTile(new Article("a", "f", false), tile, _activity);
		// Child 0 holds the thumbnail and child 1 the full image, which stays invisible until it
		// is ready.
		assertEquals(2, view.getChildCount());
		AssetView background = (AssetView) view.getChildAt(0);
		AssetView foreground = (AssetView) view.getChildAt(1);
		assertEquals(View.INVISIBLE, foreground.getVisibility());

		// The view is attached before waiting; the foreground is visible only once the crossfade
		// reports READY.
		_activity.setContentView(view);
		waitFor(view, ReadyState.READY);
		assertEquals(View.VISIBLE, foreground.getVisibility());
		// The centre pixels, (150, 200) of the 300x400 page and (15, 20) of the 30x40 thumbnail,
		// match each file's fill colour, so each child shows its own file.
		assertEquals(Color.RED, bitmap(foreground).getPixel(150, 200));
		assertEquals(Color.BLUE, bitmap(background).getPixel(15, 20));
	}

	@Test
	public void pdfTileStacksThumbnailPageAndViewport() throws Exception {
		Tile tile = new Tile();
		// An empty file is enough, because only the structure and the thumbnail's readiness are
		// checked, not the page drawing.
		tile.content = new PdfAsset(Uri.fromFile(_folder.newFile("page.pdf")), 0);
		tile.browseThumbnail = new RasterAsset(png("thumb.png", Color.BLUE, 30, 40), new Dimension(30, 40));
		CrossfadeView view = (CrossfadeView) _factory.contentForTile(new Article("a", "f", false), tile, _activity);
		assertEquals(3, view.getChildCount());
		_activity.setContentView(view);
		waitFor((AssetView) view.getChildAt(0), ReadyState.READY);
		// The second child is still hidden after the first reports READY.
		assertEquals(View.INVISIBLE, view.getChildAt(1).getVisibility());

		tile.browseThumbnail = null;
		// The same tile without browseThumbnail gives one child fewer.
		assertEquals("no thumbnail, no background", 2, ((CrossfadeView) _factory.contentForTile(new Article("a", "f", false), tile, _activity)).getChildCount());
	}

	@Test
	public void htmlTileLoadsItsAnchorWithReadingApiOnlyWhenTrusted() throws Exception {
		Tile tile = new Tile();
		tile.content = new HtmlAsset(Uri.fromFile(_folder.newFile("page.html")));
		Article trusted = new Article("a", "f", true);
		// The named anchor is appended to the file URI as a fragment, giving "...page.html#part2".
		trusted.setNamedAnchor("part2");
		HtmlAssetView view = (HtmlAssetView) _factory.contentForTile(trusted, tile, _activity);
		ShadowWebView web = shadowOf(view);
		assertEquals(tile.content.uri + "#part2", web.getLastLoadedUrl());
		// For a trusted article the reading API is registered under the name "dpsJsApi".
		assertTrue(web.getJavascriptInterface("dpsJsApi") instanceof ReadingApiMediator);
		assertEquals(ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
		// Calling the client's onPageFinished by hand is what moves the state from LOADING to
		// READY.
		web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
		assertEquals(ReadyState.READY, view.getLifecycleDelegate().getReadyState());

		// The untrusted article has no anchor set, so it loads the bare URI and gets no JavaScript
		// interface.
		ShadowWebView untrusted = shadowOf((HtmlAssetView) _factory.contentForTile(new Article("b", "f", false), tile, _activity));
		assertEquals(tile.content.uri.toString(), untrusted.getLastLoadedUrl());
		assertNull(untrusted.getJavascriptInterface("dpsJsApi"));
	}

	/**
	 * Writes a solid-colour PNG of the given size and returns its file URI; newFile throws if the
	 * name was already used in this test.
	 */
	private Uri png(String name, int color, int width, int height) throws Exception {
		File file = _folder.newFile(name);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/**
	 * The cast fails unless the view's drawable is a BitmapDrawable.
	 */
	private static Bitmap bitmap(AssetView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * Polls through HtmlLibraryHarness until the content's lifecycle delegate reports the given
	 * state; it is public and static so other tests can reuse it.
	 */
	public static void waitFor(IContent content, ReadyState state) throws InterruptedException {
		HtmlLibraryHarness.waitFor(() -> content.getLifecycleDelegate().getReadyState() == state);
	}
}
