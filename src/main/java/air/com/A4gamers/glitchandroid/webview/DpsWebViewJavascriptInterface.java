/*
 * Exposes methods to page JavaScript that open links and pass touch events back to native code.
 * Links are routed by scheme: navto and goto go to the NavigationController on the main thread,
 * while file URIs and all others go to the ExternalIntentHandler. Touch events and scroll queries
 * pass straight to the JavascriptEventHandler given at construction.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.parser.OverlayType;
import air.com.A4gamers.glitchandroid.folioview.controller.NavigationController;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;

import javax.inject.Inject;

/**
 * DpsWebViewJavascriptInterface is the event handler for JS events for DpsWebView
 */
public class DpsWebViewJavascriptInterface
{
    @Inject NavigationController _navigationController;
    @Inject ExternalIntentHandler _externalIntentHandler;

    private JavascriptEventHandler _handler;
    /**
     * Not checked; it is passed to handleUriWithAnalytics as the overlay id for links with other
     * schemes.
     */
    private String _webOverlayId;

    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId)
    {
        // Injection runs before the null check, so the fields are filled even when the constructor
        // then throws.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        }
        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    @JavascriptInterface
    public void openInNewWindow(final String urlStr) {
        // Null or empty URL strings are ignored without being logged.
        if (Strings.isNullOrEmpty(urlStr)) return;
        DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", urlStr);

        final Uri uri = Uri.parse(urlStr);
        // Check if this is a goto or navto scheme; these are handled on the main thread
        if ("navto".equalsIgnoreCase(uri.getScheme())) {
            // Methods marked @JavascriptInterface run on a WebView background thread, so
            // navigation is posted to the main looper; the final uri is captured by the Runnable.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleNavToUri(uri);
                }
            });
        }
        else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    _navigationController.handleGoToUri(uri);
                }
            });
        }
        // File URIs are handed to the external intent handler
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            _externalIntentHandler.handleFileUri(uri);
        } else if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW)) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", urlStr);
        }
    }

    @JavascriptInterface
    public void jsEvent(String type, int x, int y, int deltaX, int deltaY, boolean consumed) {
        // The deltas are forwarded but not logged.
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, x, y, consumed);
        _handler.onJSEvent(type, x, y, deltaX, deltaY, consumed);
    }

    /**
     * The handler's answer goes back synchronously to the calling script, on the bridge thread.
     */
    @JavascriptInterface
    public boolean api15CanScroll(int x, int y, int width, int height) {
        return _handler.canScroll(x, y, width, height);
    }
}
