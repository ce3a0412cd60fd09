/*
 * Checks that starting the application builds its Dagger graph and runs the viewer upgrade, and
 * that UpgradeHelper.upgradeViewer acts only when the stored "viewerVersion" is missing or older.
 * The upgrade is observed through its effects: the Folio table being there and the stored version
 * being rewritten. Both tests use the one application instance Robolectric creates, reached in
 * setUp.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.UpgradeHelper;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import com.j256.ormlite.table.TableUtils;

import dagger.ObjectGraph;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
	private ObjectGraph _graph;
	private ViewerDatabaseHelper _database;
	private PreferencesService _preferences;

	@Before
	public void setUp() {
		MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
		_graph = application.getApplicationGraph();
		_database = _graph.get(ViewerDatabaseHelper.class);
		// A second PreferencesService over the same application sees the same stored values the
		// upgrade writes.
		_preferences = new PreferencesService(application);
	}

	@Test
	public void startBuildsTheGraphAndUpgradesTheViewer() throws Exception {
		// Start has already run the upgrade, so the stored version equals the current one.
		assertEquals("31.3.0", _preferences.getString("viewerVersion"));
		assertTrue(_database.getDao(Folio.class).isTableExists());
	}

	@Test
	public void upgradesFromNoStoredVersionOrAnOlderOneOnly() throws Exception {
		UpgradeHelper upgradeHelper = _graph.get(UpgradeHelper.class);

		// Dropping the table leaves a marker that only a real upgrade removes by recreating it;
		// false makes errors during the drop throw.
		TableUtils.dropTable(_database.getConnectionSource(), Folio.class, false);
		upgradeHelper.upgradeViewer();
		assertFalse("same version: nothing to do", _database.getDao(Folio.class).isTableExists());

		// An older stored version makes the upgrade run, recreate the table and store the current
		// version.
		_preferences.setString("viewerVersion", "31.2.9");
		upgradeHelper.upgradeViewer();
		assertTrue(_database.getDao(Folio.class).isTableExists());
		assertEquals("31.3.0", _preferences.getString("viewerVersion"));

		TableUtils.dropTable(_database.getConnectionSource(), Folio.class, false);
		// A missing stored version is handled like an older one and also triggers the upgrade.
		_preferences.setString("viewerVersion", null);
		upgradeHelper.upgradeViewer();
		assertTrue(_database.getDao(Folio.class).isTableExists());
		assertEquals("31.3.0", _preferences.getString("viewerVersion"));
	}
}
