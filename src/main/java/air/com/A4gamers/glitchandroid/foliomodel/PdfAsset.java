/*
 * PDF page asset; pageIndex picks the page inside the file at the URI.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * A page of a PDF file.
 */
public class PdfAsset extends Asset
{
	public int pageIndex;

	public PdfAsset(Uri uri, int pageIndex)
	{
		super(uri);
		this.pageIndex = pageIndex;
	}
}
