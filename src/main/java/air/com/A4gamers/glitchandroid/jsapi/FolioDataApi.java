/*
 * Registers under "folioDataService"; PathOnlyApiService sends that name as the path in the
 * handshake reply.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import javax.inject.Inject;

/**
 * JS API named "folioDataService" (the data of the folio being read); it answers the handshake with its path.
 */
public class FolioDataApi extends PathOnlyApiService {
	@Inject
	public FolioDataApi() {
	}

	@Override
	public String getName() {
		return "folioDataService";
	}
}
