/*
 * Bridges analytics calls from JavaScript to the native TrackerService. The bridge delivers a
 * JsApiAction whose data names a method and carries an event with a variables object. call reads
 * those fields and forwards them to trackFolioPurchaseExtra for purchase start and purchase
 * complete, or to trackCustom for the ten numbered custom events. getInitJson only gives the page
 * the service's path, and this class pushes no updates back.
 */
package air.com.A4gamers.glitchandroid.jsapi;

import air.com.A4gamers.glitchandroid.analytics.PurchaseType;
import air.com.A4gamers.glitchandroid.analytics.TrackEventType;
import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi implementation for analytics service
 */
@Singleton
public class AnalyticsApi extends JsApiService {

    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override public String getName() {
        // The same string is sent as the "path" value in getInitJson.
        return "analyticsService";
    }

    @Override protected JSONObject getInitJson() {

        JSONObject initJson = null;
        try {
            initJson = new JSONObject();
            initJson.put("path", getName());
        } catch (JSONException e) {
            // On JSONException the error is logged and null is returned instead of a partly built
            // object.
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }

        return initJson;
    }

    @Override protected void call(JsApiAction action) {

        try {
            // getString and getJSONObject throw JSONException when a key is missing or has the
            // wrong type. A payload without "method", "event" or "event.variables" therefore ends
            // in the catch below and nothing is tracked, and this holds for trackCustomEvent too.
            String method = action.data.getString("method");

            JSONObject event = action.data.getJSONObject("event");
            JSONObject variables = event.getJSONObject("variables");

            if ( method.equals("trackPurchaseStart") ) {
                // optString yields "" for absent variables, so missing fields reach the tracker as
                // empty strings rather than null. The purchase price slot gets "" at purchase
                // start even when the page sent a price, and the two null arguments are never
                // filled from JavaScript.
                _trackerService.trackFolioPurchaseExtra(
                    TrackEventType.FOLIO_PURCHASE_START,
                    PurchaseType.fromString(variables.optString("entitlementCategory")),
                    variables.optString("productId"),
                    "",
                    variables.optString("folioManifestId"),
                    "", // purchasePrice
                    null,
                    null,
                    variables.optString("screenId"),
                    variables.optString("stackId"),
                    variables.optString("stackTitle"),
                    variables.optString("customVariable1"),
                    variables.optString("customVariable2"),
                    variables.optString("customVariable3"),
                    variables.optString("customVariable4"),
                    variables.optString("customVariable5"),
                    variables.optString("customVariable6"),
                    variables.optString("customVariable7"),
                    variables.optString("customVariable8"),
                    variables.optString("customVariable9"),
                    variables.optString("customVariable10")
                );
            } else if ( method.equals("trackPurchaseComplete") ) {
                // Uses the same argument layout as the start event, but with
                // FOLIO_PURCHASE_COMPLETE and the page's purchasePrice passed through.
                _trackerService.trackFolioPurchaseExtra(
                    TrackEventType.FOLIO_PURCHASE_COMPLETE,
                    PurchaseType.fromString(variables.optString("entitlementCategory")),
                    variables.optString("productId"),
                    "",
                    variables.optString("folioManifestId"),
                    variables.optString("purchasePrice"),
                    null,
                    null,
                    variables.optString("screenId"),
                    variables.optString("stackId"),
                    variables.optString("stackTitle"),
                    variables.optString("customVariable1"),
                    variables.optString("customVariable2"),
                    variables.optString("customVariable3"),
                    variables.optString("customVariable4"),
                    variables.optString("customVariable5"),
                    variables.optString("customVariable6"),
                    variables.optString("customVariable7"),
                    variables.optString("customVariable8"),
                    variables.optString("customVariable9"),
                    variables.optString("customVariable10")
                );
            } else if ( method.equals("trackCustomEvent") ) {
                // The event name is read from the event object itself, not from variables. For
                // example, {"analyticsEvent":"customEvent3"} maps to CUSTOM_EVENT3.
                TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));
                // Names outside customEvent1 to customEvent10 give null, and the call is dropped
                // without a log entry.
                if(eventType != null) {
                    _trackerService.trackCustom(
                        eventType,
                        variables.optString("productId"),
                        variables.optString("folioManifestId"),
                        variables.optString("purchasePrice"),
                        variables.optString("screenId"),
                        variables.optString("stackId"),
                        variables.optString("stackTitle"),
                        variables.optString("customVariable1"),
                        variables.optString("customVariable2"),
                        variables.optString("customVariable3"),
                        variables.optString("customVariable4"),
                        variables.optString("customVariable5"),
                        variables.optString("customVariable6"),
                        variables.optString("customVariable7"),
                        variables.optString("customVariable8"),
                        variables.optString("customVariable9"),
                        variables.optString("customVariable10")
                    );

                }
            } else {
                // Reached for any method other than the three above; the action is logged and
                // otherwise ignored.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive strings "customEvent1" to "customEvent10" onto the matching
     * TrackEventType. Null input, or any other string such as "CustomEvent1" or "customEvent11",
     * returns null.
     */
    private TrackEventType getCustomEventType(String event) {
        TrackEventType eventType = null;
        if(event != null) {
            if(event.equals("customEvent1")) {
                eventType = TrackEventType.CUSTOM_EVENT1;
            } else if(event.equals("customEvent2")) {
                eventType = TrackEventType.CUSTOM_EVENT2;
            } else if(event.equals("customEvent3")) {
                eventType = TrackEventType.CUSTOM_EVENT3;
            } else if(event.equals("customEvent4")) {
                eventType = TrackEventType.CUSTOM_EVENT4;
            } else if(event.equals("customEvent5")) {
                eventType = TrackEventType.CUSTOM_EVENT5;
            } else if(event.equals("customEvent6")) {
                eventType = TrackEventType.CUSTOM_EVENT6;
            } else if(event.equals("customEvent7")) {
                eventType = TrackEventType.CUSTOM_EVENT7;
            } else if(event.equals("customEvent8")) {
                eventType = TrackEventType.CUSTOM_EVENT8;
            } else if(event.equals("customEvent9")) {
                eventType = TrackEventType.CUSTOM_EVENT9;
            } else if(event.equals("customEvent10")) {
                eventType = TrackEventType.CUSTOM_EVENT10;
            }
        }
        return eventType;
    }
}
