/*
 * Base type of folio content files; subclasses add what their kind needs, such as a size or a page
 * index.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * A file of folio content, named by its URI.
 */
public class Asset
{
	public Uri uri;

	public Asset(Uri uri)
	{
		this.uri = uri;
	}
}
