/*
 * Decodes an image file in two passes: the first reads only its size, the second decodes it at a
 * power-of-two sample size chosen so the result is not smaller than the requested width and
 * height. Each pass opens the file afresh.
 */
package air.com.A4gamers.glitchandroid.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes image files, sampled down so that they need no more pixels than they are shown with.
 */
@Singleton
public class BitmapFactory
{
	@Inject
	public BitmapFactory(){}

	/**
	 * Decodes the file at the largest power-of-two subsampling that keeps it at least the given
	 * size (or its own size).
	 */
	public Bitmap decodeFile(String path, int maxWidth, int maxHeight) throws IOException
	{
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, the decode returns no bitmap but fills outWidth and
		// outHeight.
		decode(path, options);
		int sampleSize = 1;
		// Doubles while the next halving still meets both limits. Example: a 4000x3000 file for
		// 900x900 passes at 2 (2000x1500) but fails at 4 (1000x750), so it is decoded at sample 2.
		while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = decode(path, options);
		// decodeStream returns null for data it cannot decode, and that becomes an IOException
		// here.
		if (bitmap == null)
		{
			throw new IOException("Not an image: " + path);
		}
		return bitmap;
	}

	private static Bitmap decode(String path, Options options) throws IOException
	{
		// try-with-resources closes the stream even when decoding throws.
		try (InputStream in = new FileInputStream(path))
		{
			return android.graphics.BitmapFactory.decodeStream(in, null, options);
		}
	}
}
