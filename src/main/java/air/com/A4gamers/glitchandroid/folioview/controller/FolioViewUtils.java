/*
 * Injected singleton with no state or methods; the application graph shares one instance.
 */
package air.com.A4gamers.glitchandroid.folioview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Folio view helpers handed to the content factories; no view here needs any yet.
 */
@Singleton
public class FolioViewUtils
{
	@Inject
	public FolioViewUtils(){}
}
