/*
 * Exposes the folio open in the viewer to JavaScript as "readingService". Activation creates a
 * handler for the view model's current-folio change signal, attaches per-folio signals to the
 * current folio and subscribes the handler. The initial state and each later switch are sent as
 * {"path":"readingService","update":{"currentFolio":...}}. Changes within the folio go to the
 * "currentFolio" sub-path.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.signal.ChangeSignalMessage;
import air.com.A4gamers.glitchandroid.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {
    private FolioViewModel _folioViewModel;
    /**
     * Created in init and null until onActivate runs.
     */
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi(FolioViewModel viewModel) {
        _folioViewModel = viewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject result;
        try {
            // Built from whichever folio is current at activation time; on JSONException null is
            // returned and the mediator omits this service.
            result = getFolioUpdateJson( getCurrentFolio() );
        }
        catch(JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
            result = null;
        }
        return result;
    }

    @Override
    public JSONObject onActivate() {
        // init must come first because it creates _currentFolioChanged, which is subscribed below.
        this.init();

        Folio currentFolio = this.getCurrentFolio();
        this.addFolioSignals(currentFolio);
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject inFolioJson, Folio inFolio) throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("update", inFolioJson);

        // A fixed sub-path, so every folio change goes to "readingService.currentFolio" whatever
        // the folio's id.
        String path = "currentFolio";
        this.sendUpdate(jsonData, path);
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> changeSignalMessage) {
                onCurrentFolioChanged(changeSignalMessage.getOldValue(), changeSignalMessage.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        // The old folio's signals are removed before the new folio's are attached, so only the
        // current folio reports changes.
        this.removeFolioSignals(oldFolio);
        // When no folio becomes current, nothing is sent and JavaScript keeps the previous folio
        // state.
        if(newFolio != null) {
            this.addFolioSignals(newFolio);

            try {
                JSONObject json = getFolioUpdateJson(newFolio);
                // With no sub-path the mediator sets "path" to "readingService", the same value
                // getFolioUpdateJson already put there.
                this.sendUpdate(json);
            }
            catch (JSONException jsonException) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
            }
        }
    }

    /**
     * Shared by getInitJson and onCurrentFolioChanged, so the initial state and each switch have
     * the same shape.
     */
    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("path", this.getName());

        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));

        json.put("update", update);
        return json;
    }
}
