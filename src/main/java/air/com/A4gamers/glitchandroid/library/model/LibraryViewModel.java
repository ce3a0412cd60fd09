/*
 * Keeps a snapshot list of the library's folios. One handler serves both the add and the remove
 * signal; it ignores its payload and rereads the whole map. The snapshot is replaced, never
 * mutated, so a list already handed out stays as it was.
 */
package air.com.A4gamers.glitchandroid.library.model;

import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library shows: all of the library's folios, in the library's order. Recomputed
 * when folios are added or removed; the changed signal fires when the list changed.
 */
@Singleton
public class LibraryViewModel {
	private final LibraryModel _libraryModel;
	private final Signal<Void> _changedSignal;
	private List<Folio> _displayableFolios;

	@Inject
	public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory) {
		_libraryModel = libraryModel;
		_changedSignal = signalFactory.createSignal();
		_displayableFolios = new ArrayList<Folio>(libraryModel.getFolios().values());
		Signal.Handler<List<Folio>> folioHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> folios) {
				updateDisplayableFolios();
			}
		};
		libraryModel.getFolios().getAddSignal().add(folioHandler);
		libraryModel.getFolios().getRemoveSignal().add(folioHandler);
	}

	/**
	 * The current list; each recompute makes a new one.
	 */
	public synchronized List<Folio> getDisplayableFolios() {
		return _displayableFolios;
	}

	public Signal<Void> getChangedSignal() {
		return _changedSignal;
	}

	public void updateDisplayableFolios() {
		// The copy is made outside the lock. Only the comparison and swap are guarded, and the
		// dispatch comes after the lock is released, so handlers can call getDisplayableFolios.
		List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());
		synchronized (this) {
			// List equality uses Folio.equals, which Folio does not override, so only the same
			// objects in the same order count as unchanged.
			if (folios.equals(_displayableFolios)) {
				return;
			}
			_displayableFolios = folios;
		}
		_changedSignal.dispatch(null);
	}
}
