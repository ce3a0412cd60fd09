/*
 * Reuses LibraryWebView's injection and JS API but loads the banner page, because the superclass
 * constructor calls this override and _assetUtils is already injected by then.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.utils.AssetUtils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The entitlement banner at the top of the cover grid: the banner page, with the library JS API.
 */
public class EntitlementBannerView extends LibraryWebView {
	public EntitlementBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean loadContent() {
		loadUrl(_assetUtils.getPageUrl(AssetUtils.BANNER_PAGE));
		return true;
	}
}
