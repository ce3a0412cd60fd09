/*
 * Checks that Version parses dotted strings, pads missing parts with zero, prints three parts and
 * compares numerically part by part.
 */
package air.com.A4gamers.glitchandroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
	@Test
	public void ordersNumericallyPartByPart() {
		// Parts compare as numbers, so 1.10 is newer than 1.9, which string order would reverse.
		assertTrue(Version.fromString("1.10").compareTo(Version.fromString("1.9")) > 0);
		assertTrue(new Version(31, 3, 0).compareTo(new Version(31, 2, 9)) > 0);
		assertTrue(new Version(2, 0).compareTo(new Version(10, 0)) < 0);
		// A missing third part counts as 0, so "1.7" equals 1.7.0.
		assertEquals(0, Version.fromString("1.7").compareTo(new Version(1, 7, 0)));
	}

	@Test
	public void parsesAndPrintsThreeParts() {
		assertEquals("31.3.0", Version.fromString("31.3.0").toString());
		assertEquals("1.7.0", Version.fromString("1.7").toString());
		assertEquals(new Version(4, 0, 0), Version.fromString("4"));
	}

	@Test(expected = NumberFormatException.class)
	public void refusesWhatIsNotAVersion() {
		Version.fromString("1.x");
	}
}
