/*
 * Holds one configuration routine that every viewer and preview WebView goes through: it enables
 * DOM storage, databases, JavaScript and file access, and turns on remote debugging when the app
 * is debuggable. Dagger supplies it as a singleton.
 */
package air.com.A4gamers.glitchandroid.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility method collection to support android.webkit.WebView and its related components.
 */
@Singleton
public class WebViewUtils {
    @Inject
    public WebViewUtils() {

    }

    /**
     * Applies Webview config that is expected for all viewers and previews.
     * @param webView the WebView to configure
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webView) {

        // Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        // Only below KitKat is a database path set; from KitKat on, the path is left to the
        // WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Store the database in the app's private "webdb" directory
            File dbCache = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(dbCache.getPath());
        }
       webView.getSettings().setDatabaseEnabled(true);

        // Use JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // The pages are files of the app; file access is off by default from API 30.
        webView.getSettings().setAllowFileAccess(true);

        // Allow remote debugging for debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo appInfo = webView.getContext().getApplicationInfo();
            // FLAG_DEBUGGABLE is one bit of appInfo.flags, so it is masked rather than compared; a
            // null ApplicationInfo leaves debugging off.
            if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                // This call is static, so it enables debugging for every WebView in the process,
                // not only this one.
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }
}
