/*
 * Compares the viewer version stored in preferences with the running one. When the stored one is
 * absent or older, it updates the database schema and then records the running version, so the
 * work runs once per upgrade.
 */
package air.com.A4gamers.glitchandroid.persistence;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;
import air.com.A4gamers.glitchandroid.utils.Version;

import javax.inject.Inject;

/**
 * Brings stored data up to the running viewer's version.
 */
public class UpgradeHelper {
	/**
	 * The preference key under which the last upgraded viewer version string is kept.
	 */
	static final String VIEWER_VERSION_KEY = "viewerVersion";

	private final PreferencesService _preferencesService;
	private final ViewerDatabaseHelper _databaseHelper;

	@Inject
	public UpgradeHelper(PreferencesService preferencesService, ViewerDatabaseHelper databaseHelper) {
		_preferencesService = preferencesService;
		_databaseHelper = databaseHelper;
	}

	/**
	 * With no stored viewer version, or an older one, the database is brought to the current
	 * schema and VIEWER_VERSION is stored. The same or a newer stored version changes nothing.
	 */
	public void upgradeViewer() {
		String stored = _preferencesService.getString(VIEWER_VERSION_KEY);
		Version current = MainApplication.VIEWER_VERSION;
		if (stored != null && Version.fromString(stored).compareTo(current) >= 0) {
			DpsLog.d(DpsLogCategory.DATABASE, "Viewer %s is up to date (stored %s)", current, stored);
			return;
		}
		DpsLog.i(DpsLogCategory.DATABASE, "Upgrading viewer data from %s to %s", stored, current);
		// The schema is updated before the version is written, so if updateSchema throws, the old
		// version stays stored and the upgrade runs again next time.
		_databaseHelper.updateSchema();
		_preferencesService.setString(VIEWER_VERSION_KEY, current.toString());
	}
}
