/*
 * Routes a WebView's JavaScript console output into DpsLog by severity, can silently confirm
 * alert() calls instead of showing them, and raises the Web SQL database quota on request. Only
 * onJsAlert reads the alert flag, and setJsAlertsEnabled may change it at any time.
 */
package air.com.A4gamers.glitchandroid.web;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * DpsWebChromeClient is for handing events based onChrome events in the UI thread.
 */
public class DpsWebChromeClient extends WebChromeClient
{
    /**
     * Starts false, so every alert is confirmed without a popup until setJsAlertsEnabled(true) is
     * called; when true, the WebView shows its default alert dialog.
     */
    private boolean _jsAlertsEnabled = false;

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage)
    {
        // ERROR, LOG and WARNING map to error, info and warning logs, and every other level falls
        // through to debug; each entry puts the script source and line on a second line, such as
        // "at page.js:12".
        if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel()))
        {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }
        else if (ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel()))
        {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }
        else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel()))
        {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }
        else
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(),
                    consoleMessage.lineNumber());
        }
        return true; //return true to prevent showing the traditional JS Console logs.
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message,
                             final JsResult result) {
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);

        // When alerts are disabled we don't show any javascript alert popups,
        // so we a) return an empty confirmation.
        // b) return true, to block the alert from being shown
        if (!_jsAlertsEnabled) {
            result.confirm();    // a
            return true;         // b
        }
        return false;            // same as super()
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // The new quota follows the page's estimate, not the current quota: an estimated 3,000,000
        // bytes gives a quota of 6,000,000, whatever currentQuota or totalUsedQuota are.
        quotaUpdater.updateQuota(estimatedSize * 2);  // set the quota to double the estimated size
    }

    public void setJsAlertsEnabled(boolean enabled) {
        this._jsAlertsEnabled = enabled;
    }
}
