/*
 * Sequence overlay data; the list starts empty, is filled in place, and its order is the order of
 * the images.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Images shown one after the other, a tap stepping to the next.
 */
public class ImageSequenceOverlay extends Overlay
{
	public final List<Uri> images = new ArrayList<Uri>();
}
