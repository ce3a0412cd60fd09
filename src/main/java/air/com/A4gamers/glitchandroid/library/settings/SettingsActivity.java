/*
 * Injects its services, shows the settings layout, sets the analytics switch from the tracker's
 * current state and writes every toggle to preferences under the analytics key.
 */
package air.com.A4gamers.glitchandroid.library.settings;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

import javax.inject.Inject;

/**
 * The settings screen: a switch for the user's analytics choice.
 */
public class SettingsActivity extends Activity {
	@Inject PreferencesService _preferencesService;
	@Inject TrackerService _trackerService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setContentView(R.layout.settings_activity);

		Switch analyticsSwitch = findViewById(R.id.settings_analytics_switch);
		analyticsSwitch.setChecked(_trackerService.getTrackerEnabled());
		// The listener writes only the preference; it does not call the tracker service itself.
		analyticsSwitch.setOnCheckedChangeListener((view, isChecked) ->
				_preferencesService.setBoolean(R.string.settings_enable_analytics_key, isChecked));
	}
}
