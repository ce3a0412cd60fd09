/*
 * Dagger binding that builds DpsWebViewClient instances and fills their NetworkUtils field. attach
 * must run before get or injectMembers, because it resolves the NetworkUtils binding that both of
 * them read.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject a {@link air.com.A4gamers.glitchandroid.webview.DpsWebViewClient} instance.
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient>
        implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {

    private Binding<NetworkUtils> _networkUtils;

    public DpsWebViewClient$$InjectAdapter() {
        // The false flag makes the binding non-singleton, so every get() returns a new client.
        super("air.com.A4gamers.glitchandroid.webview.DpsWebViewClient", "members/air.com.A4gamers.glitchandroid.webview.DpsWebViewClient", false, DpsWebViewClient.class);
    }

    @Override
    public void attach(Linker linker) {
        _networkUtils = (Binding<NetworkUtils>)linker.requestBinding(
                "air.com.A4gamers.glitchandroid.utils.NetworkUtils", DpsWebViewClient.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // NetworkUtils goes in the members set because it is assigned to a field, not passed to
        // the constructor.
        injectMembersBindings.add(_networkUtils);
    }

    @Override
    public DpsWebViewClient get() {
        DpsWebViewClient result = new DpsWebViewClient();
        // The constructor also injects through the application graph, so the field is assigned
        // twice here; the second assignment comes from this binding.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DpsWebViewClient object) {
        object._networkUtils = _networkUtils.get();
    }
}
