/*
 * Writes OrmLite's table configuration for every class in CLASSES to the file named
 * "ormlite_config.txt" when run as a standalone program with a main method. The inherited
 * writeConfigFile does the work, and this class only supplies the file name and the class list.
 */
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

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {
	/**
	 * A persisted class left out of this array gets no entry in the generated config file, so a
	 * new entity must be added here and the program run again.
	 */
	private static final Class<?>[] CLASSES = new Class[] {
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class
	};

	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
