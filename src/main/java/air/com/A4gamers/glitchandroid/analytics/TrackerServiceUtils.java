/*
 * Shows a non-cancelable dialog asking whether usage may be collected, and writes the answer to
 * the preference that TrackerService reads before each event. As a singleton it remembers the last
 * activity and dialog, so a repeat call for the same activity while its dialog is up does nothing.
 */
package air.com.A4gamers.glitchandroid.analytics;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks the user whether usage may be tracked and stores the answer.
 */
@Singleton
public class TrackerServiceUtils {
	private final PreferencesService _preferencesService;
	private Activity _promptActivity;
	private AlertDialog _prompt;

	@Inject
	public TrackerServiceUtils(PreferencesService preferencesService) {
		_preferencesService = preferencesService;
	}

	/**
	 * Shows the opt-in prompt on the activity unless it already shows there. A prompt of an earlier
	 * activity (one recreated on rotation) does not count: it went with its activity.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity) {
		// This compares activities by identity, so a new activity instance, even of the same
		// class, gets a new dialog.
		if (_promptActivity == activity && _prompt.isShowing()) {
			return;
		}
		_promptActivity = activity;
		// Not cancelable, so back or a touch outside cannot close the dialog without an answer.
		// Either button closes it and stores the choice.
		_prompt = new AlertDialog.Builder(activity)
				.setTitle(R.string.analytics_prompt_title)
				.setMessage(R.string.analytics_prompt_message)
				.setCancelable(false)
				.setPositiveButton(R.string.analytics_prompt_allow, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						store(true);
					}
				})
				.setNegativeButton(R.string.analytics_prompt_deny, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						store(false);
					}
				})
				.show();
	}

	private void store(boolean allowed) {
		_preferencesService.setBoolean(R.string.preferencesAnalyticsAllowUsageCollection, allowed);
	}
}
