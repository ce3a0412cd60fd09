/*
 * Parses one message from a page; the constructor throws JSONException when destination, action or
 * data is missing or of the wrong type, so no action is built without all three.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action that a page's JS API sends: {"destination": service name, "action", "data"}.
 */
public class JsApiAction {
	public final String action;
	public final JSONObject data;
	private final String _destination;

	public JsApiAction(JSONObject json) throws JSONException {
		_destination = json.getString("destination");
		action = json.getString("action");
		data = json.getJSONObject("data");
	}

	public String getDestination() {
		return _destination;
	}
}
