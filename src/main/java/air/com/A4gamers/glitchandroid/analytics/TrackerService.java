/*
 * Turns analytics calls into one log line each, and only while the stored usage-collection
 * preference is true. Each public method pairs its arguments with a fixed list of variable names
 * and hands both to track. track checks the preference, then appends name=value after the event
 * name for every value that is neither null nor empty. The name lists are built once and matched
 * to the arguments by position.
 */
package air.com.A4gamers.glitchandroid.analytics;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.parser.OverlayType;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records analytics events while the user allows usage tracking, and drops them otherwise. No
 * analytics service can be had here, so an event is written to the log with its non-empty
 * variables.
 */
@Singleton
public class TrackerService {
	/**
	 * Ten named variables plus customVariable1 to customVariable10 give twenty names, one for each
	 * value trackFolioPurchaseExtra passes after the event type, in the same order.
	 */
	private static final List<String> PURCHASE_VARIABLES = withCustomVariables("purchaseType", "productId", "folioTitle",
			"folioManifestId", "purchasePrice", "startDate", "endDate", "screenId", "stackId", "stackTitle");
	/**
	 * Six named variables plus the ten custom ones give sixteen names, for trackCustom's sixteen
	 * values.
	 */
	private static final List<String> CUSTOM_EVENT_VARIABLES = withCustomVariables("productId", "folioManifestId",
			"purchasePrice", "screenId", "stackId", "stackTitle");
	private static final List<String> URL_CLICK_VARIABLES = Arrays.asList("url", "destination", "overlayId", "overlayType");

	private final PreferencesService _preferencesService;

	@Inject
	public TrackerService(PreferencesService preferencesService) {
		_preferencesService = preferencesService;
	}

	/**
	 * The user's stored choice; never answered means not allowed.
	 */
	public boolean getTrackerEnabled() {
		// A null stored value counts as false, so tracking stays off until the prompt in
		// TrackerServiceUtils stores an answer. The preference is read on every event, so a change
		// applies to the next one.
		return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.preferencesAnalyticsAllowUsageCollection));
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
			String folioTitle, String folioManifestId, String purchasePrice, Object startDate, Object endDate,
			String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		track(eventType, PURCHASE_VARIABLES, purchaseType, productId, folioTitle, folioManifestId, purchasePrice,
				startDate, endDate, screenId, stackId, stackTitle, customVariable1, customVariable2, customVariable3,
				customVariable4, customVariable5, customVariable6, customVariable7, customVariable8, customVariable9,
				customVariable10);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
			String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		track(eventType, CUSTOM_EVENT_VARIABLES, productId, folioManifestId, purchasePrice, screenId, stackId,
				stackTitle, customVariable1, customVariable2, customVariable3, customVariable4, customVariable5,
				customVariable6, customVariable7, customVariable8, customVariable9, customVariable10);
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
		track("URL_CLICK", URL_CLICK_VARIABLES, url, destination, overlayId, overlayType);
	}

	private void track(Object event, List<String> names, Object... values) {
		if (!getTrackerEnabled()) {
			return;
		}
		// The event is either a TrackEventType or the plain string URL_CLICK, and either one
		// prints as its name.
		StringBuilder text = new StringBuilder(event.toString());
		// Value i is named by names.get(i), so a name list shorter than the values would throw.
		// For example, trackURLClicks("x", EXTERNAL_APP, "", null) logs "URL_CLICK url=x
		// destination=EXTERNAL_APP".
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null && !values[i].toString().isEmpty()) {
				text.append(' ').append(names.get(i)).append('=').append(values[i]);
			}
		}
		// The text is passed as an argument to "%s" so that a % inside a value is not read as a
		// format code.
		DpsLog.i(DpsLogCategory.ANALYTICS, "%s", text);
	}

	private static List<String> withCustomVariables(String... names) {
		// The names are copied into an ArrayList because the list Arrays.asList returns has a
		// fixed size, and add on it would throw.
		List<String> list = new ArrayList<String>(Arrays.asList(names));
		for (int i = 1; i <= 10; i++) {
			list.add("customVariable" + i);
		}
		return list;
	}
}
