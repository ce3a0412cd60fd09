/*
 * Registers under "dialogService"; PathOnlyApiService sends that name as the path in the handshake
 * reply.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import javax.inject.Inject;

/**
 * JS API named "dialogService" (dialogs); it answers the handshake with its path.
 */
public class DialogApi extends PathOnlyApiService {
	@Inject
	public DialogApi() {
	}

	@Override
	public String getName() {
		return "dialogService";
	}
}
