/*
 * Creates Renderer closures over an asset that read nothing until render is called. Raster assets
 * are decoded through the app's BitmapFactory, with the requested size as the bound. PDF pages are
 * drawn through PdfManager from the asset's file and page index. Each renderer can be called again
 * to redraw at another size.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.foliomodel.Asset;
import air.com.A4gamers.glitchandroid.foliomodel.PdfAsset;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.pdf.PdfManager;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that draw an article's assets from their files.
 */
@Singleton
public class RendererFactory
{
	private final BitmapFactory _bitmapFactory;
	private final PdfManager _pdfManager;

	@Inject
	public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager)
	{
		_bitmapFactory = bitmapFactory;
		_pdfManager = pdfManager;
	}

	/**
	 * A renderer decoding the image file of a raster asset.
	 */
	public Renderer rendererForAsset(Article article, final Asset asset)
	{
		return new Renderer() {
			@Override
			public Bitmap render(int width, int height) throws IOException
			{
				// The path is taken from the asset's URI, so only file URIs can be decoded here.
				return _bitmapFactory.decodeFile(asset.uri.getPath(), width, height);
			}
		};
	}

	/**
	 * A renderer drawing the asset's PDF page: a tile's page on white, an overlay's on transparent
	 * pixels; a viewport layer at twice the size, to stay sharp when zoomed.
	 */
	public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, final boolean overlay, final boolean viewport)
	{
		return new Renderer() {
			@Override
			public Bitmap render(int width, int height) throws IOException
			{
				// Example: a viewport layer asked for 500x300 renders at 1000x600, while every
				// other layer renders at exactly the size asked.
				int scale = viewport ? 2 : 1;
				// The last argument is true for tiles and false for overlays; the class comment
				// describes how that chooses the background.
				return _pdfManager.renderPage(new File(asset.uri.getPath()), asset.pageIndex, width * scale, height * scale, !overlay);
			}
		};
	}
}
