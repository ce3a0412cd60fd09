/*
 * Supplies DeviceApi to the Dagger object graph. attach resolves bindings for DeviceUtils,
 * NetworkUtils, PurchasingServiceFactory and the JsApiService members injector. getDependencies
 * lists the first three as direct dependencies and the last as the supertype dependency. get
 * builds the API with the three utilities in constructor order, then lets injectMembers fill the
 * superclass fields. Every method after the constructor relies on attach having populated the
 * fields first.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.purchasing.PurchasingServiceFactory;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The true flag registers a singleton binding, consistent with the @Singleton annotation on
    // DeviceApi.
    super("air.com.A4gamers.glitchandroid.jsapi.DeviceApi", "members/air.com.A4gamers.glitchandroid.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> injectedSupertypeBindings) {
    injectedBindings.add(deviceUtils);
    injectedBindings.add(networkUtils);
    injectedBindings.add(purchasingServiceFactory);
    injectedSupertypeBindings.add(supertype);
  }

  @Override public DeviceApi get() {
    // The three get calls run in parameter order, and each dependency's own binding decides
    // whether a shared or a fresh instance comes back.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
