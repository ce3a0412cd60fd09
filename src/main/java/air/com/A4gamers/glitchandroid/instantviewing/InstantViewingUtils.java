/*
 * Injected singleton with no state or methods; the application graph shares one instance.
 */
package air.com.A4gamers.glitchandroid.instantviewing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helpers for viewing folio content before it is fully downloaded.
 */
@Singleton
public class InstantViewingUtils
{
	@Inject
	public InstantViewingUtils(){}
}
