/*
 * Holds the reader's current folio and article and caches overlay view models. Setting a different
 * folio clears the current article and dispatches the old and new folio on a signal; setting the
 * same folio does nothing. The article setter dispatches nothing. View models are kept by article
 * id and overlay id, so every view of one overlay in one article gets the same object.
 */
package air.com.A4gamers.glitchandroid.folioview.model;

import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.foliomodel.VideoOverlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.signal.ChangeSignalMessage;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the reader shows: the current folio and article, and the view model of each overlay.
 */
@Singleton
public class FolioViewModel {
	private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
	/**
	 * Keyed by article id, a slash and overlay id; entries are never removed here.
	 */
	private final Map<String, Object> _overlayViewModels = new HashMap<String, Object>();
	private Folio _currentFolio;
	private Article _currentArticle;

	@Inject
	public FolioViewModel(SignalFactory signalFactory) {
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public Folio getCurrentFolio() {
		return _currentFolio;
	}

	/**
	 * Makes the folio current; a change dispatches (old, new) on the current folio signal.
	 */
	public void setCurrentFolio(Folio folio) {
		Folio oldFolio = _currentFolio;
		// Compares references, so an equal but different Folio object still counts as a change.
		if (oldFolio != folio) {
			_currentFolio = folio;
			// The article is cleared before dispatching, so listeners never see the new folio with
			// the old folio's article.
			_currentArticle = null;
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}

	public Article getCurrentArticle() {
		return _currentArticle;
	}

	public void setCurrentArticle(Article article) {
		_currentArticle = article;
	}

	/**
	 * The one view model of the overlay in the article, made on first use: a VideoOverlayViewModel
	 * for a video overlay; null for the kinds that have none.
	 */
	public synchronized Object getOverlay(Overlay overlay, Article article) {
		// Example: article "a1" and overlay "v2" give key "a1/v2"; the method is synchronized so
		// two callers at once still create only one model per key.
		String key = article.getId() + "/" + overlay.id;
		Object viewModel = _overlayViewModels.get(key);
		// Only video overlays get a model; other kinds return null every time and nothing is
		// cached for them.
		if (viewModel == null && overlay instanceof VideoOverlay) {
			viewModel = new VideoOverlayViewModel((VideoOverlay) overlay, article);
			_overlayViewModels.put(key, viewModel);
		}
		return viewModel;
	}
}
