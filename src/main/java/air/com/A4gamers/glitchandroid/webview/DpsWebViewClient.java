/*
 * Hooks a WebView's page lifecycle to keep unresolvable links out of the view and to inject
 * bundled JavaScript bridge scripts. On page start it injects an early event bridge. On page
 * finish it injects the main bridge, a DOM walker and a new-window script in that order, then
 * tells the DpsAbstractWebView. Scripts are read from app assets on every call, and about:blank
 * gets none.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.utils.NetworkUtils;
import air.com.A4gamers.glitchandroid.utils.UriUtils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

/**
 * DpsWebViewClient is for handing events based in the view on various events.
 */
public class DpsWebViewClient extends WebViewClient {

    @Inject
    NetworkUtils _networkUtils;

    /**
     * Injection runs in the constructor, so _networkUtils is set before the WebView can call
     * shouldOverrideUrlLoading.
     */
    public DpsWebViewClient() {
        ((MainApplication)MainApplication.getAppContext()).getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView not to load the URL itself; only URIs that UriUtils
        // reports as resolvable switch this to false and load normally.
        boolean handledByActivity = true;
        Uri parsedUri = Uri.parse(url);

        // URIs that cannot be resolved are not loaded in the webview
        if (!UriUtils.isResolvableUri(parsedUri, _networkUtils)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
        } else {
            // Resolvable URIs use the default WebView flow
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
            handledByActivity = false;
        }
        return handledByActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!url.equals("about:blank")) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
            injectJavascript(view, readFile(view, "webview/adobe_event_bridge_early.js"));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);
        if (!url.equals("about:blank")) {
            // The placeholder in the asset becomes "true" below Jelly Bean and "false" otherwise:
            // on API 15 the script sees true, on API 16 false.
            injectJavascript(view, readFile(view, "webview/adobe_event_bridge.js")
                    .replace("VALUE_FROM_JAVA__IS_API_15",
                            Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)));
            injectJavascript(view, readFile(view, "webview/adobedps_walk_dom_elements.js"));
            injectJavascript(view, readFile(view, "webview/adobedps_new_windows.js"));
            ((DpsAbstractWebView)view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String js) {
        // Before KitKat the script runs through a javascript: URL; from KitKat on
        // evaluateJavascript is used, and its null callback discards any result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + js);
        } else {
            view.evaluateJavascript(js, null);
        }
    }

    /**
     * Reads a whole asset as UTF-8 text, or returns null if it can't be opened or read; the Closer
     * closes the stream in every case and ignores errors while closing.
     */
    private String readFile(WebView view, String filePath) {
        Closer c = Closer.create();
        try {
            InputStream is = c.register(view.getContext().getAssets().open(filePath));
            return CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", filePath);
        } finally {
            try {
                c.close();
            } catch (IOException e) {}
        }
        return null;
    }
}
