/*
 * Interface for drawing an asset into a bitmap on request; RendererFactory makes the
 * implementations.
 */
package air.com.A4gamers.glitchandroid.content;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Draws one asset into a bitmap of at most the given size; called off the UI thread.
 */
public interface Renderer {
	Bitmap render(int width, int height) throws IOException;
}
