/*
 * Answers JavaScript questions about the app's identity and about which URLs the device can open.
 * getInitJson reports the application ID, the marketing version and the viewer version under the
 * service path. call handles a single method, canOpenURL, and replies through sendUpdate with the
 * caller's callbackId so that the answer can be matched to its request.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;

import android.net.Uri;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;

	@Inject
	public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}

	@Override
	public String getName() {
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson() {
		JSONObject initJson = null;
		try {
			initJson = new JSONObject();
			JSONObject update = new JSONObject();
			initJson.put("path", getName());

			update.put("applicationID", _deviceUtils.getApplicationId());
			update.put("applicationVersion", _deviceUtils.getMarketingVersion());
			update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());

			initJson.put("update", update);
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			initJson = null;
		}
		return initJson;
	}

	@Override
	protected void call(JsApiAction action) {
		try {
			JSONObject json = null;
			String method = action.data.getString("method");

			if ( method.equals("canOpenURL") ) {
				// Both keys are required. A missing url or callbackId throws and is logged by the
				// catch below, and an empty value sends no reply at all.
				String url = action.data.getString("url");
				String callbackId = action.data.getString("callbackId");

				if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId)) {
					json = new JSONObject();

					JSONObject update = new JSONObject();

					// The reply has no "path" key, only the callbackId and a boolean, for example
					// {"update":{"callbackId":"7","urlCanBeOpened":true}}.
					update.put("callbackId", callbackId);
					update.put("urlCanBeOpened", canUrlBeOpened(url));

					json.put("update", update);

					this.sendUpdate(json);
				}
			} else {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		} catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

    /**
     * Returns false when the string cannot be parsed or when the handler throws. Only a
     * canHandleUri result of true reports the URL as openable.
     */
    private boolean canUrlBeOpened(String url) {
        boolean canBeOpen = false;
        try {
        	Uri uri = Uri.parse(url);
        	canBeOpen = _externalIntentHandler.canHandleUri(uri);
	   	} catch (Exception e) {
	        // any failure means the URL is reported as not openable
	   	}
	   	return canBeOpen;
	}
}
