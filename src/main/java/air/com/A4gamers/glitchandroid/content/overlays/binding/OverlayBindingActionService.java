/*
 * Turns overlay event bindings into navigation. handleEvent filters the bindings by event type and
 * opens each matching action's URI, first through a confirmation dialog when the action asks for
 * one. openLink sends navto and goto URIs to NavigationController and every other scheme to
 * ExternalIntentHandler, along with the overlay id.
 */
package air.com.A4gamers.glitchandroid.content.overlays.binding;

import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.foliomodel.OnEventOverlayBinding;
import air.com.A4gamers.glitchandroid.foliomodel.OpenLinkAction;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.folioview.controller.NavigationController;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the actions that overlays bind to their events.
 */
@Singleton
public class OverlayBindingActionService
{
	private final NavigationController _navigationController;
	private final ExternalIntentHandler _externalIntentHandler;

	@Inject
	public OverlayBindingActionService(NavigationController navigationController, ExternalIntentHandler externalIntentHandler)
	{
		_navigationController = navigationController;
		_externalIntentHandler = externalIntentHandler;
	}

	/**
	 * Runs the action of each of the overlay's bindings of the event type; a link that requests
	 * confirmation opens once the user agrees in a dialog on the given (activity) context.
	 */
	public void handleEvent(Context context, Overlay overlay, List<OnEventOverlayBinding> bindings, OnEventOverlayBinding.Type type)
	{
		// Every matching binding runs, in list order; an empty list does nothing, and two bindings
		// that ask for confirmation open two dialogs.
		for (OnEventOverlayBinding binding : bindings) {
			final OpenLinkAction action = binding.action;
			if (binding.type != type) {
				continue;
			}
			// The dialog needs an activity context, and the link opens only on OK; cancel
			// dismisses the dialog with nothing done.
			if (action.requestNavigationConfirmation) {
				new AlertDialog.Builder(context)
						.setMessage(context.getString(R.string.overlay_open_link_confirm, action.uri))
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Runs later, on the OK click, after the loop has finished.
								openLink(overlay.id, action.uri);
							}
						})
						.show();
			} else {
				openLink(overlay.id, action.uri);
			}
		}
	}

	/**
	 * navto: an article of the current folio, goto: a folio, other links in the app that handles them.
	 */
	private void openLink(String overlayId, Uri uri)
	{
		String scheme = uri.getScheme();
		// The scheme match ignores case; a URI without a scheme gives null, which matches neither
		// branch and goes to the external handler.
		if ("navto".equalsIgnoreCase(scheme)) {
			_navigationController.handleNavToUri(uri);
		} else if ("goto".equalsIgnoreCase(scheme)) {
			_navigationController.handleGoToUri(uri);
		} else {
			// OverlayType names only web overlays so far.
			_externalIntentHandler.handleUriWithAnalytics(uri, overlayId, null);
		}
	}
}
