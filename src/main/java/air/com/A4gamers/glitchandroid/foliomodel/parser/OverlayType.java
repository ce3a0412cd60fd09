/*
 * Overlay kinds named in analytics; only the web view kind is defined.
 */
package air.com.A4gamers.glitchandroid.foliomodel.parser;

/**
 * The kinds of overlay that analytics names.
 */
public enum OverlayType {
	WEBVIEW
}
