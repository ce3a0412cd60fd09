/*
 * Dagger binding that supplies WebViewUtils through its no-argument constructor; it has no
 * dependencies to link.
 */
package air.com.A4gamers.glitchandroid.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding to inject a {@link air.com.A4gamers.glitchandroid.web.WebViewUtils} instance.
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils>
        implements Provider<WebViewUtils> {

    public WebViewUtils$$InjectAdapter() {
        // The true flag marks the binding as singleton, matching the @Singleton annotation on
        // WebViewUtils.
        super("air.com.A4gamers.glitchandroid.web.WebViewUtils", "members/air.com.A4gamers.glitchandroid.web.WebViewUtils", true, WebViewUtils.class);
    }

    @Override
    public WebViewUtils get() {
        return new WebViewUtils();
    }
}
