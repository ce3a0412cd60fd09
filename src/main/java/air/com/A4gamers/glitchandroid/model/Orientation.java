/*
 * The two orientations a page or layout can take.
 */
package air.com.A4gamers.glitchandroid.model;

public enum Orientation {
	PORTRAIT,
	LANDSCAPE
}
