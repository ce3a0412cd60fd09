/*
 * Holds the sign-in state and notifies listeners when a sign-in succeeds. signIn calls the web
 * service stub; a null token is treated as a refusal and throws AuthenticationException, leaving
 * the previous state as it was. On success the user name and token are stored and the
 * authentication changed signal is dispatched with true on the UI thread. isAuthenticated depends
 * only on whether a token is held, and nothing here clears it.
 */
package air.com.A4gamers.glitchandroid.entitlement;

import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's sign-in with the publisher's entitlement service: its state, token and user name.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
	private final EntitlementWebServiceStub _webService;
	private final ThreadUtils _threadUtils;
	private final Signal<Boolean> _authenticationChangedSignal;
	/**
	 * Volatile because signIn runs off the UI thread while the getters may be read on others; null
	 * until a sign-in succeeds.
	 */
	private volatile String _token;
	private volatile String _userName;

	@Inject
	public EntitlementService(EntitlementWebServiceStub webService, SignalFactory signalFactory, ThreadUtils threadUtils) {
		_webService = webService;
		_threadUtils = threadUtils;
		_authenticationChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated() {
		return _token != null;
	}

	public String getToken() {
		return _token;
	}

	public String getUserName() {
		return _userName;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	/**
	 * Asks the service for a token; blocks, so call it off the UI thread. On success the signal
	 * fires on the UI thread.
	 */
	public void signIn(String userName, String password) throws AuthenticationException {
		String token = _webService.signIn(userName, password);
		if (token == null) {
			throw new AuthenticationException("Sign-in refused for " + userName);
		}
		// The name is written before the token, so a thread that sees the new token through
		// isAuthenticated or getToken also sees the matching name.
		_userName = userName;
		_token = token;
		DpsLog.i(DpsLogCategory.AUTHENTICATION, "Signed in as %s", userName);
		// The dispatch is posted to the UI thread so signal handlers may update views; signIn
		// returns without waiting for it.
		_threadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_authenticationChangedSignal.dispatch(true);
			}
		});
	}
}
