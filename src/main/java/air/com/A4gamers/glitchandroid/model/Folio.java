/*
 * Maps the folio table (id and title) and notifies listeners of title changes through a per-object
 * signal that is not persisted.
 */
package air.com.A4gamers.glitchandroid.model;

import air.com.A4gamers.glitchandroid.signal.Signal;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.List;

/**
 * A folio (an issue) of the library. Setting a property to a new value dispatches the changed
 * signal with that property's change.
 */
@DatabaseTable(tableName = "folio")
public class Folio {
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String title;

	/**
	 * Every instance, including the ones ORMLite builds through the no-arg constructor, gets its
	 * own signal.
	 */
	private final Signal<List<PropertyChange<Folio>>> _changedSignal = new Signal<List<PropertyChange<Folio>>>();

	/** For ORMLite. */
	Folio() {
	}

	public Folio(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Null-safe comparison: null to null, or to an equal string, sends nothing; "A" to null or
		// null to "A" sends a title change.
		if (title == null ? this.title != null : !title.equals(this.title)) {
			this.title = title;
			_changedSignal.dispatch(Collections.singletonList(new PropertyChange<Folio>("title")));
		}
	}

	public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
		return _changedSignal;
	}

	@Override
	public String toString() {
		return "Folio " + id;
	}
}
