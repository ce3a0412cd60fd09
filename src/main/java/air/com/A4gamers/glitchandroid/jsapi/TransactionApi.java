package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS API named "transactionService" (purchases); it answers the handshake with its path.
 */
public class TransactionApi extends JsApiService {
	@Inject
	public TransactionApi() {
	}

	@Override
	public String getName() {
		return "transactionService";
	}

	@Override
	protected JSONObject getInitJson() {
		try {
			return new JSONObject().put("path", getName());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			return null;
		}
	}
}
