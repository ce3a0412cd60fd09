/*
 * Supplies ConfigurationApi to the Dagger object graph. attach requests bindings for DeviceUtils,
 * ExternalIntentHandler and the JsApiService members injector, and getDependencies reports them.
 * get passes the two utilities to the constructor in that order and then runs superclass field
 * injection. attach must have run before get or injectMembers is called.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // Unlike the other API adapters here, the flag is false, which matches the absence of
    // @Singleton on ConfigurationApi. As a result, each get call builds a new instance.
    super("air.com.A4gamers.glitchandroid.jsapi.ConfigurationApi", "members/air.com.A4gamers.glitchandroid.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler", ConfigurationApi.class);
    // The "members/" key fetches JsApiService's field injector, which injectMembers then applies
    // to each new instance.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> injectedSupertypeBindings) {
    injectedBindings.add(deviceUtils);
    injectedBindings.add(externalIntentHandler);
    injectedSupertypeBindings.add(supertype);
  }

  @Override public ConfigurationApi get() {
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
