/*
 * Button overlay data, built with its id; the bindings list starts empty and is filled in place
 * since it is final, and the four state assets stay null until set.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A button: an image for its normal and pressed states, and the actions its events run.
 */
public class ButtonOverlay extends Overlay
{
	public final List<OnEventOverlayBinding> bindings = new ArrayList<OnEventOverlayBinding>();
	public RasterAsset portraitNormalAsset;
	public RasterAsset landscapeNormalAsset;
	public RasterAsset portraitDownAsset;
	public RasterAsset landscapeDownAsset;

	public ButtonOverlay(String id)
	{
		this.id = id;
	}
}
