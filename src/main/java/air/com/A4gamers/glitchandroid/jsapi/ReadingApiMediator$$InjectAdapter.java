/*
 * Injects a ReadingApiMediator's seven API fields for Dagger's runtime graph, then hands the same
 * object to the adapter of its JsApiMediator superclass. The linker calls attach first to turn
 * each key into a binding. getDependencies then reports those bindings as member-injection needs,
 * and only after that can injectMembers read them with get(). This adapter never creates
 * instances; it only fills fields of an object built elsewhere.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Auto-generated Dagger MembersInjector, which injects the fields of given targets.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  /**
   * Binding of the superclass's member injector, used so JsApiMediator's own injected fields are
   * filled after this class's fields.
   */
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key means no instance can be requested from this binding, only member
    // injection under the "members/" key; false marks it as not a singleton.
    super(null, "members/air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("air.com.A4gamers.glitchandroid.jsapi.FolioDataApi", ReadingApiMediator.class);
    // The two extra arguments let the superclass binding link even when the parent has no
    // injectable members, treating it as a library binding, so a plain parent class does not fail
    // linking.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go in the member-injection set and none in getBindings, because nothing is passed
    // to a constructor.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(ReadingApiMediator object) {
    // Fields are assigned in declaration order and before the superclass step; whether get()
    // returns a new or shared instance depends on how each type is bound.
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    supertype.injectMembers(object);
  }
}
