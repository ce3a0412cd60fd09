/*
 * Records the resumed activity in MainApplication and clears the record on pause.
 */
package air.com.A4gamers.glitchandroid.purchasing;

import air.com.A4gamers.glitchandroid.MainApplication;

import android.app.Activity;

/**
 * Base of the app's activities: keeps MainApplication's current activity while it is resumed.
 */
public class PurchasingActivity extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		// Only its own entry is cleared, never that of another activity set as current meanwhile.
		if (MainApplication.getCurrentActivity() == this) {
			MainApplication.setCurrentActivity(null);
		}
		super.onPause();
	}
}
