/*
 * Exposes the library's folio collection to JavaScript as "libraryService". Activation creates the
 * add and remove handlers, subscribes them to the model's folio map and attaches per-folio
 * signals. The initial state is a snapshot of every folio under "folioMap". After that, added
 * folios are sent as an "add" list of folio JSON and removed ones as a "remove" list of ids, both
 * under the "folioMap" sub-path. Per-folio changes go to "folioMap['id']".
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {
    /**
     * Both handlers are created in init and stay null until onActivate runs.
     */
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;

    private LibraryModel _libraryModel = null;

    @SuppressWarnings("unused")
    @Inject LibraryApi(LibraryModel inLibraryModel) {
        _libraryModel = inLibraryModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // Add signals
        this.init();

        SignalingMap<String, Folio> folioSignalMap = _libraryModel.getFolios();
        // With no folio map, no handlers are subscribed and the initial state carries an empty
        // folioMap array.
        if(folioSignalMap != null) {
            folioSignalMap.getAddSignal().add(_folioAddedHandler);
            folioSignalMap.getRemoveSignal().add(_folioRemovedHandler);

            // Folios already present get their per-folio signals here; folios added later get them
            // in onFolioAdded.
            for(Folio folio : folioSignalMap.values()) {
                this.addFolioSignals(folio);
            }
        }

        // This result becomes the service's entry in the mediator's "_initialize" array.
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json;
        try {
            json = new JSONObject();
            // The result has the shape {"path":"libraryService","update":{"folioMap":[folio,
            // ...]}}; folioMap is sent as an array, not an object.
            json.put("path", this.getName());

            JSONObject update = new JSONObject();

            JSONArray folios = new JSONArray();
            SignalingMap<String, Folio> folioSignalMap = _libraryModel.getFolios();
            Map<String, Folio> folioMap = folioSignalMap != null ? folioSignalMap.clone() : null;
            if(folioMap != null) {
                for(Folio folio : folioMap.values()) {
                    folios.put( getFolioJson(folio) );
                }
            }
            update.put("folioMap", folios);
            json.put("update", update);
        }
        catch (JSONException inJsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, inJsonException);
            // Returning null makes the mediator leave this service out of the "_initialize" array.
            json = null;
        }

        return json;
    }

    @Override
    protected void init() {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> inFolioList) {
                onFolioAdded(inFolioList);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> inFolioList) {
                onFolioRemoved(inFolioList);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject inJson, Folio inFolio) throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("update", inJson);

        // Folio id "abc" gives sub-path folioMap['abc'], so the full path is
        // "libraryService.folioMap['abc']".
        String path = "folioMap['" + inFolio.getId() + "']";
        this.sendUpdate(jsonData, path);
    }

    private void sendFolioMapUpdate(JSONObject inJson) throws JSONException {
        this.sendUpdate(inJson, "folioMap");
    }

    private void onFolioAdded(List<Folio> inFolioList) {
        try {
            JSONObject jsonData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for(Folio folio : inFolioList) {
                // Signals are attached before the JSON is built, so later changes to a newly added
                // folio are reported.
                this.addFolioSignals(folio);
                jsonArray.put( getFolioJson(folio) );
            }
            jsonData.put("add", jsonArray);

            this.sendFolioMapUpdate(jsonData);
        }
        catch (JSONException inJsonException) {
            // An exception sends nothing for the whole batch, though folios earlier in the loop
            // already have their signals attached.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, inJsonException);
        }
    }

    private void onFolioRemoved(List<Folio> inFolioList) {
        try {
            JSONObject jsonData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for(Folio folio : inFolioList) {
                this.removeFolioSignals(folio);
                // Removals carry only ids, for example {"remove":["abc","def"]}.
                jsonArray.put( folio.getId() );
            }
            jsonData.put("remove", jsonArray);

            this.sendFolioMapUpdate(jsonData);
        }
        catch (JSONException inJsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, inJsonException);
        }
    }
}
