/*
 * Asks the package manager whether any service answers the billing bind action, and creates a
 * PurchasingService only when one does.
 */
package air.com.A4gamers.glitchandroid.purchasing;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

/**
 * Gives the purchasing service when the device has an app store that offers in-app billing.
 */
public class PurchasingServiceFactory {
	/** The billing service that an app store offering in-app billing exports. */
	static final String BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

	private final Context _context;

	@Inject
	public PurchasingServiceFactory(Context context) {
		_context = context;
	}

	/**
	 * A purchasing service, or null when no app store offers in-app billing.
	 */
	public PurchasingService getPurchasingService() {
		// The query runs on every call, so the answer follows app stores installed or removed
		// since the last one.
		boolean hasBilling = !_context.getPackageManager().queryIntentServices(new Intent(BILLING_ACTION), 0).isEmpty();
		return hasBilling ? new PurchasingService() : null;
	}
}
