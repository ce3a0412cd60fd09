/*
 * Audio overlay data: only the sound file's URI beyond the common overlay fields.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * A sound file, played and paused by its control.
 */
public class AudioOverlay extends Overlay
{
	public Uri uri;
}
