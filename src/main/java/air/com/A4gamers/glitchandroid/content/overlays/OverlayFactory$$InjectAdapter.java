/*
 * Supplies OverlayFactory instances to the Dagger 1 object graph by field injection. The linker
 * first calls attach to resolve one binding per injected field. getDependencies then reports those
 * bindings so the graph can validate and link them. After that, get builds a factory with the
 * no-argument constructor and hands it to injectMembers, which copies each resolved dependency
 * into the matching package-private field. attach must run before get or injectMembers, because
 * until then every binding field is null and the first .get() call would throw.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.MediaPlaybackManager;
import air.com.A4gamers.glitchandroid.content.RendererFactory;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.instantviewing.InstantViewingUtils;
import air.com.A4gamers.glitchandroid.pdf.PdfManager;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.utils.BitmapUtils;
import air.com.A4gamers.glitchandroid.utils.MediaUtils;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link air.com.A4gamers.glitchandroid.content.overlays.OverlayFactory}
 */
public final class OverlayFactory$$InjectAdapter extends Binding<OverlayFactory> implements MembersInjector<OverlayFactory>, Provider<OverlayFactory> {
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;
  private Binding<OverlayBindingActionService> _bindingService;
  private Binding<BitmapUtils> _bitmapUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<MediaPlaybackManager> _mediaManager;
  private Binding<MediaUtils> _mediaUtils;
  private Binding<InstantViewingUtils> _instantViewingUtils;

  public OverlayFactory$$InjectAdapter() {
    // The first key is the provide key and the second is the members-injection key, both built
    // from the class name. The true flag marks the binding as singleton, matching @Singleton on
    // OverlayFactory, so the graph reuses one instance.
    super("air.com.A4gamers.glitchandroid.content.overlays.OverlayFactory", "members/air.com.A4gamers.glitchandroid.content.overlays.OverlayFactory", true, OverlayFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of a field's declared type. Passing
    // OverlayFactory.class as the requester lets the linker name this class when a binding cannot
    // be found.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.content.RendererFactory", OverlayFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils", OverlayFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.image.BitmapFactory", OverlayFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("air.com.A4gamers.glitchandroid.pdf.PdfManager", OverlayFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel", OverlayFactory.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils", OverlayFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.signal.SignalFactory", OverlayFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService", OverlayFactory.class);
    _bindingService = (Binding<OverlayBindingActionService>) linker.requestBinding("air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService", OverlayFactory.class);
    _bitmapUtils = (Binding<BitmapUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.BitmapUtils", OverlayFactory.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor", OverlayFactory.class);
    _mediaManager = (Binding<MediaPlaybackManager>) linker.requestBinding("air.com.A4gamers.glitchandroid.content.MediaPlaybackManager", OverlayFactory.class);
    _mediaUtils = (Binding<MediaUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.MediaUtils", OverlayFactory.class);
    _instantViewingUtils = (Binding<InstantViewingUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.instantviewing.InstantViewingUtils", OverlayFactory.class);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go into injectMembersBindings and none into getBindings. Construction needs no
    // arguments, so every dependency is used only during field injection.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
    injectMembersBindings.add(_bindingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_mediaManager);
    injectMembersBindings.add(_mediaUtils);
    injectMembersBindings.add(_instantViewingUtils);
  }

  @Override
  public OverlayFactory get() {
    // The instance is built bare and becomes usable only after injectMembers fills its fields. The
    // singleton flag, not this method, keeps the graph at one instance.
    OverlayFactory result = new OverlayFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OverlayFactory object) {
    // The assignments write straight into OverlayFactory's package-private fields, which is why
    // this adapter sits in the same package. Each .get() asks that dependency's binding for its
    // instance.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
    object._bindingService = _bindingService.get();
    object._bitmapUtils = _bitmapUtils.get();
    object._executor = _executor.get();
    object._mediaManager = _mediaManager.get();
    object._mediaUtils = _mediaUtils.get();
    object._instantViewingUtils = _instantViewingUtils.get();
  }
}
