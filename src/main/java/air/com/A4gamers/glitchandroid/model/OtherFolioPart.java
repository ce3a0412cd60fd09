/*
 * Declares the other_folio_part table with a single string primary key, so ViewerDatabaseHelper
 * creates it.
 */
package air.com.A4gamers.glitchandroid.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Persisted with the viewer's database; the app reads no more of it than its id.
 */
@DatabaseTable(tableName = "other_folio_part")
public class OtherFolioPart {
	@DatabaseField(id = true)
	private String id;
}
