/*
 * Injectable singleton with no state or behaviour; the graph shares one instance.
 */
package air.com.A4gamers.glitchandroid.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Lifecycle of the app's activities, for the overlay views.
 */
@Singleton
public class ActivityLifecycleService
{
	@Inject
	public ActivityLifecycleService(){}
}
