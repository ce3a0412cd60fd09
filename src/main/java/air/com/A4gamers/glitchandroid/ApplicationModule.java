/*
 * Supplies the object graph with the application context and binds two interfaces to their
 * implementations. Dagger reaches these methods through ApplicationModule$$ModuleAdapter, whose
 * injects list the classes this module serves.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;
import air.com.A4gamers.glitchandroid.entitlement.EntitlementService;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListener;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application's bindings that no @Inject constructor gives: the application context and the
 * implementations of interfaces. Its injects are listed in ApplicationModule$$ModuleAdapter.
 */
@Module(complete = true, library = true)
public class ApplicationModule {
	/**
	 * Kept from construction so provideContext can ask it for the context when the graph first
	 * needs one.
	 */
	private final MainApplication _application;

	public ApplicationModule(MainApplication application) {
		_application = application;
	}

	@Provides @Singleton
	Context provideContext() {
		// Returns the application context rather than an activity's, so the singleton stays valid
		// as activities come and go.
		return _application.getApplicationContext();
	}

	@Provides
	AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService) {
		return entitlementService;
	}

	@Provides
	FolioViewGestureListener provideFolioViewGestureListener(FolioViewGestureListenerImpl listener) {
		return listener;
	}
}
