/*
 * Names the log areas; DpsLog takes one and uses its tag, built from the constant's name, as the
 * android.util.Log tag.
 */
package air.com.A4gamers.glitchandroid.debug.log;

/**
 * Log areas; each one writes under its own android.util.Log tag.
 */
public enum DpsLogCategory {
	ACTIVITY,
	ANALYTICS,
	AUTHENTICATION,
	DATABASE,
	FOLIO_VIEW,
	HTML,
	JS_BRIDGE,
	LIBRARY,
	OVERLAYS,
	WEBVIEW;

	/**
	 * The android.util.Log tag of this category, such as "Dps.JS_BRIDGE".
	 */
	public String getTag() {
		return "Dps." + name();
	}
}
