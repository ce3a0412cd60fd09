/*
 * Supplies and fills ContentFactory instances for Dagger 1. attach looks up one binding per
 * injected field by its key, and getDependencies reports those bindings so the graph can link
 * them. get builds a ContentFactory with its no-argument constructor and then passes it to
 * injectMembers, which assigns each field from its binding. The six binding fields stay null until
 * attach has run, so attach must come before get or injectMembers.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.pdf.PdfManager;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** ContentFactory$$InjectAdapter — Dagger 1 injection binding. */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory> implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;

  public ContentFactory$$InjectAdapter() {
    // The keys are the provide key and the members key for ContentFactory; true marks the binding
    // as a singleton, matching the @Singleton on the class.
    super("air.com.A4gamers.glitchandroid.content.ContentFactory", "members/air.com.A4gamers.glitchandroid.content.ContentFactory", true, ContentFactory.class);
  }

  @Override public void attach(Linker linker) {
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("air.com.A4gamers.glitchandroid.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("air.com.A4gamers.glitchandroid.signal.SignalFactory", ContentFactory.class);
  }

  /**
   * All six go into the members-injection set and none into getBindings, because the constructor
   * takes no arguments and only field injection needs them.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_signalFactory);
  }

  @Override public ContentFactory get() {
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Overwrites each field with whatever its binding supplies, so calling this on an existing
   * object replaces all six dependencies.
   */
  @Override public void injectMembers(ContentFactory object) {
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
  }
}
