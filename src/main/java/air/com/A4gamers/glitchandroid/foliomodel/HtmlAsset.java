/*
 * HTML asset type; adds nothing to Asset beyond marking its kind.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * An HTML page shown in a web view.
 */
public class HtmlAsset extends Asset
{
	public HtmlAsset(Uri uri)
	{
		super(uri);
	}
}
