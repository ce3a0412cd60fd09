/*
 * Dagger binding that builds and fills a LibraryActivity. attach resolves a binding for each of
 * the eight injected fields, plus a members binding for the superclass PurchasingActivity.
 * getDependencies hands all nine to the linker as members dependencies, because construction takes
 * no arguments. injectMembers sets this class's fields first and then delegates to the superclass
 * binding, so the fields inherited from PurchasingActivity are filled by that class's own adapter.
 * attach must run before get or injectMembers, because they read the bindings it stores.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.auth.AuthProgressDialogFactory;
import air.com.A4gamers.glitchandroid.auth.AuthenticationHandlerFactory;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.purchasing.PurchasingActivity;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;
import air.com.A4gamers.glitchandroid.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code air.com.A4gamers.glitchandroid.LibraryActivity}.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity>
    implements Provider<LibraryActivity>, MembersInjector<LibraryActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<LibraryModel> _libraryModel;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<AssetUtils> _assetUtils;
  /**
   * This holds the members-injection binding of the superclass rather than a value. It is used
   * only to inject the fields PurchasingActivity declares.
   */
  private Binding<PurchasingActivity> supertype;

  /**
   * false marks the binding as not singleton, so each get call creates a new activity instance.
   */
  public LibraryActivity$$InjectAdapter() {
    super(
        "air.com.A4gamers.glitchandroid.LibraryActivity",
        "members/air.com.A4gamers.glitchandroid.LibraryActivity",
        false,
        LibraryActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(final Linker linker) {
    this._deviceUtils = (Binding<DeviceUtils>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.utils.DeviceUtils",
      LibraryActivity.class);
    this._libraryModel = (Binding<LibraryModel>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.library.model.LibraryModel",
      LibraryActivity.class);
    this._externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler",
      LibraryActivity.class);
    this._authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.auth.AuthenticationHandlerFactory",
      LibraryActivity.class);
    this._authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.auth.AuthProgressDialogFactory",
      LibraryActivity.class);
    this._networkUtils = (Binding<NetworkUtils>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.utils.NetworkUtils",
      LibraryActivity.class);
    this._settingsService = (Binding<SettingsService>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.configuration.SettingsService",
      LibraryActivity.class);
    this._assetUtils = (Binding<AssetUtils>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.utils.AssetUtils",
      LibraryActivity.class);
    // The key is requested under the "members/" prefix, so the linker returns the superclass's
    // members injector and not a provider for a PurchasingActivity instance.
    this.supertype = (Binding<PurchasingActivity>)
      linker.requestBinding(
        "members/air.com.A4gamers.glitchandroid.purchasing.PurchasingActivity",
        LibraryActivity.class,
        false, true);
  }

  @Override
  public void getDependencies(
      final Set<Binding<?>> bindings,
      final Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this._deviceUtils);
    injectMembersBindings.add(this._libraryModel);
    injectMembersBindings.add(this._externalIntentHandler);
    injectMembersBindings.add(this._authenticationHandlerFactory);
    injectMembersBindings.add(this._authProgressDialogFactory);
    injectMembersBindings.add(this._networkUtils);
    injectMembersBindings.add(this._settingsService);
    injectMembersBindings.add(this._assetUtils);
    // The supertype is listed so the linker links it too. Without it, the call to injectMembers on
    // it could run against an unlinked binding.
    injectMembersBindings.add(this.supertype);
  }

  @Override
  public LibraryActivity get() {
    // The activity is constructed directly here. Its constructor also injects itself through the
    // application graph.
    final LibraryActivity result = new LibraryActivity();
    this.injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(final LibraryActivity object) {
    object._deviceUtils = this._deviceUtils.get();
    object._libraryModel = this._libraryModel.get();
    object._externalIntentHandler = this._externalIntentHandler.get();
    object._authenticationHandlerFactory = this._authenticationHandlerFactory.get();
    object._authProgressDialogFactory = this._authProgressDialogFactory.get();
    object._networkUtils = this._networkUtils.get();
    object._settingsService = this._settingsService.get();
    object._assetUtils = this._assetUtils.get();
    // The superclass is injected after this class's own fields, so by the time any
    // PurchasingActivity code runs from here, both levels are filled.
    this.supertype.injectMembers(object);
  }
}
