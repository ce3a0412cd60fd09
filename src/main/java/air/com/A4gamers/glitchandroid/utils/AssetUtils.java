/*
 * Resolves page paths under the app's private files directory and reports a page as available when
 * its start file exists as a regular file. Both availability checks and the URL builder go through
 * getPageFile, so the folder layout is defined in one place.
 */
package air.com.A4gamers.glitchandroid.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The installed HTML pages: the HTML library and the entitlement banner, each a start page in
 * the HTML resources folder of the app's files.
 */
@Singleton
public class AssetUtils {
	static final String HTML_RESOURCES_FOLDER = "HTMLResources";
	public static final String HTML_LIBRARY_PAGE = "library/index.html";
	public static final String BANNER_PAGE = "banner/index.html";

	private final Context _context;

	@Inject
	public AssetUtils(Context context) {
		_context = context;
	}

	public boolean isHtmlLibraryAvailable() {
		return getPageFile(HTML_LIBRARY_PAGE).isFile();
	}

	public boolean evaluateBannerAvailability() {
		return getPageFile(BANNER_PAGE).isFile();
	}

	public File getPageFile(String page) {
		// Builds filesDir/HTMLResources/<page>; e.g. BANNER_PAGE gives
		// filesDir/HTMLResources/banner/index.html. Nothing is created or checked here.
		return new File(new File(_context.getFilesDir(), HTML_RESOURCES_FOLDER), page);
	}

	public String getPageUrl(String page) {
		return Uri.fromFile(getPageFile(page)).toString();
	}
}
