/*
 * Tells Dagger 1 how to build ApplicationModule's bindings without reflection. The constructor
 * passes the module's entry points and flags, and getBindings registers one ProvidesBinding per
 * @Provides method, each under its type's key string. Each nested binding keeps the module
 * instance and calls the matching module method in get(). The two with a parameter ask the Linker
 * in attach() for the parameter type's binding, list it in getDependencies so graph validation
 * sees it, and pull a value from it on each get(). Dagger's linker runs attach before any get, so
 * the dependency fields are set by then.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;
import air.com.A4gamers.glitchandroid.entitlement.EntitlementService;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListener;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * The adapter that Dagger 1 loads for {@link ApplicationModule}, written by hand: the app builds
 * with no annotation processor.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The "members/" key of every class that calls inject(this) on the graph or is fetched with
   * get(). A class missing here fails with "No inject registered for members/...".
   */
  private static final String[] INJECTS = {
    // start and library screens
    "members/air.com.A4gamers.glitchandroid.persistence.UpgradeHelper",
    "members/air.com.A4gamers.glitchandroid.persistence.ViewerDatabaseHelper",
    "members/air.com.A4gamers.glitchandroid.LibraryActivity",
    "members/air.com.A4gamers.glitchandroid.HtmlLibraryFragment",
    "members/air.com.A4gamers.glitchandroid.library.CoverGridView",
    "members/air.com.A4gamers.glitchandroid.NativeLibraryFragment",
    "members/air.com.A4gamers.glitchandroid.library.LibraryWebView",
    "members/air.com.A4gamers.glitchandroid.library.EntitlementBannerView",
    // sign-in, analytics, settings
    "members/air.com.A4gamers.glitchandroid.auth.AuthenticationFragment",
    "members/air.com.A4gamers.glitchandroid.library.settings.SettingsActivity",
    // JS API and web views
    "members/air.com.A4gamers.glitchandroid.web.WebViewUtils",
    "members/air.com.A4gamers.glitchandroid.jsapi.JsApiMediator",
    "members/air.com.A4gamers.glitchandroid.jsapi.LibraryApiMediator",
    "members/air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator",
    "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewClient",
    "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewGestureListener",
    "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewJavascriptInterface",
    "members/air.com.A4gamers.glitchandroid.library.model.LibraryModel",
    "members/air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel",
    // folio content
    "members/air.com.A4gamers.glitchandroid.content.overlays.ImageOverlayView",
    "members/air.com.A4gamers.glitchandroid.content.overlays.CrossfadeOverlayView",
    // folio content: tiles and gestures
    "members/air.com.A4gamers.glitchandroid.content.AssetView",
    "members/air.com.A4gamers.glitchandroid.content.CrossfadeView",
    "members/air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl",
    "members/air.com.A4gamers.glitchandroid.content.ContentFactory",
    "members/air.com.A4gamers.glitchandroid.content.overlays.OverlayFactory",
    "members/air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureDetector",
  };
  /**
   * No class has static fields injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // The flags are overrides, complete and library, as on the @Module annotation.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Each key is the provided type's fully qualified name with no qualifier. It must match exactly
   * the key that injection points and requestBinding ask for, or the graph reports the binding as
   * missing.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ApplicationModule module) {
    bindings.contributeProvidesBinding("android.content.Context",
        new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("air.com.A4gamers.glitchandroid.auth.AuthenticationProvider",
        new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListener",
        new ProvideFolioViewGestureListenerProvidesAdapter(module));
  }

  /**
   * A binding for {@code android.content.Context}, the application context.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // IS_SINGLETON mirrors @Singleton on provideContext, so the graph calls provideContext once
      // and hands the same Context to every later request.
      super("android.content.Context", IS_SINGLETON, "air.com.A4gamers.glitchandroid.ApplicationModule", "provideContext");
      this.module = module;
      // Marked as a library binding so the graph does not flag it when nothing in this module's
      // injects uses it.
      setLibrary(true);
    }

    @Override
    public Context get() {
      // The binding has no dependencies, so this class needs no attach or getDependencies
      // override.
      return module.provideContext();
    }
  }

  /**
   * A binding for {@code AuthenticationProvider}: the EntitlementService singleton.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<AuthenticationProvider>
      implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Set by attach and null until the linker has run.
     */
    private Binding<EntitlementService> entitlementService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // NOT_SINGLETON means each injection calls provideAuthenticationProvider again, so whether
      // callers share one object depends only on how EntitlementService itself is bound.
      super("air.com.A4gamers.glitchandroid.auth.AuthenticationProvider", NOT_SINGLETON, "air.com.A4gamers.glitchandroid.ApplicationModule", "provideAuthenticationProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The second argument names the requester, which is reported if the key cannot be bound.
      entitlementService = (Binding<EntitlementService>) linker.requestBinding(
          "air.com.A4gamers.glitchandroid.entitlement.EntitlementService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph check the whole chain at validation time, rather
      // than failing first at get().
      getBindings.add(entitlementService);
    }

    @Override
    public AuthenticationProvider get() {
      // Resolves the EntitlementService first and passes it to the module, which returns that same
      // object as the AuthenticationProvider.
      return module.provideAuthenticationProvider(entitlementService.get());
    }
  }

  /**
   * A binding for {@code FolioViewGestureListener}: its one implementation.
   */
  public static final class ProvideFolioViewGestureListenerProvidesAdapter extends ProvidesBinding<FolioViewGestureListener>
      implements Provider<FolioViewGestureListener> {
    private final ApplicationModule module;
    /**
     * Set by attach, like entitlementService in the adapter above.
     */
    private Binding<FolioViewGestureListenerImpl> listener;

    public ProvideFolioViewGestureListenerProvidesAdapter(ApplicationModule module) {
      // NOT_SINGLETON, so each request resolves FolioViewGestureListenerImpl's binding again.
      super("air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListener", NOT_SINGLETON, "air.com.A4gamers.glitchandroid.ApplicationModule", "provideFolioViewGestureListener");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks for the concrete class's own binding; that key differs from this adapter's key, so
      // the lookup does not lead back to the interface.
      listener = (Binding<FolioViewGestureListenerImpl>) linker.requestBinding(
          "air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(listener);
    }

    @Override
    public FolioViewGestureListener get() {
      // The module returns the implementation unchanged, typed as the interface.
      return module.provideFolioViewGestureListener(listener.get());
    }
  }
}
