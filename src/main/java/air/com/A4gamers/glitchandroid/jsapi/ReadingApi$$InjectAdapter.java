/*
 * Builds and injects ReadingApi instances for the Dagger 1 graph. attach resolves the
 * FolioViewModel binding used as the constructor argument, plus the members binding of
 * FolioApiService. get constructs the instance and then runs injectMembers. injectMembers only
 * delegates to the superclass binding, because ReadingApi declares no injected fields of its own.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from dagger.internal.codegen. This has not been vetted for readability, nor may the
 * implementation be changed!
 * <p>
 * Injects members declared on the superclass of the {@code air.com.A4gamers.glitchandroid.jsapi.ReadingApi}
 * class.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements MembersInjector<ReadingApi>, Provider<ReadingApi> {
  private Binding<FolioApiService> supertype;

  private Binding<FolioViewModel> folioViewModel;

  public ReadingApi$$InjectAdapter() {
    // The provide key allows construction; the true singleton flag matches @Singleton, so one
    // instance is shared.
    super("air.com.A4gamers.glitchandroid.jsapi.ReadingApi", "members/air.com.A4gamers.glitchandroid.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
	  folioViewModel = (Binding<FolioViewModel>)linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel", ReadingApi.class);
    // false for mustHaveInjections lets this resolve even if FolioApiService has no injectable
    // members.
    supertype = (Binding<FolioApiService>)linker.requestBinding(
      "members/air.com.A4gamers.glitchandroid.jsapi.FolioApiService", ReadingApi.class,
      false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	  // The constructor argument is a get dependency; the superclass binding is a members
	  // dependency.
	  getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override public ReadingApi get() {
    // Constructor first, then member injection, so superclass fields are set before return.
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }
  
}
