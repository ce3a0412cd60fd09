/*
 * Static checks on a URI's scheme, compared case-insensitively. NetworkUtils supplies the online
 * state that decides remote schemes.
 */
package air.com.A4gamers.glitchandroid.utils;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Which URIs a web view can load.
 */
public final class UriUtils {
	private static final List<String> LOCAL_SCHEMES = Arrays.asList("file", "content", "data", "about");

	private UriUtils() {
	}

	/**
	 * http(s) only while online; file, content, data and about always; other schemes never.
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
		if (isHttpUri(uri)) {
			return networkUtils.isOnline();
		}
		String scheme = uri.getScheme();
		// A relative URI has no scheme and is refused. The fixed locale keeps lower-casing stable
		// in every device language, so e.g. "FILE" matches.
		return scheme != null && LOCAL_SCHEMES.contains(scheme.toLowerCase(Locale.US));
	}

	public static boolean isHttpUri(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
