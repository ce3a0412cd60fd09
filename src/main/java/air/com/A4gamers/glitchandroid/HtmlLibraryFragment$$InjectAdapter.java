/*
 * Dagger binding that builds and fills an HtmlLibraryFragment. The linker first calls attach so
 * that each injected field type is resolved to its own binding by key. getDependencies then
 * reports those three bindings so the linker can check and link them. get and injectMembers read
 * values from those same bindings, so attach must run before either is called. Every binding is
 * filed as a members dependency and none as a constructor dependency, because the fragment is
 * built through its no-argument constructor.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.analytics.TrackerServiceUtils;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code air.com.A4gamers.glitchandroid.HtmlLibraryFragment}.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment>
    implements Provider<HtmlLibraryFragment>, MembersInjector<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  /**
   * The first key serves plain provision and the "members/" key serves members injection. false
   * marks the binding as not singleton, so every get call builds a new fragment.
   */
  public HtmlLibraryFragment$$InjectAdapter() {
    super(
        "air.com.A4gamers.glitchandroid.HtmlLibraryFragment",
        "members/air.com.A4gamers.glitchandroid.HtmlLibraryFragment",
        false,
        HtmlLibraryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(final Linker linker) {
    // The class argument names the type that needs each binding, so the linker can report
    // HtmlLibraryFragment when a key cannot be resolved.
    this._preferencesService = (Binding<PreferencesService>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.utils.PreferencesService",
      HtmlLibraryFragment.class);
    this._settingsService = (Binding<SettingsService>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.configuration.SettingsService",
      HtmlLibraryFragment.class);
    this._trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding(
      "air.com.A4gamers.glitchandroid.analytics.TrackerServiceUtils",
      HtmlLibraryFragment.class);
  }

  @Override
  public void getDependencies(
      final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no arguments, and all three fields are
    // added as members dependencies.
    injectMembersBindings.add(this._preferencesService);
    injectMembersBindings.add(this._settingsService);
    injectMembersBindings.add(this._trackerServiceUtils);
  }

  @Override
  public HtmlLibraryFragment get() {
    // The object is built first and filled second. The fragment's own constructor also asks the
    // application graph to inject it, so the fields may be set twice.
    final HtmlLibraryFragment result = new HtmlLibraryFragment();
    this.injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(final HtmlLibraryFragment object) {
    // This writes package-visible fields directly, so the fields must stay non-private and in this
    // package.
    object._preferencesService = this._preferencesService.get();
    object._settingsService = this._settingsService.get();
    object._trackerServiceUtils = this._trackerServiceUtils.get();
  }
}
