/*
 * Builds and injects LibraryApi instances for the Dagger 1 graph. attach resolves the LibraryModel
 * binding needed by the constructor and the members binding of FolioApiService. get constructs the
 * instance with the model and then runs injectMembers. injectMembers only delegates to the
 * superclass binding, since LibraryApi declares no injected fields of its own.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from dagger.internal.codegen. This has not been vetted for readability, nor may the
 * implementation be changed!
 * <p>
 * Injects members declared on the superclass of the {@code air.com.A4gamers.glitchandroid.jsapi.LibraryApi}
 * class.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements MembersInjector<LibraryApi>, Provider<LibraryApi> {
  private Binding<FolioApiService> supertype;

  private Binding<LibraryModel> libraryModel;

  public LibraryApi$$InjectAdapter() {
    // The provide key lets the graph construct the class; the true singleton flag matches
    // @Singleton, so one shared instance is handed out.
    super("air.com.A4gamers.glitchandroid.jsapi.LibraryApi", "members/air.com.A4gamers.glitchandroid.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
	  libraryModel = (Binding<LibraryModel>)linker.requestBinding("air.com.A4gamers.glitchandroid.library.model.LibraryModel", LibraryApi.class);
    // Passing false for mustHaveInjections lets this resolve even if FolioApiService has no
    // injectable members.
    supertype = (Binding<FolioApiService>)linker.requestBinding(
        "members/air.com.A4gamers.glitchandroid.jsapi.FolioApiService", LibraryApi.class,
        false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	  // The constructor argument is a get dependency; the superclass binding is only a members
	  // dependency.
	  getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override public LibraryApi get() {
    // The constructor runs first, then member injection, so superclass fields are set before the
    // instance is returned.
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }
  
}
