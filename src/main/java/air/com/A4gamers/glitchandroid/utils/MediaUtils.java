/*
 * Injectable singleton with no state or methods; the graph shares one instance.
 */
package air.com.A4gamers.glitchandroid.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Media file helpers for audio and video overlays.
 */
@Singleton
public class MediaUtils
{
	@Inject
	public MediaUtils(){}
}
