/*
 * Tests DpsAbstractWebView through a subclass that records injected scripts instead of running
 * them and flags page-finished callbacks. It covers three areas: the reading API, driven through
 * the "dpsJsApi" interface and read back from the javascript: URLs the view loads; the bridge
 * scripts injected when a page finishes, along with which URLs the view lets load; and how
 * "dpsNative" openInNewWindow routes each kind of URI. The view model, library model and database
 * all come from the application's Dagger graph.
 */
package air.com.A4gamers.glitchandroid.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.jsapi.JsApiMediator;
import air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DpsAbstractWebViewTest {
	/**
	 * loadContent does nothing, and evaluateJavascript only stores the script, so tests can count
	 * and inspect the injected scripts.
	 */
	static class ReadingWebView extends DpsAbstractWebView {
		final List<String> scripts = new ArrayList<String>();
		boolean finished;

		ReadingWebView() {
			super(RuntimeEnvironment.getApplication());
			// Registered in the constructor, so the reading mediator is in place before any bridge
			// event arrives.
			addJsApiMediator(new ReadingApiMediator(this));
		}

		@Override
		public boolean loadContent() {
			return false;
		}

		@Override
		public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
			scripts.add(script);
		}

		@Override
		public void onPageFinished() {
			finished = true;
		}
	}

	private final Application _app = RuntimeEnvironment.getApplication();
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private final FolioViewModel _viewModel = _graph.get(FolioViewModel.class);
	private final ReadingWebView _view = new ReadingWebView();
	/**
	 * The native object the page reaches as "dpsNative". Calling openInNewWindow on it is how the
	 * tests simulate links.
	 */
	private final DpsWebViewJavascriptInterface _native = (DpsWebViewJavascriptInterface) shadowOf(_view).getJavascriptInterface("dpsNative");

	@Test
	public void readingApiHoldsTheCurrentFolioAndAGotoLinkChangesIt() throws Exception {
		Folio one = new Folio("f1", "One");
		Folio two = new Folio("f2", "Two");
		_graph.get(LibraryModel.class).getFolios().put("f1", one);
		_graph.get(LibraryModel.class).getFolios().put("f2", two);
		_viewModel.setCurrentFolio(one);

		((JsApiMediator) shadowOf(_view).getJavascriptInterface("dpsJsApi")).out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"b\"}},"
				+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0\",\"id\":\"r\"}}]");
		// The out() message names "b" as the bridge location, so the view answers by loading
		// b.input(<array>,'_initialize'). The first entry carries the current folio.
		JSONArray init = input("_initialize");
		assertEquals("{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"f1\",\"title\":\"One\"}}}", init.get(0).toString());
		// Seven entries are sent, and the seventh is for folioDataService.
		assertEquals("7 folioDataService", init.length() + " " + init.getJSONObject(6).get("path"));

		_native.openInNewWindow("goto://f2");
		idle();
		assertEquals(two, _viewModel.getCurrentFolio());
		// Switching folios sends the full JSON of the new current folio.
		assertEquals("{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"f2\",\"title\":\"Two\"}}}", input("_update").get(0).toString());
		one.setTitle("unfollowed");
		two.setTitle("Second");
		// The last URL loaded carries only the new folio's changed title, under
		// readingService.currentFolio.
		assertEquals("{\"update\":{\"title\":\"Second\"},\"path\":\"readingService.currentFolio\"}", input("_update").get(0).toString());
	}

	@Test
	public void pageLoadsInjectTheBridgeScriptsAndOnlyResolvableUrlsLoad() {
		WebViewClient client = shadowOf(_view).getWebViewClient();
		client.onPageStarted(_view, "about:blank", null);
		client.onPageFinished(_view, "about:blank");
		// For about:blank no bridge scripts are injected and onPageFinished is not forwarded.
		assertTrue(_view.scripts.isEmpty() && !_view.finished);

		client.onPageStarted(_view, "file:///page.html", null);
		client.onPageFinished(_view, "file:///page.html");
		// A real page gets four scripts in order: the bridge-initialized event, a script with
		// isApi15 = false, the dpsWalkDom function, and the openInNewWindow hook.
		assertEquals(4, _view.scripts.size());
		assertTrue(_view.scripts.get(0).contains("BridgeInitialized"));
		assertTrue(_view.scripts.get(1).contains("isApi15 = false,"));
		assertTrue(_view.scripts.get(2).contains("dpsWalkDom = function"));
		assertTrue(_view.scripts.get(3).contains("openInNewWindow"));
		assertTrue(_view.finished);

		// false lets the WebView load the URL itself. The outcomes match isResolvableUri: https
		// loads while online, mailto is always taken over, and https is taken over once offline.
		assertFalse(client.shouldOverrideUrlLoading(_view, "https://a.com"));
		assertTrue(client.shouldOverrideUrlLoading(_view, "mailto:a@a.com"));
		shadowOf((ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue("offline", client.shouldOverrideUrlLoading(_view, "https://a.com"));
	}

	@Test
	public void openInNewWindowRoutesEachKindOfUri() throws Exception {
		_viewModel.setCurrentFolio(new Folio("f1", "One"));
		ViewerDatabaseHelper database = _graph.get(ViewerDatabaseHelper.class);
		database.getDao(Article.class).create(new Article("a1", "f1", false));
		database.getDao(Article.class).create(new Article("other", "f9", false));
		// Only a1 belongs to the current folio f1, so after both links a1 stays current. The #top
		// fragment becomes its named anchor.
		_native.openInNewWindow("navto://a1#top");
		_native.openInNewWindow("navto://other");
		// Article navigation is posted, so it lands only after the looper idles.
		idle();
		assertEquals("a1 top", _viewModel.getCurrentArticle().getId() + " " + _viewModel.getCurrentArticle().getAndResetNamedAnchor());

		_native.openInNewWindow("file:///sdcard/issue.pdf");
		Intent viewer = shadowOf(_app).getNextStartedActivity();
		// A .pdf file opens an external viewer with ACTION_VIEW and the type application/pdf.
		assertEquals(Intent.ACTION_VIEW + " file:///sdcard/issue.pdf application/pdf", viewer.getAction() + " " + viewer.getData() + " " + viewer.getType());

		// With usage collection allowed, an external https link opens in another app and is logged
		// under Dps.ANALYTICS with destination EXTERNAL_APP.
		new PreferencesService(_app).setBoolean(R.string.preferencesAnalyticsAllowUsageCollection, true);
		_native.openInNewWindow("https://a.com/b");
		assertEquals("https://a.com/b", shadowOf(_app).getNextStartedActivity().getDataString());
		assertTrue(ShadowLog.getLogsForTag("Dps.ANALYTICS").get(0).msg.contains("url=https://a.com/b destination=EXTERNAL_APP"));

		shadowOf(_app).checkActivities(true);
		_native.openInNewWindow("market://details");
		assertNull(shadowOf(_app).getNextStartedActivity());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Dps.WEBVIEW");
		assertEquals("No available activity for market://details", logs.get(logs.size() - 1).msg);
	}

	private JSONArray input(String callback) throws Exception {
		String url = shadowOf(_view).getLastLoadedUrl();
		// Expects the form javascript:b.input(<json>,'<callback>'), where b is the bridge location
		// from BridgeInitialized.
		assertTrue(url, url.startsWith("javascript:b.input(") && url.endsWith(",'" + callback + "')"));
		// The JSON array is the text between the first '(' and the last ",'".
		return new JSONArray(url.substring(url.indexOf('(') + 1, url.lastIndexOf(",'")));
	}

	private static void idle() {
		// Runs every message already due without advancing the clock, unlike idleForDoubleTap.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
