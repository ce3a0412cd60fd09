/*
 * Scrollable frame data: the URI of the content to scroll.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * An image taller than the overlay's bounds, scrolled inside them.
 */
public class ScrollableFrameOverlay extends Overlay
{
	public Uri content;
}
