/*
 * Robolectric tests of LibraryActivity against the real application graph. They cover the native
 * library grid following the library model and its previews, the view model's recomputation, and
 * the HTML library and entitlement banner when their pages are installed. They also cover the
 * new-task launch guard, the manifest orientation lock, and recreation leaving no extra handlers
 * behind. Helpers launch with the package's launch intent, idle the main looper and walk the view
 * tree.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.auth.AuthenticationHandler;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.entitlement.AuthenticationException;
import air.com.A4gamers.glitchandroid.jsapi.LibraryApiMediator;
import air.com.A4gamers.glitchandroid.library.EntitlementBannerView;
import air.com.A4gamers.glitchandroid.library.LibraryWebView;
import air.com.A4gamers.glitchandroid.library.model.LibraryViewModel;
import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewRecord;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.signal.Signal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
	/**
	 * Robolectric supplies the manifest's application class, so this cast gives the app object
	 * with its graph.
	 */
	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();

	@Test
	public void nativeLibraryShowsTheFoliosAndFollowsTheModel() throws Exception {
		// Two folios go into the database, and only f2 gets a stored preview, a 7x9 PNG. The two
		// cells should therefore differ: a bitmap for f2 and the placeholder for f1.
		ViewerDatabaseHelper database = _app.getApplicationGraph().get(ViewerDatabaseHelper.class);
		database.getDao(Folio.class).create(new Folio("f1", "Spring"));
		database.getDao(Folio.class).create(new Folio("f2", "Summer"));
		File preview = new File(_app.getFilesDir(), "f2.png");
		try (FileOutputStream out = new FileOutputStream(preview)) {
			Bitmap.createBitmap(7, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		database.getDao(FolioPreviewRecord.class).create(new FolioPreviewRecord("f2", preview.getPath()));

		LibraryActivity activity = launch().setup().get();
		View grid = settle(activity);
		// The launched activity is registered as the application's current activity.
		assertSame(activity, MainApplication.getCurrentActivity());
		assertEquals(Arrays.asList("Spring", "Summer"), titles(grid));
		List<ImageView> images = find(grid, ImageView.class);
		// The preview is decoded away from the UI thread, so the test polls until the second cell
		// shows the 7-pixel-wide bitmap.
		HtmlLibraryHarness.waitFor(() -> ((BitmapDrawable) images.get(1).getDrawable()).getBitmap().getWidth() == 7);
		// A folio without a preview record shows the placeholder drawable.
		assertEquals(R.drawable.cover_placeholder, shadowOf(images.get(0).getDrawable()).getCreatedFromResId());

		// Editing the model's folio map directly is enough; after idling, the grid shows Summer
		// then Autumn.
		activity._libraryModel.getFolios().put("f3", new Folio("f3", "Autumn"));
		activity._libraryModel.getFolios().remove("f1");
		assertEquals(Arrays.asList("Summer", "Autumn"), titles(settle(activity)));
	}

	@Test
	public void viewModelRecomputesOnAddAndRemove() {
		LibraryActivity activity = launch().setup().get();
		settle(activity);
		LibraryViewModel viewModel = ((NativeLibraryFragment) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"))._libraryViewModel;
		int[] changes = {0};
		// Counts the view model's change signals from here on.
		viewModel.getChangedSignal().add(value -> changes[0]++);
		List<Folio> before = viewModel.getDisplayableFolios();
		Folio folio = new Folio("f1", "Spring");
		activity._libraryModel.getFolios().put("f1", folio);
		assertEquals(Arrays.asList(folio), viewModel.getDisplayableFolios());
		// A recomputation with nothing changed must not signal. The count therefore ends at two:
		// one for the add and one for the remove.
		viewModel.updateDisplayableFolios();
		activity._libraryModel.getFolios().remove("f1");
		assertEquals(before, viewModel.getDisplayableFolios());
		// After each change the view model holds a new list, so equal contents still come back as
		// a different object.
		assertNotSame(before, viewModel.getDisplayableFolios());
		assertEquals("no change, no signal", 2, changes[0]);
	}

	@Test
	public void htmlLibraryShownWhenItsPageIsInstalled() throws Exception {
		File page = install("library");
		LibraryActivity activity = launch().setup().get();
		LibraryWebView webView = find(settle(activity), LibraryWebView.class).get(0);
		assertEquals("file://" + page.getPath(), shadowOf(webView).getLastLoadedUrl());
		assertTrue(shadowOf(webView).getJavascriptInterface("dpsJsApi") instanceof LibraryApiMediator);
	}

	@Test
	public void newTaskLaunchIntoAnExistingTaskFinishes() {
		ActivityController<LibraryActivity> controller = launch();
		// A new-task launch while the activity is not its task's root stands for starting the app
		// into a task that already exists. create is expected to finish the activity at once,
		// without adding the library fragment.
		controller.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shadowOf(controller.get()).setIsTaskRoot(false);
		LibraryActivity activity = controller.create().get();
		assertTrue(activity.isFinishing());
		assertNull(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"));
	}

	@Test
	public void manifestOrientationLockIsRequested() throws Exception {
		// Writes the lock into the application meta-data the package manager returns, before
		// launch, so the orientation lock reads "landscape".
		shadowOf(_app.getPackageManager()).getInternalMutablePackageInfo(_app.getPackageName())
				.applicationInfo.metaData.putString("OrientationLock", "landscape");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch().setup().get().getRequestedOrientation());
	}

	/** The banner shows when installed; after sign-in it hides only when AutoHideEntitlementBanner is true. */
	@Test
	public void bannerHidesAfterSignInOnlyWhenAutoHideIsTrue() throws Exception {
		File page = install("banner");
		Properties settings = null;
		LibraryActivity activity = null;
		List<EntitlementBannerView> banners = new ArrayList<>();
		// Three launches run with auto-hide true, false and absent. The Properties taken from the
		// first activity's SettingsService are reused, so the same object is assumed to back all
		// three launches.
		for (String autoHide : new String[] {"true", "false", null}) {
			ActivityController<LibraryActivity> controller = launch();
			activity = controller.get();
			if (settings == null) {
				Field field = SettingsService.class.getDeclaredField("_settings");
				field.setAccessible(true);
				settings = (Properties) field.get(activity._settingsService);
			}
			if (autoHide == null) {
				settings.remove("AutoHideEntitlementBanner");
			} else {
				settings.setProperty("AutoHideEntitlementBanner", autoHide);
			}
			// setup runs only after the property is set, so the banner logic sees this launch's
			// value.
			controller.setup();
			banners.add(find(settle(activity), EntitlementBannerView.class).get(0));
		}
		assertEquals(View.VISIBLE, banners.get(0).getVisibility());
		assertEquals("file://" + page.getPath(), shadowOf(banners.get(0)).getLastLoadedUrl());

		LibraryActivity signingIn = activity;
		// Signs in through the last activity's handler factory with empty callbacks. The outcome
		// reaches the views through posted work, hence the wait for the first banner to hide.
		signingIn._authenticationHandlerFactory.create(new AuthenticationHandler.Callback() {
			public void onSignedIn() {
			}

			public void onSignInFailed(AuthenticationException e) {
			}
		}).signIn("reader", "glitch2024");
		HtmlLibraryHarness.waitFor(() -> banners.get(0).getVisibility() == View.GONE);
		settle(activity);
		List<Integer> visibilities = new ArrayList<>();
		for (EntitlementBannerView banner : banners) {
			visibilities.add(banner.getVisibility());
		}
		// Only the launch with auto-hide true hides its banner; the false and absent launches keep
		// theirs visible.
		assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE), visibilities);
	}

	/** A recreated screen (rotation) leaves no handler of its grid or adapter on the long-lived models. */
	@Test
	public void recreatedScreenLeavesNoHandlerOnTheModels() throws Exception {
		ActivityController<LibraryActivity> controller = launch().setup();
		LibraryActivity activity = controller.get();
		LibraryViewModel viewModel = ((NativeLibraryFragment) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"))._libraryViewModel;
		// Handler counts on both long-lived signals are taken before recreation and must match
		// after it, so the new screen adds exactly what the old one removed.
		int[] before = {handlers(activity._libraryModel.getChangedSignal()), handlers(viewModel.getChangedSignal())};
		controller.recreate();
		settle(controller.get());
		assertArrayEquals(before, new int[] {handlers(activity._libraryModel.getChangedSignal()), handlers(viewModel.getChangedSignal())});
	}

	private static int handlers(Signal<?> signal) throws Exception {
		// Reads Signal's private _handlers list by reflection, which ties this helper to that
		// field's name and type.
		Field field = Signal.class.getDeclaredField("_handlers");
		field.setAccessible(true);
		return ((List<?>) field.get(signal)).size();
	}

	private ActivityController<LibraryActivity> launch() {
		// Uses the package's launcher intent so the activity gets a real launch intent whose flags
		// a test can change before create.
		Intent intent = _app.getPackageManager().getLaunchIntentForPackage(_app.getPackageName());
		return Robolectric.buildActivity(LibraryActivity.class, intent);
	}

	private File install(String name) throws Exception {
		// Mirrors the AssetUtils layout, filesDir/HTMLResources/<name>/index.html. An empty file
		// counts as installed because the check is only isFile.
		File page = new File(_app.getFilesDir(), "HTMLResources/" + name + "/index.html");
		page.getParentFile().mkdirs();
		page.createNewFile();
		return page;
	}

	private static View settle(Activity activity) {
		// Runs all queued main-thread work, then returns the content root for searching.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(android.R.id.content);
	}

	private static List<String> titles(View root) {
		List<String> titles = new ArrayList<>();
		for (TextView view : find(root, TextView.class)) {
			// Empty TextViews are skipped so that only filled-in titles are collected, in tree
			// order.
			if (view.getText().length() > 0) {
				titles.add(view.getText().toString());
			}
		}
		return titles;
	}

	public static <T> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The search is depth-first, parent before children, so results follow layout order, and
		// the root itself is included when it matches.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
