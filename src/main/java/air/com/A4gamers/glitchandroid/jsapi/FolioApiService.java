/*
 * Base for JS API services that report folio changes to a page. A subclass calls init when it
 * activates, then addFolioSignals for each folio the page should follow. Each folio gets one
 * handler, kept in a map so removeFolioSignals can detach exactly that handler. When a folio's
 * changed signal fires, the changed property names are looked up in the folio's JSON and the
 * result goes to sendFolioUpdate.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.model.PropertyChange;
import air.com.A4gamers.glitchandroid.signal.Signal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JS API service that shows folios to the page: a folio's JSON is its id and properties, and
 * each followed folio's property changes go out through sendFolioUpdate.
 */
public abstract class FolioApiService extends JsApiService {
	/**
	 * Null until init, so init must run before addFolioSignals or removeFolioSignals.
	 */
	private Map<Folio, Signal.Handler<List<PropertyChange<Folio>>>> _folioChangedHandlers;

	/**
	 * Starts with no folio followed; called when the service activates.
	 */
	protected void init() {
		_folioChangedHandlers = new HashMap<Folio, Signal.Handler<List<PropertyChange<Folio>>>>();
	}

	/**
	 * Sends the JSON of a followed folio's changed properties.
	 */
	protected abstract void sendFolioUpdate(JSONObject changedProperties, Folio folio) throws JSONException;

	protected void addFolioSignals(final Folio folio) {
		// A folio already in the map is skipped, so it is never given a second handler.
		if (folio == null || _folioChangedHandlers.containsKey(folio)) {
			return;
		}
		Signal.Handler<List<PropertyChange<Folio>>> handler = new Signal.Handler<List<PropertyChange<Folio>>>() {
			@Override
			public void onDispatch(List<PropertyChange<Folio>> changes) {
				onFolioChanged(folio, changes);
			}
		};
		_folioChangedHandlers.put(folio, handler);
		folio.getChangedSignal().add(handler);
	}

	protected void removeFolioSignals(Folio folio) {
		if (folio != null) {
			// The handler is taken out of the map and detached from the folio's signal in one
			// step.
			folio.getChangedSignal().remove(_folioChangedHandlers.remove(folio));
		}
	}

	/**
	 * {"id": folio id, "title": title}; null for no folio.
	 */
	protected JSONObject getFolioJson(Folio folio) throws JSONException {
		if (folio == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("id", folio.getId());
		json.put("title", folio.getTitle());
		return json;
	}

	private void onFolioChanged(Folio folio, List<PropertyChange<Folio>> changes) {
		try {
			JSONObject folioJson = getFolioJson(folio);
			JSONObject changed = new JSONObject();
			for (PropertyChange<Folio> change : changes) {
				// org.json drops a key whose value is null, so only properties present in the
				// folio's JSON are sent: changes to "title" and "downloadState" give just
				// {"title": current title}.
				changed.put(change.getPropertyName(), folioJson.opt(change.getPropertyName()));
			}
			sendFolioUpdate(changed, folio);
		} catch (JSONException e) {
			// A JSON failure is logged and that update is not sent.
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}
}
