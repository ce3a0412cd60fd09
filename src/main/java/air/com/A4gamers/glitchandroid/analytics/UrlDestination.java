package air.com.A4gamers.glitchandroid.analytics;

/**
 * Where a clicked URL opens: in the app's web view or in another app.
 */
public enum UrlDestination {
	IN_WEB_VIEWER,
	EXTERNAL_APP
}
