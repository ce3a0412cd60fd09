/*
 * Opens a PDF file read-only and renders one page into a new bitmap sized to fit the bounds;
 * try-with-resources closes the page and then the renderer, even when rendering throws. The method
 * is synchronized, so renders on one instance run one at a time.
 */
package air.com.A4gamers.glitchandroid.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Renders pages of PDF files with Android's PdfRenderer.
 */
@Singleton
public class PdfManager
{
	@Inject
	public PdfManager(){}

	/**
	 * Renders the page scaled to fit the given size, keeping its aspect; an opaque page is drawn on
	 * white, else on transparent pixels.
	 */
	public synchronized Bitmap renderPage(File file, int pageIndex, int maxWidth, int maxHeight, boolean opaque) throws IOException
	{
		try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
				PdfRenderer.Page page = renderer.openPage(pageIndex))
		{
			// The smaller ratio fits both bounds: a 600x800 page in 300x300 gives min(0.5, 0.375)
			// = 0.375, so the result is 225x300.
			float scale = Math.min((float)maxWidth / page.getWidth(), (float)maxHeight / page.getHeight());
			// Math.max keeps each side at least one pixel when the scale rounds a side down to
			// zero.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)),
					Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
			if (opaque)
			{
				bitmap.eraseColor(Color.WHITE);
			}
			page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			return bitmap;
		}
	}
}
