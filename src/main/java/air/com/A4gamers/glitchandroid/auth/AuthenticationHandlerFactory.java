/*
 * Holds the injected entitlement service, executor and thread utilities, and pairs them with each
 * caller's callback to make a new AuthenticationHandler. This lets classes in other packages get a
 * handler despite its package-private constructor.
 */
package air.com.A4gamers.glitchandroid.auth;

import air.com.A4gamers.glitchandroid.entitlement.EntitlementService;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * Makes the sign-in dialog's handler, which signs in through the EntitlementService.
 */
public class AuthenticationHandlerFactory {
	private final EntitlementService _entitlementService;
	private final BackgroundExecutor _backgroundExecutor;
	private final ThreadUtils _threadUtils;

	@Inject
	public AuthenticationHandlerFactory(EntitlementService entitlementService, BackgroundExecutor backgroundExecutor, ThreadUtils threadUtils) {
		_entitlementService = entitlementService;
		_backgroundExecutor = backgroundExecutor;
		_threadUtils = threadUtils;
	}

	public AuthenticationHandler create(AuthenticationHandler.Callback callback) {
		// Nothing is cached, so every call returns a separate handler with its own callback.
		return new AuthenticationHandler(_entitlementService, _backgroundExecutor, _threadUtils, callback);
	}
}
