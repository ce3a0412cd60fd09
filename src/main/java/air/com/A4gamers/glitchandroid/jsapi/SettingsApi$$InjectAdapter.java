/*
 * Builds SettingsApi instances for Dagger. It resolves the preferences and tracker services,
 * passes them to the @Inject constructor, and then lets the JsApiService superclass adapter fill
 * inherited fields. attach must run before get or injectMembers, since both read the bindings it
 * sets.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Auto-generated Dagger constructor+MembersInjector injector
 */
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<PreferencesService> preferenceService;
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Both keys are set, so this binding can provide new SettingsApi objects and also inject
    // members of existing ones; false means each get() builds a new instance.
    super("air.com.A4gamers.glitchandroid.jsapi.SettingsApi", "members/air.com.A4gamers.glitchandroid.jsapi.SettingsApi", false, SettingsApi.class);
  }

  @Override public void attach(Linker linker) {
    preferenceService = (Binding<PreferencesService>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.PreferencesService", SettingsApi.class);
    trackerService = (Binding<TrackerService>) linker.requestBinding("air.com.A4gamers.glitchandroid.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The two services go in getBindings because get() fetches them for the constructor; the
    // superclass only needs member injection.
    getBindings.add(preferenceService);
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override public SettingsApi get() {
    SettingsApi result = new SettingsApi(preferenceService.get(), trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsApi object) {
    // SettingsApi declares no @Inject fields, so only inherited members are injected.
    supertype.injectMembers(object);
  }
}
