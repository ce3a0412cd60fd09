/*
 * Names the two kinds of purchase and maps a category string onto one of them.
 */
package air.com.A4gamers.glitchandroid.analytics;

/**
 * What a purchase buys, as its entitlement category names it.
 */
public enum PurchaseType {
	SINGLE,
	SUBSCRIPTION;

	/**
	 * The type whose name matches, ignoring case, or null for any other category.
	 */
	public static PurchaseType fromString(String category) {
		// For example, "subscription" and "Subscription" both give SUBSCRIPTION, while "bundle",
		// "" or null give null, since equalsIgnoreCase returns false for null.
		for (PurchaseType type : values()) {
			if (type.name().equalsIgnoreCase(category)) {
				return type;
			}
		}
		return null;
	}
}
