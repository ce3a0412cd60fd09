/*
 * Turns a folio overlay model into the view that displays it, choosing the builder from the
 * overlay's runtime type. Most types are passed straight to their view class together with
 * whichever injected services that view needs. Image overlays are picked per orientation and, when
 * a placeholder or PDF viewport layer is involved, wrapped in a crossfade view. Hyperlink overlays
 * are rebuilt as a ButtonOverlay with a click-to-open-link binding and reuse the button path. The
 * multi-state view and its state views receive this factory itself. The injected fields stay null
 * until the Dagger adapter fills them, so the factory is usable only once obtained from the graph.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.analytics.overlays.OverlayTracker;
import air.com.A4gamers.glitchandroid.content.LoadPriority;
import air.com.A4gamers.glitchandroid.content.MediaPlaybackManager;
import air.com.A4gamers.glitchandroid.content.RendererFactory;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.content.overlays.web.WebOverlayView;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.Asset;
import air.com.A4gamers.glitchandroid.foliomodel.AudioOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.ButtonOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.Dimension;
import air.com.A4gamers.glitchandroid.foliomodel.HyperlinkOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.ImageOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.ImagePanOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.ImageSequenceOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.MultiStateOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.OnEventOverlayBinding;
import air.com.A4gamers.glitchandroid.foliomodel.OpenLinkAction;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.foliomodel.PdfAsset;
import air.com.A4gamers.glitchandroid.foliomodel.RasterAsset;
import air.com.A4gamers.glitchandroid.foliomodel.ScrollableFrameOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.VideoOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.WebviewOverlay;
import air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.folioview.model.VideoOverlayViewModel;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.instantviewing.InstantViewingUtils;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.pdf.PdfManager;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.utils.BitmapUtils;
import air.com.A4gamers.glitchandroid.utils.MediaUtils;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.content.Context;
import android.graphics.Rect;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory which creates overlay content for different types of overlays.
 */
@Singleton
public class OverlayFactory {

	/**
	 * These fields are package-private so the generated adapter can assign them directly. Each one
	 * is a shared service handed through to the overlay views this factory creates.
	 */
	@Inject RendererFactory _rendererFactory;
	@Inject FolioViewUtils _folioViewUtils;
    @Inject BitmapFactory _bitmapFactory;
    @Inject PdfManager _pdfManager;
    @Inject FolioViewModel _folioViewModel;
    @Inject ThreadUtils _threadUtils;
    @Inject SignalFactory _signalFactory;
    @Inject ActivityLifecycleService _activityLifecycleService;
    @Inject OverlayBindingActionService _bindingService;
    @Inject BitmapUtils _bitmapUtils;
    @Inject BackgroundExecutor _executor;
    @Inject MediaPlaybackManager _mediaManager;
    @Inject MediaUtils _mediaUtils;
    @Inject InstantViewingUtils _instantViewingUtils;

	/**
	 * Gets an IOverlayView for the specified Overlay.
	 */
	public IOverlayView contentForOverlay(Context context, Article article,
    		Overlay overlay, IOverlayDataStore dataStore, Orientation orientation)
	{
		// The type tests run in this order and the first match wins. Hyperlink overlays therefore
		// go through their translating builder before the container and button branches are
		// checked.
		if(overlay instanceof ImageOverlay) {
			return contentForImageOverlay(context, article, (ImageOverlay)overlay, orientation);
			
		} else if(overlay instanceof HyperlinkOverlay) {
    		return contentForHyperlinkOverlay(context, article, (HyperlinkOverlay)overlay, dataStore, orientation);
    		
    	} else if(overlay instanceof MultiStateOverlay) {
    		return contentForContainerOverlay(context, article, (MultiStateOverlay)overlay, dataStore, orientation);
    		
    	} else if(overlay instanceof ButtonOverlay) {
    		return contentForButtonOverlay(context, article, (ButtonOverlay)overlay, dataStore, orientation);
    		
    	} else if(overlay instanceof WebviewOverlay) {
    		return new WebOverlayView(context, article, (WebviewOverlay)overlay,
                    dataStore, _activityLifecycleService, _signalFactory);

        } else if(overlay instanceof VideoOverlay) {
    		// The view model comes from the shared folio view model rather than from the overlay,
    		// and the cast assumes it returns a VideoOverlayViewModel for video overlays.
    		VideoOverlayViewModel overlayViewModel =
    				(VideoOverlayViewModel) _folioViewModel.getOverlay(overlay, article);
    		return new VideoOverlayView(context, article,
    				overlayViewModel, orientation, _bindingService, _activityLifecycleService, _signalFactory);

		} else if(overlay instanceof ScrollableFrameOverlay) {
            return new ScrollableFrameOverlayView(context, article, (ScrollableFrameOverlay)overlay,
                    orientation, _signalFactory);

        } else if(overlay instanceof ImageSequenceOverlay) {
            return new ImageSequenceOverlayView(article, (ImageSequenceOverlay)overlay,
                    context, orientation, _bitmapUtils, _activityLifecycleService);

        } else if(overlay instanceof ImagePanOverlay) {
            return new ImagePanOverlayView(context, article, (ImagePanOverlay)overlay, orientation, _signalFactory);
        } else if(overlay instanceof AudioOverlay) {
        	return new AudioOverlayView(context, article, (AudioOverlay)overlay, orientation, _bindingService,
        	        _executor, _activityLifecycleService, _threadUtils, _mediaUtils, _mediaManager, _instantViewingUtils,
        	         _bitmapFactory, _bitmapUtils, _signalFactory);

        }
    	
    	// Any overlay type not matched above gets no view, so callers must handle a null result.
    	return null;
    }
    
    private IOverlayView contentForImageOverlay(Context context, Article article,
    		ImageOverlay overlay, Orientation orientation)
    {
    	// Establish asset and placeholder asset.
		Asset asset = null;
		Asset placeholderAsset = null;
		// Any orientation other than PORTRAIT falls through to the landscape asset and thumbnail.
		if(orientation == Orientation.PORTRAIT) {
			asset = overlay.portraitAsset;
			placeholderAsset = overlay.portraitPdfThumbnail;
		} else {
			asset = overlay.landscapeAsset;
			placeholderAsset = overlay.landscapePdfThumbnail;
		}
		
		// Get out now if no asset provided.
		if(asset == null) {
			// Without a main asset there is nothing to render, so no view is built even if a
			// placeholder thumbnail exists.
			DpsLog.w(DpsLogCategory.OVERLAYS, "OverlayFactory.contentForImageOverlay asset is NULL for %s", orientation);
			return null;
		}
		boolean isPdf = asset instanceof PdfAsset;
		
		// If appropriate, create placeholder view.
		ImageOverlayView placeholderView = null;
		if(placeholderAsset != null) {
			// The placeholder's renderer depends on the main asset's type. For a PDF it renders
			// the thumbnail asset itself, while for a raster asset it is the main asset's
			// renderer. The final argument is true only for non-PDF assets, here and in every
			// other layer.
			placeholderView = new ImageOverlayView(context, article, overlay,
					placeholderAsset, orientation,
					isPdf ? _rendererFactory.rendererForAsset(article, placeholderAsset) :
						_rendererFactory.rendererForAsset(article, asset),
					LoadPriority.ContentType.OVERLAY_BACKGROUND, _signalFactory, !isPdf);
		}
		
		// Create content layer view.
		IOverlayView contentLayerView = null;
		if(isPdf) {
			// A PDF content layer uses the PDF renderer with the flags true, false, while the
			// viewport layer below uses true, true. Raster assets get the generic renderer.
			contentLayerView = new ImageOverlayView(context, article, overlay,
					asset, orientation, _rendererFactory.rendererForPdfAsset(article,
					(PdfAsset)asset, true, false), LoadPriority.ContentType.OVERLAY, _signalFactory, !isPdf);
			
		} else {
			contentLayerView = new ImageOverlayView(context, article, overlay,
					asset, orientation, _rendererFactory.rendererForAsset(article, asset),
					LoadPriority.ContentType.OVERLAY, _signalFactory, !isPdf);
		}
		
		// Create viewport view for PDF assets.
		ImageOverlayView viewportLayerView = null;
		if(isPdf){
			viewportLayerView = new ImageOverlayView(context, article, overlay,
					asset, orientation, _rendererFactory.rendererForPdfAsset(article,
					(PdfAsset)asset, true, true), LoadPriority.ContentType.OVERLAY_VIEWPORT, _signalFactory, !isPdf);
		}
		
		// If crossfade layer view exists, create crossfade view controller, else return content view.
		IOverlayView view = contentLayerView;
		// A PDF asset always gets a viewport layer, so PDF overlays are always wrapped. A raster
		// overlay is wrapped only when it has a thumbnail. For example, a raster asset without a
		// portrait thumbnail in portrait returns the bare content view.
		if(viewportLayerView != null || placeholderView != null){
			view = new CrossfadeOverlayView(context, LoadPriority.ContentType.OVERLAY,
                    placeholderView, contentLayerView, viewportLayerView, _signalFactory, article, overlay, -1);
		}
		
		// The description is set on the outermost view returned, either the crossfade wrapper or
		// the plain content view.
		if(overlay.contentDescriptionForAutomation != null) {
			view.getView().setContentDescription(overlay.contentDescriptionForAutomation);
		}
		
		return view;
    }

	private ButtonOverlayView contentForHyperlinkOverlay(Context context, Article article,
			HyperlinkOverlay overlay, IOverlayDataStore dataStore, Orientation orientation)
	{		
		// If top level bounds is null, don't create content for this overlay.
		Rect topLevelBounds = null;
		// The same rule applies here: anything other than PORTRAIT uses landscapeBounds, and
		// missing bounds for that orientation mean no view.
		if(orientation == Orientation.PORTRAIT) {
			topLevelBounds = overlay.portraitBounds;
		} else {
			topLevelBounds = overlay.landscapeBounds;
		}		
		if(topLevelBounds == null) {
			return null;
		}
		
		// Create button overlay that contains on-click binding and explicit asset references.
		ButtonOverlay translatedButton = new ButtonOverlay(overlay.id);
		// The translated button keeps the hyperlink's id and both sets of bounds, so its layout
		// and automation label match the original overlay.
		translatedButton.portraitBounds = overlay.portraitBounds;
		translatedButton.landscapeBounds = overlay.landscapeBounds;
		translatedButton.contentDescriptionForAutomation = overlay.contentDescriptionForAutomation;
		
		// Bindings
		OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
		binding.action = new OpenLinkAction(overlay.uri, overlay.requestNavigationConfirmation);
		translatedButton.bindings.add(binding);
		
		// Create assets, which are of same dims as top level overlay bounds, shared by both orientations.
		if(overlay.upStateAssetUri != null) {
			// The asset size comes from the bounds of the orientation at creation time, and one
			// asset is shared by both orientations. For example, with 200x50 portrait bounds, both
			// normal assets are declared 200x50.
			RasterAsset asset = new RasterAsset(overlay.upStateAssetUri, new Dimension(
					topLevelBounds.width(), topLevelBounds.height()));
			translatedButton.portraitNormalAsset = asset;
			translatedButton.landscapeNormalAsset = asset;
		}
		if(overlay.downStateAssetUri != null) {
			RasterAsset asset = new RasterAsset(overlay.downStateAssetUri, new Dimension(
					topLevelBounds.width(), topLevelBounds.height()));
			translatedButton.portraitDownAsset = asset;
			translatedButton.landscapeDownAsset = asset;
		}
		
		// Create button overlay view and return.
		ButtonOverlayView containerOverlay = contentForButtonOverlay(context, article,
				translatedButton, dataStore, orientation);
		// Only the tracker's own tracking is disabled here. The button view is still built through
		// the normal button path.
		containerOverlay.getTracker().setOwnTrackingEnabled(false);
		return containerOverlay;
	}
    
    private ButtonOverlayView contentForButtonOverlay(Context context, Article article,
    		ButtonOverlay overlay, IOverlayDataStore dataStore, Orientation orientation)
    {
    	// Buttons always get a view, with no check for bounds or assets.
    	return new ButtonOverlayView(article, overlay, dataStore, context, orientation, _bindingService,
                _rendererFactory, _signalFactory, _threadUtils, _bitmapUtils);
    }
    
    private MultiStateOverlayView contentForContainerOverlay(Context context, Article article,
    		MultiStateOverlay overlay, IOverlayDataStore dataStore, Orientation orientation)
    {
    	// Passing this factory gives the multi-state view access to the package-private
    	// createStateView. A new slideshow task factory is created for each view rather than
    	// shared.
    	return new MultiStateOverlayView(article,
    			overlay, dataStore, context, orientation, this, _activityLifecycleService,
                new MultiStateOverlayView.PlaySlideshowTaskFactory(), _signalFactory, _threadUtils,
                    _bindingService);
    }
    
    StateView createStateView(Context context, Article article, MultiStateOverlay.State state,
            IOverlayDataStore dataStore, Orientation orientation, OverlayTracker viewStateTracker)
    {
    	// State views also receive this factory, and they take a tracker supplied by the caller
    	// rather than creating their own.
    	return new StateView(context, article,
    			state, dataStore, orientation, this, _folioViewUtils, _threadUtils, viewStateTracker,
                _signalFactory);
    }
    
}
