/*
 * Web overlay data; autoLoad decides whether WebOverlayView loads the page at once or stays
 * hidden.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * A web page, loaded at once or on the first tap.
 */
public class WebviewOverlay extends Overlay
{
	public Uri uri;
	public boolean autoLoad;
}
