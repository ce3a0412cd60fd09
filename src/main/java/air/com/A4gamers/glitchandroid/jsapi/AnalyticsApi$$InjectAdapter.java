/*
 * Wires AnalyticsApi into the Dagger object graph. attach resolves a TrackerService binding and
 * the JsApiService members injector, and get builds the instance through the constructor before
 * running the superclass field injection. attach must run before get or injectMembers, because
 * both read the bindings it stores.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The true flag marks this as a singleton binding, which matches the @Singleton annotation on
    // AnalyticsApi.
    super("air.com.A4gamers.glitchandroid.jsapi.AnalyticsApi", "members/air.com.A4gamers.glitchandroid.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("air.com.A4gamers.glitchandroid.analytics.TrackerService", AnalyticsApi.class);
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // JsApiService.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> injectedSupertypeBindings) {
    injectedBindings.add(trackerService);
    injectedSupertypeBindings.add(supertype);
  }

  @Override public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
