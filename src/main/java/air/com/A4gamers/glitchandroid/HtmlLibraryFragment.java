/*
 * Library screen fragment backed by the fragment_htmllibrary layout. Its constructor pulls its
 * three services from the application graph and marks the instance as retained across activity
 * recreation. Each time it resumes, it checks a setting and a stored preference and may ask the
 * user to opt into usage tracking.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.analytics.TrackerServiceUtils;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {
	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment() {
		// This requires MainApplication.onCreate to have built the graph already, because the
		// fragment is created during activity setup.
		MainApplication.getApplication().getApplicationGraph().inject(this);

        // Retain this fragment across Activity Reconfigurations
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// getBoolean returns a Boolean, so an absent setting yields null. The null check guards
		// the unboxing in the comparison.
		final Boolean showOptInDialog = _settingsService.getBoolean("Analytics/ShowOptInDialog");
		// The prompt shows only while the user has not answered yet. For example, a setting of
		// true with the preference null shows it, but a stored true or false skips it, and so does
		// a null or false setting.
		if (showOptInDialog != null && showOptInDialog == true && _preferencesService.getBoolean(R.string.preferencesAnalyticsAllowUsageCollection) == null) {
			_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_htmllibrary, container, false);
	}
}
