/*
 * Declares the folio_download table with a single string primary key, so ViewerDatabaseHelper
 * creates it.
 */
package air.com.A4gamers.glitchandroid.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Persisted with the viewer's database; the app reads no more of it than its id.
 */
@DatabaseTable(tableName = "folio_download")
public class FolioDownload {
	@DatabaseField(id = true)
	private String id;
}
