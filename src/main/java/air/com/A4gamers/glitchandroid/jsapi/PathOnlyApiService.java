/*
 * Base for JS API services that have nothing but a name: the handshake reply is {"path": the
 * service's name}.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JS API service that answers the handshake with its path only.
 */
abstract class PathOnlyApiService extends JsApiService {
	@Override
	protected JSONObject getInitJson() {
		try {
			return new JSONObject().put("path", getName());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			// On a JSON failure the error is logged and null is returned in place of a reply.
			return null;
		}
	}
}
