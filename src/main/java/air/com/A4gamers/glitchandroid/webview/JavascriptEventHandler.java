/*
 * Receives the touch events and scroll queries that DpsWebViewJavascriptInterface forwards from
 * page scripts.
 */
package air.com.A4gamers.glitchandroid.webview;

public interface JavascriptEventHandler {
    void onJSEvent(String type, int x, int y, int deltaX, int deltaY, boolean consumed);
    boolean canScroll(int x, int y, int width, int height);
}
