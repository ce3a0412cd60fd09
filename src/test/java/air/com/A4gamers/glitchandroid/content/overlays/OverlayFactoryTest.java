/*
 * Checks OverlayFactory.contentForOverlay for each overlay type. Each view is added to a
 * FrameLayout page in a plain activity, and the main looper is run so layout and posted work
 * happen. bounded gives each overlay its own id and portrait bounds, images are real PNG files,
 * and an in-memory map serves as the overlay data store, so the test can preset and read a
 * multi-state overlay's state. The tests cover how each view reacts to clicks and touches, when an
 * image overlay gets a crossfade wrapper, and how hyperlinks open a folio, another app, or wait
 * for confirmation.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import static air.com.A4gamers.glitchandroid.content.ContentFactoryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.*;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.model.Orientation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayFactoryTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();
	/**
	 * Keyed by overlay id; getStateIndex returns null for an id with no stored state.
	 */
	private final Map<String, Integer> _states = new HashMap<String, Integer>();
	private final IOverlayDataStore _dataStore = new IOverlayDataStore() {
		public Integer getStateIndex(String overlayId) {
			return _states.get(overlayId);
		}

		public void setStateIndex(String overlayId, int index) {
			_states.put(overlayId, index);
		}
	};
	/**
	 * The hyperlink test relies on the factory using the same LibraryModel and FolioViewModel
	 * instances this graph hands out.
	 */
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private OverlayFactory _factory;
	private Activity _activity;
	private FrameLayout _page;

	@Before
	public void setUp() {
		_factory = _graph.get(OverlayFactory.class);
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
		_page = new FrameLayout(_activity);
		_activity.setContentView(_page);
	}

	@Test
	public void eachKindGivesItsViewDoingItsJob() throws Exception {
		ImageOverlay image = bounded(new ImageOverlay(), 10, 20, 100, 50);
		image.portraitAsset = new RasterAsset(png("i.png", Color.RED, 100, 50), new Dimension(100, 50));
		ImageOverlayView imageView = (ImageOverlayView) make(image);
		waitFor(imageView, ReadyState.READY);
		// The view's frame equals the portrait bounds: left 10 plus width 100 gives right 110, and
		// top 20 plus height 50 gives bottom 70.
		assertEquals(new Rect(10, 20, 110, 70), new Rect(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom()));
		assertEquals(Color.RED, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(50, 25));
		image.portraitAsset = null;
		// Without a portrait asset the factory returns null, and make adds nothing to the page.
		assertNull(make(image));

		HyperlinkOverlay link = link("http://example.com/", false);
		link.upStateAssetUri = png("up.png", Color.GREEN, 40, 20);
		link.downStateAssetUri = png("down.png", Color.BLUE, 40, 20);
		ButtonOverlayView button = (ButtonOverlayView) make(link);
		waitFor(button, ReadyState.READY);
		// Child 1 holds the down-state image and is visible only while the button is pressed.
		assertEquals(View.INVISIBLE, button.getChildAt(1).getVisibility());
		button.setPressed(true);
		assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());

		MultiStateOverlay multi = bounded(new MultiStateOverlay(), 0, 0, 50, 50);
		// An interval of 1000 together with advancing the looper one second moves the slideshow
		// one step.
		multi.slideshowInterval = 1000;
		for (int i = 0; i < 2; i++) {
			multi.states.add(new MultiStateOverlay.State());
			multi.states.get(i).overlays.add(bounded(new AudioOverlay(), 0, 0, 10, 10));
		}
		// Presetting index 1 in the store makes the view open on the second state.
		_states.put(multi.id, 1);
		ViewGroup multiView = (ViewGroup) make(multi);
		assertSame(multi.states.get(1).overlays.get(0), shownState(multiView));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// One step from the last state, index 1, wraps back to 0, and the new index is written to
		// the store.
		assertSame(multi.states.get(0).overlays.get(0), shownState(multiView));
		assertEquals(0, (int) _states.get(multi.id));

		VideoOverlay video = bounded(new VideoOverlay(), 0, 0, 64, 48);
		video.uri = Uri.fromFile(new File("clip.mp4"));
		ViewGroup videoView = (ViewGroup) make(video);
		ShadowVideoView videoShadow = shadowOf((VideoView) videoView.getChildAt(0));
		// The first click sets the URI and starts playback; the second click pauses it.
		videoView.performClick();
		assertEquals(video.uri.toString(), videoShadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, videoShadow.getCurrentVideoState());
		videoView.performClick();
		assertEquals(ShadowVideoView.PAUSE, videoShadow.getCurrentVideoState());

		ViewGroup firstSound = audio("one"), secondSound = audio("two");
		firstSound.performClick();
		assertEquals(android.R.drawable.ic_media_pause, icon(firstSound));
		// Starting the second sound stops the first, so only one audio overlay shows the pause
		// icon at a time.
		secondSound.performClick();
		assertEquals(android.R.drawable.ic_media_play, icon(firstSound));
		assertEquals(android.R.drawable.ic_media_pause, icon(secondSound));

		ImageSequenceOverlay sequence = bounded(new ImageSequenceOverlay(), 0, 0, 10, 10);
		sequence.images.add(png("s1.png", Color.RED, 10, 10));
		sequence.images.add(png("s2.png", Color.GREEN, 10, 10));
		ViewGroup sequenceView = (ViewGroup) make(sequence);
		sequenceView.performClick();
		// One click moves from the first image to the second, checked at the centre pixel (5, 5).
		assertEquals(Color.GREEN, ((BitmapDrawable) ((ImageView) sequenceView.getChildAt(0)).getDrawable()).getBitmap().getPixel(5, 5));

		ImagePanOverlay pan = bounded(new ImagePanOverlay(), 0, 0, 100, 100);
		pan.image = png("pan.png", Color.RED, 200, 200);
		ViewGroup panView = (ViewGroup) make(pan);
		// The third element of each array is the action code. Dragging from (50, 50) to (20, 10)
		// moves by -30 in x and -40 in y, which a 200x200 image in a 100x100 view has room for.
		for (float[] point : new float[][] { { 50, 50, MotionEvent.ACTION_DOWN }, { 20, 10, MotionEvent.ACTION_MOVE } }) {
			panView.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) point[2], point[0], point[1], 0));
		}
		float[] matrix = new float[9];
		((ImageView) panView.getChildAt(0)).getImageMatrix().getValues(matrix);
		assertEquals(-30f, matrix[Matrix.MTRANS_X], 0f);
		assertEquals(-40f, matrix[Matrix.MTRANS_Y], 0f);

		ScrollableFrameOverlay frame = bounded(new ScrollableFrameOverlay(), 0, 0, 100, 100);
		frame.content = png("long.png", Color.RED, 100, 300);
		ScrollView scrollView = (ScrollView) ((ViewGroup) make(frame)).getChildAt(0);
		// The content is 300 high in a 100-high frame, so a request for 500 is clamped to 300 -
		// 100 = 200.
		scrollView.scrollTo(0, 500);
		assertEquals(200, scrollView.getScrollY());

		WebviewOverlay web = bounded(new WebviewOverlay(), 0, 0, 100, 100);
		web.uri = Uri.parse("http://example.com/overlay.html");
		View webView = make(web).getView();
		// Without autoLoad the view starts hidden and loads nothing, though the reading API is
		// already attached.
		assertEquals(View.INVISIBLE, webView.getVisibility());
		assertNull(shadowOf((WebView) webView).getLastLoadedUrl());
		assertTrue(shadowOf((WebView) webView).getJavascriptInterface("dpsJsApi") instanceof ReadingApiMediator);
		long now = SystemClock.uptimeMillis();
		// A tap, down and then up 50 ms later at the same point, makes the view show and load its
		// URI once the looper has run for a second.
		webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		webView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals(web.uri.toString(), shadowOf((WebView) webView).getLastLoadedUrl());
		// With autoLoad set, a new view loads the URI as soon as it is made.
		web.autoLoad = true;
		assertEquals(web.uri.toString(), shadowOf((WebView) make(web).getView()).getLastLoadedUrl());
	}

	@Test
	public void imageOverlayIsWrappedInACrossfadeOnlyWithAThumbnailOrAPdf() throws Exception {
		ImageOverlay overlay = bounded(new ImageOverlay(), 10, 20, 40, 30);
		overlay.portraitAsset = new RasterAsset(png("i.png", Color.RED, 40, 30), new Dimension(40, 30));
		// With only a raster asset, the image view is returned without a wrapper.
		assertTrue(make(overlay) instanceof ImageOverlayView);

		overlay.portraitPdfThumbnail = new RasterAsset(png("t.png", Color.BLUE, 4, 3), new Dimension(4, 3));
		overlay.contentDescriptionForAutomation = "photo";
		// Adding a PDF thumbnail wraps the image in a CrossfadeOverlayView, which takes the
		// overlay's content description.
		CrossfadeOverlayView crossfade = (CrossfadeOverlayView) make(overlay);
		assertEquals("photo", crossfade.getContentDescription());
		assertEquals(2, crossfade.getChildCount());
		waitFor(crossfade, ReadyState.READY);
		// The wrapper sits at the overlay's top of 20, and its children are placed at 0 inside it.
		assertEquals(20, crossfade.getTop());
		assertEquals(0, crossfade.getChildAt(1).getTop());
		assertEquals(View.VISIBLE, crossfade.getChildAt(1).getVisibility());

		overlay.portraitAsset = new PdfAsset(Uri.fromFile(_folder.newFile("p.pdf")), 0);
		// A PDF asset gives three children with a thumbnail and two without, so a PDF keeps the
		// crossfade even with no thumbnail.
		assertEquals(3, ((ViewGroup) make(overlay)).getChildCount());
		overlay.portraitPdfThumbnail = null;
		assertEquals(2, ((ViewGroup) make(overlay)).getChildCount());
	}

	@Test
	public void hyperlinkClickOpensItsLinkThroughTheBindingService() throws Exception {
		Folio folio = new Folio("f1", "Issue 1");
		_graph.get(LibraryModel.class).getFolios().put(folio.getId(), folio);
		// A goto link makes that folio the viewer model's current folio instead of starting an
		// activity.
		make(link("goto://f1", false)).getView().performClick();
		assertSame(folio, _graph.get(FolioViewModel.class).getCurrentFolio());

		make(link("http://example.com/a", false)).getView().performClick();
		// An http link starts an ACTION_VIEW activity with the link as its data.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/a"), intent.getData());

		make(link("http://example.com/b", true)).getView().performClick();
		// With confirmation requested nothing starts until the dialog's positive button is clicked
		// and the looper runs.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("http://example.com/b"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
	}

	/**
	 * Builds the portrait view for an untrusted article with the test's data store, attaches it to
	 * the page and runs pending main-thread work; a null result is returned as is and never
	 * attached.
	 */
	private IOverlayView make(Overlay overlay) {
		IOverlayView view = _factory.contentForOverlay(_activity, new Article("a", "f", false), overlay, _dataStore, Orientation.PORTRAIT);
		if (view != null) {
			_page.addView(view.getView());
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view;
	}

	private static <T extends Overlay> T bounded(T overlay, int left, int top, int width, int height) {
		// System.nanoTime gives each overlay its own key in the state map.
		overlay.id = "o" + System.nanoTime();
		overlay.portraitBounds = new Rect(left, top, left + width, top + height);
		return overlay;
	}

	private static HyperlinkOverlay link(String uri, boolean confirm) {
		HyperlinkOverlay link = bounded(new HyperlinkOverlay(), 0, 0, 40, 20);
		link.uri = Uri.parse(uri);
		link.requestNavigationConfirmation = confirm;
		return link;
	}

	private ViewGroup audio(String name) {
		AudioOverlay audio = bounded(new AudioOverlay(), 0, 0, 32, 32);
		audio.uri = Uri.fromFile(new File(name + ".mp3"));
		// Registers a 5000 ms duration with no preparation delay for this file, so the shadow
		// media player knows the source when the view prepares it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(_activity, audio.uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
		return (ViewGroup) make(audio);
	}

	private int icon(ViewGroup audioView) {
		// Constant states are compared because each getDrawable call returns a new drawable; any
		// icon other than play counts as pause.
		Object shown = ((ImageView) audioView.getChildAt(0)).getDrawable().getConstantState();
		return shown == _activity.getDrawable(android.R.drawable.ic_media_play).getConstantState()
				? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause;
	}

	/**
	 * Asserts that exactly one state is attached, then names it by the overlay data of the first
	 * view inside it.
	 */
	private static Overlay shownState(ViewGroup multiStateView) {
		assertEquals(1, multiStateView.getChildCount());
		return ((IOverlayView) ((ViewGroup) multiStateView.getChildAt(0)).getChildAt(0)).getData();
	}

	/**
	 * newFile throws if the name was already used in this test, so every image in a test needs its
	 * own name.
	 */
	private Uri png(String name, int color, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = _folder.newFile(name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}
}
