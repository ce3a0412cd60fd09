/*
 * Supplies AuthenticationApi to the Dagger object graph. attach looks up the
 * AuthenticationProvider binding and the JsApiService members injector, and getDependencies
 * reports both. get constructs the API with the provider and then runs superclass field injection.
 * attach has to run first, because get and injectMembers dereference the bindings it stores.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the @Singleton annotation on
    // AuthenticationApi.
    super("air.com.A4gamers.glitchandroid.jsapi.AuthenticationApi", "members/air.com.A4gamers.glitchandroid.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("air.com.A4gamers.glitchandroid.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> injectedSupertypeBindings) {
    injectedBindings.add(authenticationProvider);
    injectedSupertypeBindings.add(supertype);
  }

  @Override public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AuthenticationApi object) {
    // Only superclass members are injected here; AuthenticationApi's own dependency arrives
    // through the constructor.
    supertype.injectMembers(object);
  }

}
