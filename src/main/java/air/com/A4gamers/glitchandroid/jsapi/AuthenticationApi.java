/*
 * Exposes the user's sign-in state to JavaScript and lets the page ask for the sign-in screen. The
 * init JSON and every later update share one shape, built by getUpdateJson: the authenticated flag
 * plus a token and a user name. After onActivate, a handler on the provider's
 * authentication-changed signal pushes a fresh update through sendUpdate each time that signal
 * dispatches.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.LibraryActivity;
import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.entitlement.EntitlementService;
import air.com.A4gamers.glitchandroid.signal.Signal;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi implementation for authentication service
 */
@Singleton
public class AuthenticationApi extends JsApiService {

  private AuthenticationProvider _authenticationProvider;
  private Signal.Handler<Boolean> _authenticationChangedHandler = null;

  @Inject
  AuthenticationApi(AuthenticationProvider authenticationProvider) {
    _authenticationProvider = authenticationProvider;
  }

  @Override public String getName() {
    return "authenticationService";
  }

  @Override public JSONObject onActivate() {
    // Each call builds and registers a new handler, and the field holds only the latest one.
    _authenticationChangedHandler = new Signal.Handler<Boolean>() {
      @Override public void onDispatch(Boolean isUserAuthenticated) {
        try {
          // A null path makes org.json drop the "path" key, so pushed updates carry only the
          // "update" object.
          JSONObject update = getUpdateJson(null, isUserAuthenticated);
          sendUpdate(update);
        }
        catch (JSONException e) {
          DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
      }
    };

    _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

    return super.onActivate();
  }

  @Override protected JSONObject getInitJson() {
    JSONObject initJson = null;
    try {
      initJson =  getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
    }

    return initJson;
  }

  @Override protected void call(JsApiAction action) {
    try {
      String method = action.data.getString("method");
      // Methods other than displaySignIn are ignored without a log entry. The request also does
      // nothing when the user is already authenticated or when the current activity is not a
      // LibraryActivity.
      if ( method.equals("displaySignIn") ) {
        if ( !_authenticationProvider.isAuthenticated() ) {
          final Activity currentActivity = MainApplication.getCurrentActivity();
          if ( currentActivity instanceof LibraryActivity ) {
            // showAuthentication is posted to the activity's UI thread, so it runs there whichever
            // thread delivered the call.
            currentActivity.runOnUiThread(new Runnable() {
              @Override public void run() {
                ((LibraryActivity) currentActivity).showAuthentication();
              }
            });
          }
        }
      }
    } catch (JSONException e) {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
    }
  }

  private JSONObject getUpdateJson(String path, boolean isAuthenticated) throws JSONException {
    JSONObject initJson = new JSONObject();
    JSONObject updateJson = new JSONObject();
    String token = null;
    String userName = null;
    // The token and user name are only read when the provider is an EntitlementService. Otherwise,
    // and whenever either value is null, the JSON carries "" so the page never receives null.
    if ( _authenticationProvider instanceof EntitlementService) {
      EntitlementService provider = (EntitlementService) _authenticationProvider;
      token = provider.getToken();
      userName = provider.getUserName();
    }

    initJson.put("path", path);
    updateJson.put("isUserAuthenticated", isAuthenticated);
    updateJson.put("token", token == null ? "" : token);
    updateJson.put("userName", userName == null ? "" : userName);
    initJson.put("update", updateJson);

    return initJson;
  }
}
