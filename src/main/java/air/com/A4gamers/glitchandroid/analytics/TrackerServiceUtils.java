package air.com.A4gamers.glitchandroid.analytics;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Activity;
import android.app.AlertDialog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks the user whether usage may be tracked and stores the answer.
 */
@Singleton
public class TrackerServiceUtils {
	private final PreferencesService _preferencesService;
	private AlertDialog _prompt;

	@Inject
	public TrackerServiceUtils(PreferencesService preferencesService) {
		_preferencesService = preferencesService;
	}

	/**
	 * Shows the opt-in prompt unless it already shows.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity) {
		if (_prompt != null && _prompt.isShowing()) {
			return;
		}
		_prompt = new AlertDialog.Builder(activity)
				.setTitle(R.string.analytics_prompt_title)
				.setMessage(R.string.analytics_prompt_message)
				.setCancelable(false)
				.setPositiveButton(R.string.analytics_prompt_allow, (dialog, which) -> store(true))
				.setNegativeButton(R.string.analytics_prompt_deny, (dialog, which) -> store(false))
				.show();
	}

	private void store(boolean allowed) {
		_preferencesService.setBoolean(R.string.preferencesAnalyticsAllowUsageCollection, allowed);
	}
}
