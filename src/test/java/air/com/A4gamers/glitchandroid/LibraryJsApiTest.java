/*
 * Drives the library page's JavaScript bridge through HtmlLibraryHarness and reads back each
 * message the app pushes, by parsing the last "javascript:bridge.input(...)" URL the harness's
 * WebView loaded. The single test stores one folio and registers a browser for a view intent. It
 * then checks that the handshake answers all eight services in a fixed order, and that changes to
 * the library model and the network state each arrive as one add, update or remove message.
 * Because input only reads the last loaded URL, a call that sends nothing leaves the previous
 * message readable.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.signal.collection.SignalingMap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryJsApiTest {
	@Test
	public void handshakeAnswersEveryServiceAndUpdatesFollowTheApp() throws Exception {
		// The folio is stored before the harness starts, so the libraryService entry of the
		// handshake already lists it.
		MainApplication.getApplication().getApplicationGraph().get(ViewerDatabaseHelper.class).getDao(Folio.class).create(new Folio("f1", "One"));
		Context context = RuntimeEnvironment.getApplication();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		// Registers one activity that can view this URL, so the later canOpenURL call can answer
		// true; without it the package manager resolves nothing.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.com")), browser);

		HtmlLibraryHarness library = new HtmlLibraryHarness();
		// The handshake comes with the "_initialize" callback and holds one entry per service,
		// each with a path and an update object.
		JSONArray init = input(library, "_initialize");
		StringBuilder paths = new StringBuilder();
		for (int i = 0; i < init.length(); i++) {
			paths.append(init.getJSONObject(i).getString("path")).append(' ');
		}
		assertEquals("authenticationService libraryService transactionService dialogService deviceService "
				+ "configurationService analyticsService settingsService ", paths.toString());
		// The indexes follow the order asserted above: 0 is authentication, 1 library, 4 device
		// and 5 configuration.
		assertFalse(update(init, 0).getBoolean("isUserAuthenticated"));
		assertEquals("[{\"id\":\"f1\",\"title\":\"One\"}]", update(init, 1).getJSONArray("folioMap").toString());
		JSONObject device = update(init, 4);
		assertEquals("true MOBILE false", device.get("isOnline") + " " + device.get("networkType") + " " + device.get("isPurchasingEnabled"));
		assertEquals(context.getPackageName(), update(init, 5).getString("applicationID"));

		String canOpen = "[{\"update\":{\"callbackId\":\"7\",\"urlCanBeOpened\":true},\"path\":\"configurationService\"}]";
		// The callbackId sent in is echoed in the reply, so the page can match the answer to its
		// request.
		library.call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"https://a.com\",\"callbackId\":\"7\"}");
		assertEquals(canOpen, update(library));
		// An unknown service sends nothing, so the last loaded URL still holds the canOpenURL
		// reply, and comparing it with the same string proves no new message went out.
		library.call("noSuchService", "{}");
		assertEquals("ignored", canOpen, update(library));

		// Changes are made on the activity's own SignalingMap, whose signals the bridge follows.
		SignalingMap<String, Folio> folios = library.activity._libraryModel.getFolios();
		Folio two = new Folio("f2", "Two");
		folios.put("f2", two);
		assertEquals("[{\"add\":[{\"id\":\"f2\",\"title\":\"Two\"}],\"path\":\"libraryService.folioMap\"}]", update(library));
		// A property change on a folio in the map is sent as an update addressed to that folio's
		// key, carrying only the changed field.
		two.setTitle("Second");
		assertEquals("[{\"update\":{\"title\":\"Second\"},\"path\":\"libraryService.folioMap['f2']\"}]", update(library));
		// The title is changed after removal, so the next message being the remove, not an update,
		// proves a removed folio is no longer followed.
		folios.remove("f1").setTitle("unfollowed");
		assertEquals("[{\"remove\":[\"f1\"],\"path\":\"libraryService.folioMap\"}]", update(library));

		// With no active network, the connectivity broadcast makes the device service report
		// offline with an UNKNOWN network type; idle lets the receiver run before the message is
		// read.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		HtmlLibraryHarness.idle();
		assertEquals("[{\"update\":{\"networkType\":\"UNKNOWN\",\"isOnline\":false},\"path\":\"deviceService\"}]", update(library));
	}

	/**
	 * Asserts the last URL has the bridge.input prefix and the given callback suffix, then parses
	 * the text between the first '(' and the last ",'" as the message array; for
	 * "javascript:bridge.input([...],'_update')" that is the [...] part.
	 */
	private static JSONArray input(HtmlLibraryHarness library, String callback) throws Exception {
		String url = shadowOf(library.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:bridge.input(") && url.endsWith(",'" + callback + "')"));
		return new JSONArray(url.substring(url.indexOf('(') + 1, url.lastIndexOf(",'")));
	}

	/**
	 * Returns the last "_update" array as JSON text, for exact string comparison.
	 */
	private static String update(HtmlLibraryHarness library) throws Exception {
		return input(library, "_update").toString();
	}

	/**
	 * Picks the update object of the handshake entry at the given index.
	 */
	private static JSONObject update(JSONArray messages, int index) throws Exception {
		return messages.getJSONObject(index).getJSONObject("update");
	}
}
