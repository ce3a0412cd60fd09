package air.com.A4gamers.glitchandroid.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bitmap helpers handed to the overlay views; no view here needs any yet.
 */
@Singleton
public class BitmapUtils
{
	@Inject
	public BitmapUtils(){}
}
