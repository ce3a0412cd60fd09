/*
 * Maps a row of folio_preview: the folio id as primary key and the path of the image file that
 * FolioPreviewProvider decodes with BitmapFactory.
 */
package air.com.A4gamers.glitchandroid.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where a folio's preview (cover) image is stored.
 */
@DatabaseTable(tableName = "folio_preview")
public class FolioPreviewRecord {
	@DatabaseField(id = true)
	private String folioId;

	/**
	 * A file-system path string, passed as is to BitmapFactory.decodeFile.
	 */
	@DatabaseField
	private String previewImageFile;

	/** For ORMLite. */
	FolioPreviewRecord() {
	}

	public FolioPreviewRecord(String folioId, String previewImageFile) {
		this.folioId = folioId;
		this.previewImageFile = previewImageFile;
	}

	public String getFolioId() {
		return folioId;
	}

	public String getPreviewImageFile() {
		return previewImageFile;
	}
}
