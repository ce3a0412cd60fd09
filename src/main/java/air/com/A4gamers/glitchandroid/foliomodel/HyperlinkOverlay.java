/*
 * Hyperlink overlay data; the flag asks for the user's agreement before the link opens, and either
 * state image URI may stay null.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * An area that opens a link when tapped, with optional images for its normal and pressed states.
 */
public class HyperlinkOverlay extends Overlay
{
	public Uri uri;
	public boolean requestNavigationConfirmation;
	public Uri upStateAssetUri;
	public Uri downStateAssetUri;
}
