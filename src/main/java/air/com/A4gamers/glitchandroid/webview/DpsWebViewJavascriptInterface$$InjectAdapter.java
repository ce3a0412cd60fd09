/*
 * Dagger members injector that fills the NavigationController and ExternalIntentHandler fields of
 * an existing DpsWebViewJavascriptInterface. attach resolves both bindings first; injectMembers
 * then assigns one instance from each. The interface's constructor triggers this by calling the
 * application graph.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.folioview.controller.NavigationController;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject a {@link DpsWebViewJavascriptInterface} instance.
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
    private Binding<NavigationController> _navigationController;
    private Binding<ExternalIntentHandler> _externalIntentHandler;

    public DpsWebViewJavascriptInterface$$InjectAdapter() {
        // The null provide key and the absence of a Provider mean this binding never constructs
        // the interface, whose constructor needs a handler and an overlay id.
        super(null, "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void attach(Linker linker) {
        _navigationController = (Binding<NavigationController>) linker.requestBinding("air.com.A4gamers.glitchandroid.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
        _externalIntentHandler =  (Binding<ExternalIntentHandler>) linker.requestBinding("air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are field injections, so they go in the members set and nothing is
        // added to the get set.
        injectMembersBindings.add(_navigationController);
        injectMembersBindings.add(_externalIntentHandler);
    }

    @Override
    public void injectMembers(DpsWebViewJavascriptInterface dpsWebViewJavascriptInterface) {
        dpsWebViewJavascriptInterface._navigationController = _navigationController.get();
        dpsWebViewJavascriptInterface._externalIntentHandler = _externalIntentHandler.get();

    }
}
