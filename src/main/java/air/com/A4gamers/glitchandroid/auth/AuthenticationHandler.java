/*
 * Moves a sign-in onto the background executor. When EntitlementService.signIn returns, it posts
 * onSignedIn to the UI thread; when it throws AuthenticationException, it posts onSignInFailed.
 */
package air.com.A4gamers.glitchandroid.auth;

import air.com.A4gamers.glitchandroid.entitlement.AuthenticationException;
import air.com.A4gamers.glitchandroid.entitlement.EntitlementService;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

/**
 * Runs a sign-in off the UI thread and reports its outcome to the callback on the UI thread.
 */
public class AuthenticationHandler {
	public interface Callback {
		void onSignedIn();

		void onSignInFailed(AuthenticationException e);
	}

	private final EntitlementService _entitlementService;
	private final BackgroundExecutor _backgroundExecutor;
	private final ThreadUtils _threadUtils;
	private final Callback _callback;

	/**
	 * Package-private: callers get instances from AuthenticationHandlerFactory, which supplies the
	 * shared services and a per-caller callback.
	 */
	AuthenticationHandler(EntitlementService entitlementService, BackgroundExecutor backgroundExecutor, ThreadUtils threadUtils, Callback callback) {
		_entitlementService = entitlementService;
		_backgroundExecutor = backgroundExecutor;
		_threadUtils = threadUtils;
		_callback = callback;
	}

	public void signIn(final String userName, final String password) {
		_backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The callback is posted through ThreadUtils rather than called here because its
				// receivers update views, which Android allows only on the UI thread.
				try {
					_entitlementService.signIn(userName, password);
					_threadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_callback.onSignedIn();
						}
					});
				} catch (final AuthenticationException e) {
					_threadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_callback.onSignInFailed(e);
						}
					});
				}
			}
		});
	}
}
