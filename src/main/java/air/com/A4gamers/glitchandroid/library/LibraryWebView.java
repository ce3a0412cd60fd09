/*
 * Web view that injects its dependencies, registers the library API mediator and loads its page,
 * all in its constructor; subclasses choose the page by overriding loadContent.
 */
package air.com.A4gamers.glitchandroid.library;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.jsapi.LibraryApiMediator;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.webview.DpsAbstractWebView;

import android.content.Context;
import android.util.AttributeSet;

import javax.inject.Inject;

/**
 * Web view of the HTML library page, with the library JS API.
 */
public class LibraryWebView extends DpsAbstractWebView {
	@Inject AssetUtils _assetUtils;

	public LibraryWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Injection has to come first, since loadContent reads _assetUtils.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		addJsApiMediator(new LibraryApiMediator(this));
		// Virtual dispatch runs a subclass's override here, before that subclass's constructor
		// body runs.
		loadContent();
	}

	@Override
	public boolean loadContent() {
		loadUrl(_assetUtils.getPageUrl(AssetUtils.HTML_LIBRARY_PAGE));
		return true;
	}
}
