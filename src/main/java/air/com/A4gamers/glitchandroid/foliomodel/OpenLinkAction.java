/*
 * Immutable link action: the target URI and whether to ask the user first, both fixed by the
 * constructor and never changed afterwards.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.net.Uri;

/**
 * Opens a link: navto: an article, goto: a folio, anything else in the app that handles it;
 * after the user agrees when confirmation is requested.
 */
public class OpenLinkAction
{
	public final Uri uri;
	public final boolean requestNavigationConfirmation;

	public OpenLinkAction(Uri uri, boolean requestNavigationConfirmation)
	{
		this.uri = uri;
		this.requestNavigationConfirmation = requestNavigationConfirmation;
	}
}
