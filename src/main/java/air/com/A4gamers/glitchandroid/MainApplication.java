package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.persistence.UpgradeHelper;
import air.com.A4gamers.glitchandroid.utils.Version;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

/**
 * This is the main applications class.
 */
public class MainApplication extends Application {
	public static final Version VIEWER_VERSION = new Version(31, 3, 0);
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);

	/**
	 * Static handles are null until onCreate runs; getAppContext and getApplication return null
	 * before then.
	 */
	private static Context _context;
	private static MainApplication _application;
	private static Activity _currentActivity;
	private ObjectGraph _graph;

	public MainApplication() {
		super();
	}

	/**
	 * Called by the OS when the application is created by the system
	 */
	@Override
	public void onCreate() {
		// Both statics are set before init(), so code reached from init, including the upgrade,
		// can already call getAppContext and getApplication.
		_context = this.getApplicationContext();
		_application = this;
		this.init();

		super.onCreate();
	}

	/**
	 * Build the object graph and run the viewer upgrade.
	 */
	protected void init() {
		// Activities and fragments inject from their constructors through getApplicationGraph, so
		// the graph must be built before any of them is created.
		_graph = ObjectGraph.create(this.getModules().toArray());
		// Fills static @Inject fields for the classes that the modules declare as statics.
		_graph.injectStatics();

		UpgradeHelper upgradeHelper = getApplicationGraph().get(UpgradeHelper.class);
		// Runs synchronously on the main thread during startup, before any activity is created.
		upgradeHelper.upgradeViewer();
	}

	/**
	 * Subclasses can override this to supply different modules.
	 */
	protected List<Object> getModules() {
		return Arrays.asList(new ApplicationModule(this));
	}

	/**
	 * Utility function to retrieve the application's context.
	 * @return Application Context
	 */
	public static Context getAppContext() {
		return _context;
	}

	/**
	 * Returns whatever was last passed to setCurrentActivity, possibly null.
	 */
	public static Activity getCurrentActivity() {
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public ObjectGraph getApplicationGraph() {
		return _graph;
	}

	/**
	 * Get an application string resource.
	 * Call when no Context is available locally
	 * @param resourceId Application String
	 * @return The String resource
	 */
	public static String getResourceString(int resourceId) {
		// Works only after onCreate has set the context; earlier calls throw on the null context.
		return getAppContext().getResources().getString(resourceId);
	}
}
