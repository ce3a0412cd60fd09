/*
 * Maps the article table: the id as key, the folio id indexed so a folio's articles can be looked
 * up, and the trusted flag. The named anchor is kept only in memory, and reading it consumes it,
 * so a later display of the same article starts without the jump.
 */
package air.com.A4gamers.glitchandroid.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An article of a folio. The named anchor is where the next display of the article scrolls to; it
 * is used once.
 */
@DatabaseTable(tableName = "article")
public class Article {
	@DatabaseField(id = true)
	private String id;

	@DatabaseField(index = true)
	private String folioId;

	@DatabaseField
	private boolean trustedContent;

	/**
	 * It has no DatabaseField, so it is not persisted and a reloaded article has none.
	 */
	private String _namedAnchor;

	/** For ORMLite. */
	Article() {
	}

	public Article(String id, String folioId, boolean trustedContent) {
		this.id = id;
		this.folioId = folioId;
		this.trustedContent = trustedContent;
	}

	public String getId() {
		return id;
	}

	public String getFolioId() {
		return folioId;
	}

	/**
	 * Whether the article's HTML may use the reading JavaScript API.
	 */
	public boolean isTrustedContent() {
		return trustedContent;
	}

	public void setNamedAnchor(String namedAnchor) {
		_namedAnchor = namedAnchor;
	}

	/**
	 * Returns the named anchor, or null, and clears it.
	 */
	public String getAndResetNamedAnchor() {
		String anchor = _namedAnchor;
		_namedAnchor = null;
		return anchor;
	}
}
