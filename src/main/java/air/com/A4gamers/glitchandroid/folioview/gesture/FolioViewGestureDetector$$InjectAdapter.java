/*
 * Dagger binding that builds FolioViewGestureDetector objects: attach looks up the bindings for a
 * Context and a FolioViewGestureListener by their type-name keys, getDependencies reports those
 * two bindings, and get passes their current values to the detector's constructor. attach must run
 * before get or getDependencies, because until then both binding fields are null.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FolioViewGestureDetector>} that creates
 * {@link FolioViewGestureDetector} instances through its injectable constructor.
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector> implements Provider<FolioViewGestureDetector> {
  /**
   * Filled by attach and read on every get call.
   */
  private Binding<Context> context;
  private Binding<FolioViewGestureListener> listener;

  public FolioViewGestureDetector$$InjectAdapter() {
    super("air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureDetector", "members/air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureDetector", true, FolioViewGestureDetector.class);
  }

  /**
   * Requests the bindings for the constructor's dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", FolioViewGestureDetector.class);
    listener = (Binding<FolioViewGestureListener>)linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
  }

  /**
   * Reports the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
    bindings.add(context);
    bindings.add(listener);
  }

  /**
   * Each call builds a new detector from the values the two bindings supply at that moment.
   */
  @Override
  public FolioViewGestureDetector get() {
    return new FolioViewGestureDetector(context.get(), listener.get());
  }
}
