/*
 * Base for a named service that a mediator exposes to JavaScript. activate registers the calling
 * mediator and returns the service's initial state, running the onActivate hook only for the first
 * activation. processAction dispatches "add" and "call" actions to overridable hooks that do
 * nothing by default. sendUpdate pushes a JSON update, addressed by the service name, to every
 * registered mediator.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {
    protected boolean _active = false;
    /**
     * A set, so a mediator that activates twice is held once; the copy-on-write set lets
     * sendUpdate iterate while another thread adds a mediator.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    public abstract String getName();
    protected abstract JSONObject getInitJson();
    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator inMediator) {
        _mediators.add(inMediator);

        JSONObject json = null;
        // _active is never reset here, so later mediators get getInitJson directly and the
        // onActivate subscriptions are made only once.
        if(_active == false) {
            _active = true;
            json = onActivate();
        }
        else {
            json = getInitJson();
        }
        return json;
    }

    public void processAction(JsApiAction inAction) {
        if(inAction.action.equals("add")) {
            add(inAction);
        }
        else if(inAction.action.equals("call")) {
            call(inAction);
        }
        else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", inAction.action);
        }
    }

    protected void add(JsApiAction inAction) {
        // no-op
    }

    protected void call(JsApiAction inAction) {
        // no-op
    }

    protected void sendUpdate(JSONObject inData) {
        sendUpdate(inData, null);
    }

    protected void sendUpdate(JSONObject inData, String inSubPath) {
        // Updates issued before the first activation are dropped.
        if(_active == false) {
            return;
        }
        String path = getName();

        if(Strings.isNullOrEmpty(inSubPath) == false){
            // Name "libraryService" with sub-path "folioMap" gives "libraryService.folioMap"; a
            // null or empty sub-path leaves just the name.
            path = path + "." + inSubPath;
        }

        for(JsApiMediator mediator :_mediators) {
            // The same inData object goes to every mediator, and each one writes the same "path"
            // into it.
            mediator.sendJsonUpdate(inData, path);
        }
    }
}
