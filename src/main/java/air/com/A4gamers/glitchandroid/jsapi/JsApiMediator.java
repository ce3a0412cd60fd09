/*
 * Connects a WebView's JavaScript bridge to a set of named JsApiService objects. JavaScript calls
 * out with one JSON event or an array of them, and processJson acts on the event type.
 * BridgeInitialized records the bridge's global name. The subclass's ready event records version
 * and id and activates every registered service. Its actions event routes each action to the
 * service keyed by the action's destination. Native-to-JavaScript traffic goes through
 * sendToBridge, which places a JSON array in a javascript: URL loaded on the UI thread, so sends
 * rely on the bridge location and API version having arrived first.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.utils.Version;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {
    /**
     * Public, mutable, and measured in characters of the serialised message: 1024 * 1024 =
     * 1,048,576.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    // Injected via direct field access.
    @Inject ThreadUtils _threadUtils;

    /**
     * Keyed by service name; LinkedHashMap keeps insertion order, so initializeServices activates
     * services and builds its array in registration order.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Boxed so that null means not yet computed; canSendPartialInput fills it once.
     */
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    public JsApiMediator(WebView inWebView) {
        _webView = inWebView;

        // Injection runs inside this constructor, so a subclass constructor can use its own
        // @Inject fields right after calling super.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @JavascriptInterface
    public void out(String inJsonString) {
        try {
            // The top-level value may be one object or an array of objects; any other value, such
            // as a bare string or number, is ignored without logging.
            Object jsonValue = new JSONTokener(inJsonString).nextValue();
            if (jsonValue instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray)jsonValue;
                int arrayLength = jsonArray.length();
                for(int i=0; i<arrayLength; i++) {
                    // Any JSONException, such as a non-object element or a missing "event" or
                    // "type", jumps to the catch. The rest of the array is then skipped: for [ok,
                    // bad, ok] only the first is processed.
                    processJson( jsonArray.getJSONObject(i) );
                }
            }
            else if(jsonValue instanceof JSONObject) {
                processJson((JSONObject)jsonValue);
            }
        }
        catch (JSONException inJsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", inJsonString);
        }
    }

    /**
     * Adds "path" to the caller's object itself, then wraps it in a one-element array sent with
     * callback "_update". For example, path "libraryService.folioMap" yields [{...,
     * "path":"libraryService.folioMap"}].
     */
    public void sendJsonUpdate(JSONObject inData, String inPath) {
        try {
            inData.put("path", inPath);

            JSONArray messageArray = new JSONArray();
            messageArray.put(inData);

            sendToBridge(messageArray, "_update");
        }
        catch (JSONException inJsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, inJsonException);
        }
    }

    /**
     * Subclasses override these to name their ready and actions events; with the base empty
     * strings only an event whose type is empty would match.
     */
    protected String getJsApiReadyEventType() { return ""; }
    protected String getJsApiActionsEventType() { return ""; }

    /**
     * Each service's activate result is collected in map order, and null results are left out. The
     * array is sent with callback "_initialize" even when it ends up empty.
     */
    private void initializeServices() {
        JSONArray messageArray = new JSONArray();
        for (JsApiService service : _services.values()) {
            JSONObject json = service.activate(this);
            if (json != null) {
                messageArray.put( json );
            }
        }

        sendToBridge(messageArray, "_initialize");
    }

    private void processJson(JSONObject inJson) throws JSONException {
        JSONObject jsonEvent = inJson.getJSONObject("event");
        String type = jsonEvent.getString("type");

        // Checked before the subclass event types, so BridgeInitialized wins even if a subclass
        // returned that name.
        if (type.equals("BridgeInitialized")) {
            _bridgeLocation = jsonEvent.getString("bridgeLocation");
        } else if (type.equals(getJsApiReadyEventType())) {
            // A second ready event replaces version and id and activates services again, but the
            // cached _canSendPartialInput keeps its first value.
            _apiVersion = Version.fromString(jsonEvent.getString("version"));
            _apiId = jsonEvent.getString("id");

            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        } else if (type.equals(getJsApiActionsEventType())) {
            JSONArray jsonArray = jsonEvent.getJSONArray("actions");
            int numActions = jsonArray.length();
            for(int i=0; i<numActions; i++) {
                // The destination must equal a service's getName() key, for example
                // "libraryService", or the action is only logged.
                JsApiAction action = new JsApiAction(jsonArray.getJSONObject(i));
                if(_services.containsKey(action.getDestination()) == true) {
                    JsApiService frontEndService = _services.get(action.getDestination());
                    frontEndService.processAction(action);
                } else {
                    DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS API service: %s", action.getDestination());
                }
            }
        }
    }

    /**
     * Computed on the first send and cached: true only when the API version is strictly greater
     * than 1.0, so 1.1 gives true and 1.0 gives false.
     */
    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            _canSendPartialInput = (_apiVersion.compareTo(new Version(1, 0)) > 0);
        }

        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray inMessageArray, String inCallback) {
        String messageString = inMessageArray.toString();

        if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE) {
        }

        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Produces, for example, javascript:bridge.input([{...}],'_update'), with the JSON
                // inlined as a JavaScript literal. _bridgeLocation is read when the runnable runs,
                // not when it is queued.
                _webView.loadUrl( String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, inCallback) );
            }
        });
    }

    /**
     * Null until the ready event has been processed.
     */
    public String getId() {
        return _apiId;
    }
}
