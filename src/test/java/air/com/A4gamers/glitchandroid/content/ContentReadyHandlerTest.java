/*
 * Tests ContentReadyHandler, which watches the ready states of a list of contents and calls its
 * listener with the key: show when every content has reached the given threshold state, hide once
 * when one falls back. The test class is the listener and logs each call in _calls, while Content
 * wraps a ContentLifecycle whose state the test sets directly. A change made on another thread
 * reaches the listener only after the main looper runs.
 */
package air.com.A4gamers.glitchandroid.content;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentReadyHandlerTest implements ContentReadyHandler.ContentReadyListener {
	private final List<String> _calls = new ArrayList<>();
	private final Content _a = new Content();
	private final Content _b = new Content();

	@Test
	public void showsWhenAllAreReadyAndHidesOnceWhenOneDrops() throws Exception {
		// With a READY threshold, show needs both contents at READY.
		new ContentReadyHandler("key", asList(_a, _b), this, ReadyState.READY, new ThreadUtils());
		_a.set(ReadyState.READY);
		assertEquals(asList(), _calls);
		_b.set(ReadyState.READY);
		// b reaching READY makes both ready and shows; b falling to LOADING hides. Then a falls to
		// UNLOADED while already hidden, and comes back while b is still LOADING, so neither step
		// adds a call.
		_b.set(ReadyState.LOADING);
		_a.set(ReadyState.UNLOADED);
		_a.set(ReadyState.READY);
		assertEquals(asList("show key", "hide key"), _calls);

		// The change is made on a worker thread; the listener call is posted to the main thread,
		// so nothing is logged until the looper idles.
		Thread thread = new Thread(() -> _b.set(ReadyState.READY));
		thread.start();
		thread.join();
		assertEquals(2, _calls.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("show key", "hide key", "show key"), _calls);
	}

	@Test
	public void disabledHandlerIgnoresChangesAndCatchesUpWhenEnabled() {
		// With a LOADING threshold, READY also counts as ready.
		ContentReadyHandler handler = new ContentReadyHandler("key", asList(_a), this, ReadyState.LOADING, new ThreadUtils());
		_a.set(ReadyState.READY);
		handler.setEnabled(false);
		// While disabled, this drop is not reported.
		_a.set(ReadyState.UNLOADED);
		assertEquals(asList("show key"), _calls);
		// Enabling again checks the current states and reports the missed hide at once.
		handler.setEnabled(true);
		assertEquals(asList("show key", "hide key"), _calls);
		_a.set(ReadyState.LOADING);
		assertEquals(asList("show key", "hide key", "show key"), _calls);

		// With no contents all are trivially ready, so the constructor itself calls show.
		new ContentReadyHandler("empty", Collections.<IContent>emptyList(), this, ReadyState.READY, new ThreadUtils());
		assertEquals("show empty", _calls.get(3));
	}

	@Override
	public void onShowContent(Object key) {
		_calls.add("show " + key);
	}

	@Override
	public void onHideContent(Object key) {
		_calls.add("hide " + key);
	}

	/**
	 * The lifecycle is created with this object as its content, so the states set here are the
	 * ones the handler reads through getLifecycleDelegate.
	 */
	private static class Content implements IContent {
		private final ContentLifecycle _lifecycle = new ContentLifecycle(this, new SignalFactory());

		@Override
		public ContentLifecycle getLifecycleDelegate() {
			return _lifecycle;
		}

		void set(ReadyState state) {
			_lifecycle.setReadyState(state);
		}
	}
}
