/*
 * Dagger members injector for DpsWebViewGestureListener: it sets the TrackerService field, then
 * injects the fields of OnGestureListener.SimpleOnGestureListener through the supertype binding.
 * It has a null provide key and no Provider, so it only fills instances that already exist, such
 * as a listener whose constructor calls the application graph.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject a {@link DpsWebViewGestureListener} instance.
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener>
        implements MembersInjector<DpsWebViewGestureListener> {
    private Binding<TrackerService> _trackerService;
    private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

    public DpsWebViewGestureListener$$InjectAdapter() {
        super(null, "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
    }

    @Override
    public void attach(Linker linker) {
        _trackerService = (Binding<TrackerService>) linker.requestBinding("air.com.A4gamers.glitchandroid.analytics.TrackerService", DpsWebViewGestureListener.class);
        // The supertype is requested by its members key, so the superclass's fields are injected
        // by that class's own binding.
        supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/air.com.A4gamers.glitchandroid.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_trackerService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DpsWebViewGestureListener dpsWebViewGestureListener) {
        dpsWebViewGestureListener._trackerService = _trackerService.get();
        // The listener's own field is set first, then the superclass's fields; both bindings must
        // already be attached.
        supertype.injectMembers(dpsWebViewGestureListener);
    }
}
