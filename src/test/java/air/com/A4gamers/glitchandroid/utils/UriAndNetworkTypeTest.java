/*
 * Checks which URI kinds UriUtils.isResolvableUri accepts with and without an active network, and
 * how NetworkType names network types.
 */
package air.com.A4gamers.glitchandroid.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UriAndNetworkTypeTest {
	@Test
	public void httpResolvesOnlyOnlineLocalSchemesAlwaysOthersNever() {
		Context context = RuntimeEnvironment.getApplication();
		NetworkUtils network = new NetworkUtils(context, new SignalFactory());
		// The characters follow the list in resolvable(). Online, http, https, file, content, data
		// and about resolve, while navto, mailto and a bare relative name never do.
		assertEquals("++++++---", resolvable(network));
		// Clearing the active network info is how the test goes offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, only http and https drop out. "HTTPS" drops out as well, so the scheme check
		// ignores case.
		assertEquals("--++++---", resolvable(network));
	}

	@Test
	public void wifiAndMobileAreNamedOtherNetworksAndNoneAreUnknown() {
		// Only Wi-Fi and mobile get their own names. Bluetooth and a null NetworkInfo both give
		// UNKNOWN.
		assertEquals("WIFI MOBILE UNKNOWN UNKNOWN", type(ConnectivityManager.TYPE_WIFI) + type(ConnectivityManager.TYPE_MOBILE)
				+ type(ConnectivityManager.TYPE_BLUETOOTH) + NetworkType.getNetworkType(null));
	}

	private static String type(int type) {
		// Builds a connected NetworkInfo of the given type with subtype 0. The trailing space
		// separates the names in the joined string.
		return NetworkType.getNetworkType(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)) + " ";
	}

	private static String resolvable(NetworkUtils network) {
		String result = "";
		for (String uri : new String[] { "http://a.com", "HTTPS://a.com", "file:///a", "content://c/a", "data:,a", "about:blank", "navto://a", "mailto:a@b.com", "a.html" }) {
			result += UriUtils.isResolvableUri(Uri.parse(uri), network) ? "+" : "-";
		}
		return result;
	}
}
