/*
 * Reports sign-in state and its changes; ApplicationModule binds this interface to
 * EntitlementService.
 */
package air.com.A4gamers.glitchandroid.auth;

import air.com.A4gamers.glitchandroid.signal.Signal;

/**
 * Tells whether the user is signed in; the signal carries the new state on each change.
 */
public interface AuthenticationProvider {
	boolean isAuthenticated();

	Signal<Boolean> getAuthenticationChangedSignal();
}
