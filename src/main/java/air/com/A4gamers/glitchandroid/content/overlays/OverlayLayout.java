/*
 * Base FrameLayout for overlay views. It places itself at the overlay's bounds for the
 * orientation, owns the ContentLifecycle that subclasses drive, and acts as its own IOverlayView.
 * Subclasses add their children with addFilling and set the ready state once their content is in
 * place. They can use decode to read image files on the calling thread.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the overlay views that hold their content in a frame at the overlay's bounds.
 */
abstract class OverlayLayout extends FrameLayout implements IOverlayView
{
	protected final Overlay _overlay;
	protected final ContentLifecycle _lifecycle;

	OverlayLayout(Context context, Overlay overlay, Orientation orientation, SignalFactory signalFactory)
	{
		super(context);
		_overlay = overlay;
		// Starts UNLOADED. Subclasses that set READY in their constructor dispatch before any
		// handler can be added, so listeners must read getReadyState.
		_lifecycle = new ContentLifecycle(this, signalFactory);
		placeAtBounds(this, overlay, orientation);
	}

	/**
	 * Sizes and places the view at the overlay's bounds for the orientation, in a FrameLayout.
	 */
	static void placeAtBounds(View view, Overlay overlay, Orientation orientation)
	{
		// Example: bounds (10,20)-(110,70) give a 100x50 view with a left margin of 10 and a top
		// margin of 20.
		Rect bounds = orientation == Orientation.PORTRAIT ? overlay.portraitBounds : overlay.landscapeBounds;
		// Without bounds for the orientation, the view keeps whatever layout params it had.
		if (bounds != null) {
			// These are FrameLayout params, so the margins take effect inside a FrameLayout
			// parent.
			LayoutParams params = new LayoutParams(bounds.width(), bounds.height());
			params.leftMargin = bounds.left;
			params.topMargin = bounds.top;
			view.setLayoutParams(params);
		}
	}

	/**
	 * Decodes the image file at the URI; null when it cannot be read.
	 */
	static Bitmap decode(Uri uri)
	{
		// The file path is taken from the URI, so only file URIs work, and try-with-resources
		// closes the stream; decodeStream returns null for data it cannot decode, so null also
		// comes from bad images.
		try (InputStream in = new FileInputStream(uri.getPath())) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			DpsLog.w(DpsLogCategory.OVERLAYS, "Cannot read %s", uri);
			return null;
		}
	}

	/**
	 * Adds the child filling this view.
	 */
	<T extends View> T addFilling(T child)
	{
		// MATCH_PARENT in both directions, so the child takes the frame's size.
		addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return child;
	}

	@Override
	public View getView()
	{
		return this;
	}

	@Override
	public Overlay getData()
	{
		return _overlay;
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}
}
