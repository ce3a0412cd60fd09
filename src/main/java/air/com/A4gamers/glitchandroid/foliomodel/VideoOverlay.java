/*
 * Video overlay data: the URI of the video file to play.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * A video file, played on tap.
 */
public class VideoOverlay extends Overlay
{
	public Uri uri;
}
