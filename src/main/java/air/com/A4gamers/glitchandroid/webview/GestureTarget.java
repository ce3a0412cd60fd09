/*
 * Three named constants, WEBVIEW, CENTRAL and UNKNOWN, with no fields or behaviour.
 */
package air.com.A4gamers.glitchandroid.webview;

public enum GestureTarget {
    WEBVIEW,
    CENTRAL,
    UNKNOWN
}
