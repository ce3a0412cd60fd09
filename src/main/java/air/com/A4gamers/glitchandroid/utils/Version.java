/*
 * Immutable three-part version with parsing, numeric ordering and value equality. equals and
 * hashCode both derive from the three ints in step with compareTo, so versions can serve as map
 * keys and sort as numbers.
 */
package air.com.A4gamers.glitchandroid.utils;

/**
 * A version of up to three numbers (major.minor.revision), ordered numerically: 1.10 is newer
 * than 1.9.
 */
public class Version implements Comparable<Version> {
	private final int _major;
	private final int _minor;
	private final int _revision;

	public Version(int major, int minor) {
		this(major, minor, 0);
	}

	public Version(int major, int minor, int revision) {
		_major = major;
		_minor = minor;
		_revision = revision;
	}

	/**
	 * Parses "31", "1.7" or "31.3.0"; missing parts are 0. Throws NumberFormatException on a part
	 * that is not a number or on more than three parts.
	 */
	public static Version fromString(String version) {
		// split drops trailing empty strings, so "1.2." parses as 1.2.0. An empty part in the
		// middle, as in "1..2", reaches parseInt as "" and throws.
		String[] parts = version.trim().split("\\.");
		if (parts.length > 3) {
			throw new NumberFormatException("Not a version: " + version);
		}
		// The array starts as zeros, so missing parts default; e.g. "1.7" fills only the first two
		// slots and yields 1.7.0.
		int[] numbers = new int[3];
		for (int i = 0; i < parts.length; i++) {
			numbers[i] = Integer.parseInt(parts[i]);
		}
		return new Version(numbers[0], numbers[1], numbers[2]);
	}

	@Override
	public int compareTo(Version other) {
		// The first part that differs decides the order, e.g. 2.0.0 is newer than 1.9.9 without
		// looking at minor or revision.
		if (_major != other._major) {
			return Integer.compare(_major, other._major);
		}
		if (_minor != other._minor) {
			return Integer.compare(_minor, other._minor);
		}
		return Integer.compare(_revision, other._revision);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Version && compareTo((Version) other) == 0;
	}

	@Override
	public int hashCode() {
		// Combines the parts with multiplier 31, e.g. 1.2.3 gives (1*31+2)*31+3 = 1026.
		return (_major * 31 + _minor) * 31 + _revision;
	}

	@Override
	public String toString() {
		// Always prints all three parts, so "1.7" parsed prints as "1.7.0".
		return _major + "." + _minor + "." + _revision;
	}
}
