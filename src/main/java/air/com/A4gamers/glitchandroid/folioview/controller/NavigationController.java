/*
 * Turns in-app link URIs into changes of the folio view model. A goto link looks up the folio by
 * id in the library model's folio map and makes it current. A navto link reads the article by id
 * from the database, checks that it belongs to the current folio, stores the URI's fragment as its
 * named anchor and makes it current. Unknown targets, database errors and articles of another
 * folio are only logged and leave the model unchanged.
 */
package air.com.A4gamers.glitchandroid.folioview.controller;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;

import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Follows in-app links: "goto://folioId" opens a library folio, "navto://articleId#anchor" an
 * article of the current folio.
 */
public class NavigationController {
	private final LibraryModel _libraryModel;
	private final FolioViewModel _folioViewModel;
	private final ViewerDatabaseHelper _databaseHelper;

	@Inject
	public NavigationController(LibraryModel libraryModel, FolioViewModel folioViewModel, ViewerDatabaseHelper databaseHelper) {
		_libraryModel = libraryModel;
		_folioViewModel = folioViewModel;
		_databaseHelper = databaseHelper;
	}

	/**
	 * Makes the named library folio the current folio.
	 */
	public void handleGoToUri(Uri uri) {
		Folio folio = _libraryModel.getFolios().get(targetName(uri));
		if (folio == null) {
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No folio for %s", uri);
			return;
		}
		_folioViewModel.setCurrentFolio(folio);
	}

	/**
	 * Makes the named article of the current folio the current article, to be shown at the
	 * URI's fragment.
	 */
	public void handleNavToUri(Uri uri) {
		Folio folio = _folioViewModel.getCurrentFolio();
		Article article = null;
		try {
			Dao<Article, String> articles = _databaseHelper.getDao(Article.class);
			// With no current folio the query is skipped and article stays null, so the check
			// below stops and nothing changes.
			article = folio == null ? null : articles.queryForId(targetName(uri));
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, e, "Cannot read the article of %s", uri);
		}
		// folio is non-null here whenever article is, because the query runs only when a current
		// folio exists.
		if (article == null || !article.getFolioId().equals(folio.getId())) {
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No article of the current folio for %s", uri);
			return;
		}
		// getFragment is null when the URI has no fragment, and setNamedAnchor then receives null.
		article.setNamedAnchor(uri.getFragment());
		_folioViewModel.setCurrentArticle(article);
	}

	/**
	 * The folio or article id: the URI's part after the scheme, without leading slashes.
	 */
	private static String targetName(Uri uri) {
		return uri.getSchemeSpecificPart().replaceFirst("^/+", "");
	}
}
