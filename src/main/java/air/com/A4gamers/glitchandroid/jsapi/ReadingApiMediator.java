/*
 * Gathers seven JS-facing API services for one web view and names the events that announce them,
 * as a reading-specific kind of JsApiMediator. The constructor passes the web view up, then
 * registers each injected service under the name it reports. The two overrides supply the event
 * type strings the superclass uses.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator that exposes the reading related JS APIs to a web view.
 */
public class ReadingApiMediator extends JsApiMediator 
{
	@Inject TransactionApi _transactionApi;
	@Inject DialogApi _dialogApi;
	@Inject DeviceApi _deviceApi;
	@Inject ConfigurationApi _configurationApi;
	@Inject AnalyticsApi _analyticsApi;
	@Inject ReadingApi _readingApi;
	@Inject FolioDataApi _folioDataApi;
	
	
	public ReadingApiMediator(WebView webview) 
	{
		super(webview);
		
		// Add all APIs to the service collection
		_services.put(_readingApi.getName(), _readingApi);
		_services.put(_transactionApi.getName(), _transactionApi);
		_services.put(_dialogApi.getName(), _dialogApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
		_services.put(_folioDataApi.getName(), _folioDataApi);
	}
	
	
	@Override
	protected String getJsApiReadyEventType()
	{
		return "ReadingAPIReady";
	}


	@Override
	protected String getJsApiActionsEventType()
	{
		return "ReadingAPIActions";
	}
}
