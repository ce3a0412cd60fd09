/*
 * Pan overlay data: the URI of the one image to pan.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * An image larger than the overlay's bounds, panned by dragging.
 */
public class ImagePanOverlay extends Overlay
{
	public Uri image;
}
