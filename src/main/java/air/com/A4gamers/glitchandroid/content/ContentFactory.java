/*
 * Turns a folio tile into a displayable content view, choosing by the runtime type of the tile's
 * content asset. Raster and PDF assets become a CrossfadeView that stacks an optional
 * browse-thumbnail background under the asset render, and PDFs add a third viewport layer. HTML
 * assets become an HtmlAssetView instead. The renderer factory supplies each layer's renderer, and
 * the signal factory is passed into every view built here.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.HtmlAsset;
import air.com.A4gamers.glitchandroid.foliomodel.PdfAsset;
import air.com.A4gamers.glitchandroid.foliomodel.RasterAsset;
import air.com.A4gamers.glitchandroid.foliomodel.Tile;
import air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils;
import air.com.A4gamers.glitchandroid.folioview.model.FolioViewModel;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.pdf.PdfManager;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory
{
	/**
	 * These fields are filled by the injection adapter after the constructor runs, so they are
	 * only usable once injection has completed.
	 */
	@Inject
	RendererFactory _rendererFactory;		// #inject
	@Inject
	FolioViewUtils _folioViewUtils;			// #inject
	@Inject
	BitmapFactory _bitmapFactory;			// #inject
	@Inject
	PdfManager _pdfManager;					// #inject
	@Inject
	FolioViewModel _folioViewModel;			// #inject
	@Inject
	SignalFactory _signalFactory;			// #inject
	
	@Inject
	public ContentFactory(){}

	/**
	 * Returns null when tile is null or when its content is none of RasterAsset, PdfAsset or
	 * HtmlAsset, so callers must handle a null result.
	 */
	public IContent contentForTile(Article article, Tile tile, Context context)
	{
		IContent content = null;
		
		if (tile != null)
		{
			// A browse thumbnail of any other type is treated as absent, so the raster and PDF
			// paths then build no background layer.
			RasterAsset browseThumbnail = tile.browseThumbnail instanceof RasterAsset ? (RasterAsset)tile.browseThumbnail : null;
	
			if (tile.content instanceof RasterAsset)
			{
				content = contentForRasterAsset(article, (RasterAsset)tile.content, browseThumbnail, context);
			}
			else if (tile.content instanceof PdfAsset)
			{
				content = contentForPdfAsset(article, (PdfAsset)tile.content, browseThumbnail, context);
			}
			else if (tile.content instanceof HtmlAsset)
			{
				content = contentForHtmlAsset(article, (HtmlAsset)tile.content, browseThumbnail, context);
			}
		}
		
		return content;
	}
	
	private CrossfadeView contentForRasterAsset(Article article, RasterAsset asset, RasterAsset browseThumbnail, Context context)
	{		
		// Each layer gets its own renderer from the factory, with the background tagged
		// TILE_BACKGROUND and the foreground tagged TILE_FOREGROUND.
		AssetView backgroundView = browseThumbnail == null ? null : new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);		
		AssetView foregroundView = new AssetView(context, asset, _rendererFactory.rendererForAsset(article, asset), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
		
		// The viewport argument is null here, so a raster tile has at most two layers.
		return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, backgroundView, foregroundView, null, _signalFactory, -1);
	}
	
	/**
	 * Without a raster browse thumbnail there is no background layer, as for a raster tile.
	 */
	private CrossfadeView contentForPdfAsset(Article article, PdfAsset asset, RasterAsset browseThumbnail, Context context)
	{
		// Logs the PDF uri and the thumbnail uri, or null when there is no thumbnail; asset.uri
		// itself must be non-null or toString throws.
		DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", asset.uri.toString(), browseThumbnail == null ? null : browseThumbnail.uri.toString());
		
		// The background layer is the browse thumbnail...
		AssetView backgroundView = browseThumbnail == null ? null : new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
		
		// The foreground is the PDF render...
		AssetView foregroundView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, false), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
		
		// The viewport layer renders the PDF as a TILE_VIEWPORT asset.
		AssetView viewportView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, true), LoadPriority.ContentType.TILE_VIEWPORT, _signalFactory);
		
		return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, backgroundView, foregroundView, viewportView, _signalFactory, -1);
	}	
	
	private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset browseThumbnail, Context context)
	{
		DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
		
		// The browse thumbnail is not used for HTML, so this view has no background layer; the
		// named anchor and the trusted-content flag are read from the article, which must be
		// non-null here.
		return new HtmlAssetView(context, asset, LoadPriority.ContentType.TILE_FOREGROUND, article.getAndResetNamedAnchor(), article.isTrustedContent(), _signalFactory);
	}
}
