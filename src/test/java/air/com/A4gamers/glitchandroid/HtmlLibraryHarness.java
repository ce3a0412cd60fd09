/*
 * Test helper that installs a stub HTML library page, launches LibraryActivity on it, and then
 * plays the page. It sends JSON events into the JsApiMediator's out method and reads replies from
 * the last URL loaded into the web view. Construction installs the page before launch and sends
 * the bridge start-up events before any call.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.jsapi.JsApiMediator;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.webview.DpsAbstractWebView;

import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * LibraryActivity on an installed HTML library page, talked to as the page's JS API does.
 */
public class HtmlLibraryHarness {
	final ActivityController<LibraryActivity> controller;
	final LibraryActivity activity;
	final WebView webView;
	private final JsApiMediator _mediator;

	HtmlLibraryHarness() throws Exception {
		// Must come before the launch, because the activity shows the HTML library only when the
		// page file exists.
		installPage();
		controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		activity = controller.get();
		webView = (WebView) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
		// The mediator is taken from the web view's registered interfaces, the same object the
		// page's script would call.
		_mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(DpsAbstractWebView.JS_API_INTERFACE_NAME);
		// Replays the page's start-up events, first the bridge being ready and then the library
		// API at version 2.0, before any action is sent.
		_mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
				+ "{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"2.0\",\"id\":\"page\"}}]");
	}

	void call(String service, String data) {
		// Wraps the data as a single call action for the named service. The data is spliced in
		// raw, so it must already be valid JSON.
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"" + service
				+ "\",\"action\":\"call\",\"data\":" + data + "}]}}");
		idle();
	}

	JSONObject lastMessage() throws JSONException {
		String url = shadowOf(webView).getLastLoadedUrl();
		// A reply arrives as a loaded URL of the form name([...],'...'). The text between the
		// first '(' and the last ",'" is taken as the JSON array; e.g. x([{"path":"a"}],'cb')
		// gives [{"path":"a"}].
		return new JSONArray(url.substring(url.indexOf('(') + 1, url.lastIndexOf(",'"))).getJSONObject(0);
	}

	static void installPage() throws IOException {
		File page = new AssetUtils(RuntimeEnvironment.getApplication()).getPageFile(AssetUtils.HTML_LIBRARY_PAGE);
		// Creates HTMLResources/library so the write succeeds on a fresh files directory. The
		// content is a bare document, since only the file's existence matters.
		page.getParentFile().mkdirs();
		Files.write(page.toPath(), "<html></html>".getBytes());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what background work posts to the UI thread, until done; fails after 5 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms, up to 250 times, idling the main looper between checks so results
		// posted from background threads get delivered; a final false fails the assertion.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
