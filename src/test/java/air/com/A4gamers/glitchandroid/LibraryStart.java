/*
 * Seeds the database from a JSON resource, then lets the manifest pick the activity to start, so
 * the run shows what a real launch shows. After setup the main looper is pumped for about a
 * second. print walks the decor view's tree depth first, and the same decor view is drawn into an
 * ARGB bitmap that is saved as a PNG. Native graphics mode and the fixed qualifiers give real
 * pixels at one fixed phone-sized screen.
 */
package air.com.A4gamers.glitchandroid;

import static org.robolectric.Shadows.shadowOf;

import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.io.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on Robolectric, outside the test suite (README: mvn -q test -Dtest=LibraryStart).
 * Puts the sample library of stubs/ into the app's database, launches the activity that the
 * manifest's launcher intent names, prints what the screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-port-xhdpi")
public class LibraryStart {
	@Test
	public void start() throws Exception {
		MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
		// Folios are written before the activity starts, so its first load reads them.
		loadSampleLibrary(application.getApplicationGraph().get(ViewerDatabaseHelper.class));

		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		// The class name comes from the manifest's launcher intent; forName fails if that class
		// isn't on the classpath, and asSubclass fails if it isn't an Activity.
		Class<? extends Activity> launcherActivity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcherActivity, launch).setup().get();
		// Twenty rounds of a 50 ms real sleep, each followed by running the main looper's queue,
		// give work posted from other threads about a second to finish and post back before the
		// screen is read.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View screen = activity.getWindow().getDecorView();
		System.out.println(launcherActivity.getSimpleName() + " \"" + activity.getTitle() + "\" shows:");
		print(screen, "  ");

		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap screenshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(screenshot));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		File file = new File("target/library-start.png");
		try (OutputStream out = new FileOutputStream(file)) {
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void loadSampleLibrary(ViewerDatabaseHelper database) throws Exception {
		// The resource is read from the test classpath as UTF-8 and must be an object with a
		// "folios" array whose entries carry "id" and "title"; createOrUpdate updates an id
		// already in the table instead of inserting it again.
		String json = Resources.toString(Resources.getResource("sample-library.json"), StandardCharsets.UTF_8);
		JSONArray folios = new JSONObject(json).getJSONArray("folios");
		for (int i = 0; i < folios.length(); i++) {
			JSONObject folio = folios.getJSONObject(i);
			database.getDao(Folio.class).createOrUpdate(new Folio(folio.getString("id"), folio.getString("title")));
		}
	}

	/**
	 * Lists visible text views with their text and visible image views with their size; a hidden
	 * view cuts off its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views and zero-height images are left out of the listing, but any children
		// they have are still walked.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getHeight() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Indentation grows by two spaces only under groups whose class name starts with
				// "air.", so framework layouts add no depth.
				print(group.getChildAt(i), indent + (view.getClass().getName().startsWith("air.") ? "  " : ""));
			}
		}
	}
}
