/*
 * Raster image asset; size holds the width and height given with the file.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * An image file (PNG, JPEG) of the given size.
 */
public class RasterAsset extends Asset
{
	public Dimension size;

	public RasterAsset(Uri uri, Dimension size)
	{
		super(uri);
		this.size = size;
	}
}
