/*
 * Holds the app-wide library state. At construction it reads every Folio row from the database
 * into a SignalingMap keyed by folio id. It also relays the authentication provider's changes as
 * an isSignedIn property change. LibraryViewModel listens to the map's add and remove signals;
 * other listeners use the changed signal. The signed-in flag is not stored but read from the
 * provider on each call.
 */
package air.com.A4gamers.glitchandroid.library.model;

import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.model.Folio;
import air.com.A4gamers.glitchandroid.model.PropertyChange;
import air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.signal.collection.SignalingMap;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: its folios by id, loaded from the database when created, and whether the user is
 * signed in ("isSignedIn" changes go out on the changed signal).
 */
@Singleton
public class LibraryModel {
	private final SignalingMap<String, Folio> _folios = new SignalingMap<String, Folio>();
	private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
	private final AuthenticationProvider _authenticationProvider;

	@Inject
	public LibraryModel(ViewerDatabaseHelper databaseHelper, AuthenticationProvider authenticationProvider, SignalFactory signalFactory) {
		_authenticationProvider = authenticationProvider;
		_changedSignal = signalFactory.createSignal();
		// Rows are gathered first so the map receives them in one putAll, in query order; a
		// database error leaves the library empty instead of failing construction.
		Map<String, Folio> folios = new LinkedHashMap<String, Folio>();
		try {
			for (Folio folio : databaseHelper.getDao(Folio.class).queryForAll()) {
				folios.put(folio.getId(), folio);
			}
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot load the folios");
		}
		_folios.putAll(folios);
		authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean authenticated) {
				// The authenticated value is dropped; listeners call isSignedIn to read the new
				// state.
				_changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>("isSignedIn")));
			}
		});
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}

	public boolean isSignedIn() {
		return _authenticationProvider.isAuthenticated();
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
		return _changedSignal;
	}
}
