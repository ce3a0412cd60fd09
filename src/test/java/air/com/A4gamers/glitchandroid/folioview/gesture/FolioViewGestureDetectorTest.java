/*
 * Feeds the gesture detector hand-built touch sequences and checks the callbacks a recording
 * listener receives, then checks that a tap on a hidden web tile starts loading it. The detector
 * and the listener implementation both come from the application's Dagger graph, so the test
 * relies on the graph returning the same listener instance the detector forwards to. All events
 * are built by event() with times counted from _start, and delayed callbacks such as a confirmed
 * single tap only arrive once the main looper's clock is advanced.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.ContentFactory;
import air.com.A4gamers.glitchandroid.content.HtmlAssetView;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.HtmlAsset;
import air.com.A4gamers.glitchandroid.foliomodel.Tile;
import air.com.A4gamers.glitchandroid.model.Article;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import dagger.ObjectGraph;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioViewGestureDetectorTest {
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	/**
	 * Taken once per test instance and used as every event's down time, so the offsets passed to
	 * event() are the only thing separating the events of a sequence.
	 */
	private final long _start = SystemClock.uptimeMillis();

	@Test
	public void touchesReachTheTouchedViewsListener() {
		FolioViewGestureDetector detector = _graph.get(FolioViewGestureDetector.class);
		Recorder target = new Recorder();
		// Routes everything the detector reports into the Recorder.
		_graph.get(FolioViewGestureListenerImpl.class).setTarget(target);

		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100, 100));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 100, 100));
		// A single tap is confirmed only after the double-tap timeout passes with no second down,
		// so without this idle the list would hold just down and up.
		idleForDoubleTap();
		assertEquals(asList("down", "up", "tap"), target._calls);

		target._calls.clear();
		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1000, 100, 300));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 1010, 100, 250));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 1020, 100, 150));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 1030, 100, 50));
		// Each scroll delta is the previous y minus the new y: 300 to 250 gives 50, then 250 to
		// 150 gives 100. The 100 px covered in the last 10 ms counts as a fling, which is reported
		// before up.
		assertEquals(asList("down", "scroll 0,50", "scroll 0,100", "fling", "up"), target._calls);

		target._calls.clear();
		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 2000, 100, 200));
		// The pointer index 1 is shifted into the action's index bits, so this adds a second
		// finger at (300,200), a span of 200 px from the first.
		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2010, 100, 200, 300, 200));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 2020, 100, 200, 400, 200));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 2030, 100, 200, 500, 200));
		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2040, 100, 200, 500, 200));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 2050, 100, 200));
		// The second finger moves to 400 and then 500, so the span goes 300 then 400. The first
		// move reports 1.00, and the next reports 400 / 300 = 1.33.
		assertEquals(asList("down", "scale 1.00", "scale 1.33", "up"), target._calls);
		assertTrue(detector.isScaling());
	}

	@Test
	public void tapOnHiddenWebContentLoadsIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Tile tile = new Tile();
		tile.content = new HtmlAsset(Uri.parse("file:///android_asset/page.html"));
		// The cast holds because this content factory returns an HtmlAssetView for a tile whose
		// content is an HtmlAsset.
		HtmlAssetView view = (HtmlAssetView) _graph.get(ContentFactory.class).contentForTile(new Article("a", "f", false), tile, activity);
		// Firing page-finished through the view's client brings it to READY before it is hidden.
		shadowOf(view).getWebViewClient().onPageFinished(view, tile.content.uri.toString());
		view.setVisibility(View.INVISIBLE);

		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 10, 10));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 10, 10));
		assertEquals(ReadyState.READY, view.getLifecycleDelegate().getReadyState());
		idleForDoubleTap();
		// The tap is acted on only after the double-tap timeout, so the state is still READY right
		// after the up and becomes LOADING only once the looper has idled.
		assertEquals(ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
	}

	private static void idleForDoubleTap() {
		// Advances the paused main looper's clock by the double-tap timeout and runs every message
		// that falls due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
	}

	/**
	 * xy holds one x,y pair per pointer, and each pointer's id is its index. For example,
	 * event(ACTION_MOVE, 2020, 100, 200, 400, 200) gives two fingers at (100,200) and (400,200).
	 * An odd trailing value is dropped by the integer division.
	 */
	private MotionEvent event(int action, long time, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Meta state, buttons, device id, edge flags and flags are all 0, and precision is 1, so
		// only the action, times, pointers and touchscreen source vary.
		return MotionEvent.obtain(_start, _start + time, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/**
	 * Logs each callback as a short string and returns true so the detector treats the event as
	 * handled. allowScroll returns the delta unchanged, so the whole scroll is allowed.
	 */
	private static class Recorder extends OnGestureListener.SimpleOnGestureListener {
		final List<String> _calls = new ArrayList<>();

		@Override
		public boolean onDown(MotionEvent event) {
			_calls.add("down");
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			_calls.add("tap");
			return true;
		}

		@Override
		public Vector2D allowScroll(Vector2D delta) {
			_calls.add("scroll " + delta.x + "," + delta.y);
			return delta;
		}

		@Override
		public boolean onFling(float velocityX, float velocityY) {
			_calls.add("fling");
			return true;
		}

		@Override
		public boolean onUp(MotionEvent event) {
			_calls.add("up");
			return true;
		}

		@Override
		public boolean onScale(float scaleFactor, float focusX, float focusY) {
			// Two decimals, so a factor such as 1.3333 is recorded as "1.33".
			_calls.add(String.format("scale %.2f", scaleFactor));
			return true;
		}
	}
}
