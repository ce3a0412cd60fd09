/*
 * Fills the four @Inject fields of a CoverGridView from Dagger's runtime graph. attach resolves
 * each field's type into a binding, and getDependencies reports those bindings as member-injection
 * needs. injectMembers then copies one instance from each binding into the view, which asks for
 * this from its own constructor through the application graph. Nothing here creates CoverGridView
 * objects, and there is no superclass step.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Auto-generated Dagger MembersInjector, which injects the fields of given targets.
 */
public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // The null provide key makes this a member injector only; views are constructed elsewhere and
    // passed in.
    super(null, "members/air.com.A4gamers.glitchandroid.library.CoverGridView", false, CoverGridView.class);
  }

  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("air.com.A4gamers.glitchandroid.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("air.com.A4gamers.glitchandroid.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.AssetUtils", CoverGridView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every field is injected directly, so all four go in the member-injection set.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override public void injectMembers(CoverGridView object) {
    // Fields are written directly, which is why they are not private in CoverGridView.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }
}
