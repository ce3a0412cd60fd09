/*
 * Reports device and network facts to JavaScript. getInitJson sends a snapshot of the device ID
 * and name, the OS release, whether a purchasing service exists, the online state and the network
 * type. onActivate subscribes to the network-changed signal, so later connectivity changes reach
 * the page as partial updates carrying only networkType and isOnline.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.purchasing.PurchasingServiceFactory;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.NetworkType;
import air.com.A4gamers.glitchandroid.utils.NetworkUtils;

import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi layer for device service
 */
@Singleton
public class DeviceApi extends JsApiService {

    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;

    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override public String getName() {
        return "deviceService";
    }

    @Override protected JSONObject getInitJson() {

        JSONObject initJson = null;

        try {
            initJson = new JSONObject();
            JSONObject update = new JSONObject();
            initJson.put("path", getName());

            update.put("deviceId", _deviceUtils.getDeviceId());
            // Prefixes the platform release string, giving for example "Android 4.4.2".
            update.put("os", "Android " +Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());

            // Purchasing counts as enabled whenever the factory returns any service object; a null
            // return reports false.
            boolean isPurchasingEnabled = (_purchasingServiceFactory.getPurchasingService() != null);
            update.put("isPurchasingEnabled", isPurchasingEnabled);

            update.put("isOnline", _networkUtils.isOnline());

            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());

            // The visitor ID reuses the device ID, so both fields carry the same value.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());

            initJson.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }

        return initJson;
    }

    @Override public JSONObject onActivate() {
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo networkInfo) {

                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();

                // A null NetworkInfo is treated as offline. An offline state reports
                // NetworkType.UNKNOWN rather than the last known type, together with isOnline
                // false.
                boolean isConnected = networkInfo != null && networkInfo.isConnected();

                try {
                    update.put("networkType", isConnected ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", isConnected);

                    json.put("update", update);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // The update is sent even after a JSONException, in which case it may lack some
                // fields or the whole "update" key.
                sendUpdate(json);
            }
        };

		  // Each activation adds a new handler to the signal, and the field keeps only the most
		  // recent one.
		  _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        return super.onActivate();
	}
}
