/*
 * Names the purchases JS API for the bridge; everything else, including the handshake, comes from
 * PathOnlyApiService.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import javax.inject.Inject;

/**
 * JS API named "transactionService" (purchases); it answers the handshake with its path.
 */
public class TransactionApi extends PathOnlyApiService {
	@Inject
	public TransactionApi() {
	}

	@Override
	public String getName() {
		return "transactionService";
	}
}
