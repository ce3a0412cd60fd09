/*
 * Bridges app settings to JavaScript under the name "settingsService". It reports whether
 * analytics tracking is enabled, opens the native settings screen on request, and pushes an update
 * when the analytics preference changes. getInitJson supplies the starting state and call handles
 * incoming actions. onActivate starts preference listening, so onSharedPreferenceChanged can later
 * send updates through sendUpdate. Both messages read the current flag from the tracker service,
 * not from the changed preferences.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.library.settings.SettingsActivity;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private PreferencesService _preferenceService;
    private TrackerService _trackerService;

    @Inject
    public SettingsApi(PreferencesService preferenceService, TrackerService trackerService)
    {
        _preferenceService = preferenceService;
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Produces {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
        // flag>,"isSupported":true}}}}; support is always reported as true.
        JSONObject initJson = null;
        try
        {
            initJson = new JSONObject();
            JSONObject analyticsJson = new JSONObject();
            JSONObject analyticsUpdateJson = new JSONObject();

            initJson.put("path", getName());
            JSONObject updateJson = new JSONObject();
            updateJson.put("isEnabled", this._trackerService.getTrackerEnabled());
            updateJson.put("isSupported", true);
            analyticsUpdateJson.put("update", updateJson);
            analyticsJson.put("analytics", analyticsUpdateJson);
            initJson.put("update", analyticsJson);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // A failed build yields null instead of a partly filled object.
            initJson = null;
        }

        return initJson;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            // A missing "method" key makes getString throw, which ends in the warning below; any
            // name other than the one checked only logs a warning.
            String method = action.data.getString("method");
            if (method.equals("displaySettingsDialog"))
            {
                Activity currentActivity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(currentActivity, SettingsActivity.class);
                // Reorder-to-front brings an existing settings activity forward instead of
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Launched from whichever activity the application reports as current, with
                // request code 0.
                currentActivity.startActivityForResult(intent, 0);
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE,"Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }
    
    /**
     * Registers this service as a listener for preference changes.
     */
    @Override
    public JSONObject onActivate() 
    {
        // Registration happens before delegating to the superclass, so preference edits after this
        // point reach onSharedPreferenceChanged.
        _preferenceService.registerOnChangedListener(this);
        return super.onActivate();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Matches when the key contains the analytics setting key from string resources; all other
        // preference keys are ignored.
        if (key.contains(MainApplication.getAppContext().getString(R.string.settings_enable_analytics_key)))
        {
            JSONObject analyticsUpdateJson = new JSONObject();
            JSONObject updateJson = new JSONObject();

            try
            {
                // Sends {"path":"settingsService","update":{"isEnabled":<flag>}} under the
                // "analytics" section, mirroring the nesting of the init message.
                analyticsUpdateJson.put("path", getName());
                updateJson.put("isEnabled", this._trackerService.getTrackerEnabled());
                analyticsUpdateJson.put("update", updateJson);
                this.sendUpdate(analyticsUpdateJson, "analytics");
            }
            catch (JSONException e)
            {
                // Logged only; no update is sent.
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }
}
