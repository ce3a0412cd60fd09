/*
 * Robolectric tests of the analytics opt-in flow on the HTML library. They cover the consent
 * prompt shown on resume, the answer stored in PreferencesService, and the settings switch that
 * changes the answer and echoes it to the page. They also check whether JS API tracking calls
 * reach the analytics log. Pages are driven through HtmlLibraryHarness, and recorded events are
 * read back from ShadowLog under the analytics tag, one message per event.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.content.overlays.OverlayFactory;
import air.com.A4gamers.glitchandroid.content.overlays.web.WebOverlayView;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.WebviewOverlay;
import air.com.A4gamers.glitchandroid.library.settings.SettingsActivity;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	/**
	 * JS API call payloads as a page would send them. The purchase names a single-issue
	 * entitlement, which is expected to log as purchaseType=SINGLE.
	 */
	private static final String PURCHASE = "{\"method\":\"trackPurchaseStart\",\"event\":{\"variables\":"
			+ "{\"productId\":\"issue-7\",\"entitlementCategory\":\"single\"}}}";
	private static final String CUSTOM = "{\"method\":\"trackCustomEvent\",\"event\":"
			+ "{\"analyticsEvent\":\"customEvent3\",\"variables\":{\"customVariable1\":\"cover\"}}}";

	@Test
	public void resumingTheHtmlLibraryAsksOnceAndStoresTheAnswer() throws Exception {
		HtmlLibraryHarness library = new HtmlLibraryHarness();
		// On a fresh install no choice is stored, so launching the harness raised the prompt;
		// declining it stores false.
		answerPrompt(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Boolean.FALSE, storedChoice());

		// With a choice stored, pausing and resuming does not prompt again: the count stays at the
		// one dialog already shown.
		library.controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void thePromptShowsOnlyWhenTheSettingAsksAndOnceOnEachLibraryScreen() throws Exception {
		HtmlLibraryHarness.installPage();
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).create();
		// Runs pending fragment transactions so the library fragment can be found after create,
		// before start and resume.
		controller.get().getFragmentManager().executePendingTransactions();
		HtmlLibraryFragment fragment = (HtmlLibraryFragment) controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag");
		Boolean[] setting = {null};
		// Replaces the settings the fragment reads with one the test controls, so each resume sees
		// whatever setting[0] holds at that moment.
		fragment._settingsService = new SettingsService(controller.get()) {
			@Override
			public Boolean getBoolean(String key) {
				return setting[0];
			}
		};
		// The first resume runs with the setting null. Its outcome is covered by the zero count
		// checked after the false round, so neither null nor false prompts.
		controller.start().resume();
		setting[0] = false;
		controller.pause().resume();
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		setting[0] = true;
		// Two resumes with the setting true still give a single dialog.
		controller.pause().resume();
		controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Rotation: the retained fragment resumes on a new activity, which asks again.
		controller.recreate();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void displaySettingsDialogOpensSettingsWhoseSwitchChangesTheChoice() throws Exception {
		HtmlLibraryHarness library = new HtmlLibraryHarness();
		// displaySettingsDialog is expected to start SettingsActivity rather than show a dialog;
		// the shadow captures the started intent.
		library.call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
		Intent intent = shadowOf(library.activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		Switch analytics = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get()
				.findViewById(R.id.settings_analytics_switch);
		// No choice is stored yet, so the switch starts off.
		assertFalse(analytics.isChecked());
		analytics.performClick();
		// Idling runs the posted work, so both the preference write and the message to the page
		// are visible before the asserts.
		HtmlLibraryHarness.idle();
		assertEquals(Boolean.TRUE, storedChoice());
		JSONObject message = library.lastMessage();
		// The page hears of the change through the last URL loaded into the library web view;
		// lastMessage parses the first object of its JSON argument.
		assertEquals("settingsService.analytics", message.getString("path"));
		assertTrue(message.getJSONObject("update").getBoolean("isEnabled"));

		// A second click turns collection off and sends isEnabled false.
		analytics.performClick();
		HtmlLibraryHarness.idle();
		assertFalse(library.lastMessage().getJSONObject("update").getBoolean("isEnabled"));
	}

	@Test
	public void allowedTrackingRecordsEventsWithTheirVariables() throws Exception {
		HtmlLibraryHarness library = new HtmlLibraryHarness();
		// Tracking is allowed first, so both JS API events below should be logged.
		answerPrompt(AlertDialog.BUTTON_POSITIVE);
		library.call("analyticsService", PURCHASE);
		library.call("analyticsService", CUSTOM);
		WebviewOverlay overlay = new WebviewOverlay();
		overlay.id = "web1";
		overlay.uri = Uri.parse("https://example.com/a");
		((WebOverlayView) MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class).contentForOverlay(
				library.activity, new Article("a1", "f1", false), overlay, null, Orientation.PORTRAIT))
				.getGestureListener().onSingleTapConfirmed(null);
		// The log lines are compared as a list, so the order of calls matters.
		assertEquals(List.of("FOLIO_PURCHASE_START purchaseType=SINGLE productId=issue-7",
				"CUSTOM_EVENT3 customVariable1=cover",
				"URL_CLICK url=https://example.com/a destination=IN_WEB_VIEWER overlayId=web1 overlayType=WEBVIEW"),
				analyticsLog());
	}

	@Test
	public void trackingIsDroppedUnlessAllowed() throws Exception {
		HtmlLibraryHarness library = new HtmlLibraryHarness();
		// The purchase is sent while no choice exists and the custom event after declining.
		// Neither is logged, so an unanswered prompt counts as not allowed.
		library.call("analyticsService", PURCHASE);
		answerPrompt(AlertDialog.BUTTON_NEGATIVE);
		library.call("analyticsService", CUSTOM);
		assertEquals(List.of(), analyticsLog());
	}

	private static void answerPrompt(int button) {
		// Clicks a button of the most recent dialog, then runs queued main-thread work so the
		// answer is stored before returning.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		HtmlLibraryHarness.idle();
	}

	private static Boolean storedChoice() {
		// A new PreferencesService on the same application reads the same default preferences the
		// app wrote.
		return new PreferencesService(RuntimeEnvironment.getApplication())
				.getBoolean(R.string.preferencesAnalyticsAllowUsageCollection);
	}

	private static List<String> analyticsLog() {
		// Keeps only the message text, in logging order.
		return ShadowLog.getLogsForTag(DpsLogCategory.ANALYTICS.getTag()).stream()
				.map(log -> log.msg).collect(Collectors.toList());
	}
}
