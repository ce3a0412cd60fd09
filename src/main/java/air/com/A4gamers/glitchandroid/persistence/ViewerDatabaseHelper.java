/*
 * Opens viewer.db through ORMLite with table configurations read from a raw resource, and creates
 * a table for each listed entity that does not exist yet. Creation, version upgrade and the
 * explicit updateSchema call all take this same path. Adding an entity to ENTITIES is therefore
 * enough for its table to appear. Columns of tables that already exist are left as they are.
 */
package air.com.A4gamers.glitchandroid.persistence;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.library.operation.FolioArchive;
import air.com.A4gamers.glitchandroid.library.operation.FolioDownload;
import air.com.A4gamers.glitchandroid.library.operation.FolioUpdate;
import air.com.A4gamers.glitchandroid.library.operation.SectionDownload;
import air.com.A4gamers.glitchandroid.library.operation.SectionUpdate;
import air.com.A4gamers.glitchandroid.library.preview.FolioPreviewRecord;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.model.OtherFolioPart;
import air.com.A4gamers.glitchandroid.model.Section;
import air.com.A4gamers.glitchandroid.model.Subscription;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The viewer's database, with the table configs of res/raw/ormlite_config.txt.
 */
@Singleton
public class ViewerDatabaseHelper extends OrmLiteSqliteOpenHelper {
	static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this makes SQLite call onUpgrade for databases stored with a lower version.
	 */
	static final int DATABASE_VERSION = 1;

	/** The persisted entities, as ViewerDatabaseConfigUtil lists them. */
	static final Class<?>[] ENTITIES = new Class<?>[] {
		FolioPreviewRecord.class, Folio.class, Article.class, Section.class, OtherFolioPart.class,
		SectionDownload.class, FolioDownload.class, FolioUpdate.class, FolioArchive.class,
		SectionUpdate.class, Subscription.class
	};

	@Inject
	public ViewerDatabaseHelper(Context context) {
		// The raw resource supplies the table configurations for the entities.
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		createMissingTables(connectionSource);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		createMissingTables(connectionSource);
	}

	/**
	 * Brings the database to the current schema: opens it and creates each entity's table that
	 * is missing.
	 */
	public void updateSchema() {
		// Opening a writable database first runs onCreate or onUpgrade when the file is new or
		// older, and then every table is checked again.
		getWritableDatabase();
		createMissingTables(getConnectionSource());
	}

	private void createMissingTables(ConnectionSource connectionSource) {
		try {
			for (Class<?> entity : ENTITIES) {
				TableUtils.createTableIfNotExists(connectionSource, entity);
			}
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot create the viewer's tables");
			// The failure reaches the caller instead of leaving a partial schema unnoticed; tables
			// created before it are kept.
			throw new IllegalStateException(e);
		}
	}
}
