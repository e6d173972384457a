/*
 * Works out decode sample sizes and scale factors for the image loader, bounded by a maximum
 * bitmap size read once at class load. calculateInSampleSize picks a starting size from the scale
 * type and then passes it to sampleSizeFor, which keeps growing it until the result fits that
 * maximum. calculateScale gives the matching float scale, targetSize resolves target dimensions
 * with defaults, and maxSampleSize gives the smallest divisor that fits a size.
 */
package app.image.util;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class SampleSizes
{
	private static ImageSize maxSize;
	
	static
	{
		int[] maxBitmapSize = new int[1];
		// The array starts at 0, so if the GL query writes nothing the maximum below falls back to
		// 2048.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxBitmapSize, 0);
		// The limit is never below 2048; with a reported 4096 it is 4096x4096.
		int max = Math.max(maxBitmapSize[0], 2048);
		maxSize = new ImageSize(max, max);
	}
	
	/**
	 * Enlarges sampleSize until both divided sides fit the maximum. It needs sampleSize of at
	 * least 1, since 0 would divide by zero. Example with max 2048 and a 5000x3000 image from 1:
	 * doubling gives 2 (2500 too wide) then 4 (1250), and stepping gives 2 then 3 (1666).
	 */
	private static int sampleSizeFor(int actualWidth, int actualHeight, int sampleSize, boolean powerOfTwo)
	{
		int maxWidth = maxSize.getWidth();
		int maxHeight = maxSize.getHeight();
		
		while (actualWidth / sampleSize > maxWidth || actualHeight / sampleSize > maxHeight)
		{
			if (powerOfTwo)
			{
				sampleSize *= 2;
			}
			else
			{
				sampleSize++;
			}
		}
		return sampleSize;
	}
	
	public static int maxSampleSize(ImageSize viewImageSize)
	{
		int width = viewImageSize.getWidth();
		int height = viewImageSize.getHeight();
		
		int maxWidth = maxSize.getWidth();
		int maxHeight = maxSize.getHeight();
		
		// Each side needs the ceiling of its ratio, and the larger one wins: 4096x1000 with max
		// 2048 gives max(2, 1) = 2.
		return Math.max((int) Math.ceil(width / ((float) maxWidth)), (int) Math.ceil(height / ((float) maxHeight)));
	}
	
	public static int calculateInSampleSize(ImageSize realImageSize, ImageSize imageTargetSize, ViewScaleType scaleType, boolean powerOfTwo)
	{
		int actualWidth = realImageSize.getWidth();
		int actualHeight = realImageSize.getHeight();
		
		int targetWidth = imageTargetSize.getWidth();
		int targetHeight = imageTargetSize.getHeight();
		
		int sampleSize = 1;
		
		switch (scaleType)
		{
			case FIT_INSIDE:
				if (powerOfTwo)
				{
					int halfWidth = actualWidth / 2;
					int halfHeight = actualHeight / 2;
					
					// The loop doubles until both half-sides fit, so the decoded image stays at
					// least the target size. For 4000x3000 into 1000x1000, the halves are
					// 2000x1500; at 2 they are 1000x750, so the loop stops at 2.
					while (halfWidth / sampleSize > targetWidth || halfHeight / sampleSize > targetHeight)
					{
						sampleSize *= 2;
					}
				}
				else
				{
					// The larger ratio makes the whole image fit: 4000x3000 into 1000x1000 gives
					// max(4, 3) = 4, so 1000x750. A target side of 0 makes this integer division
					// throw ArithmeticException.
					sampleSize = Math.max(actualWidth / targetWidth, actualHeight / targetHeight);
				}
				break;
			case CROP:
				if (powerOfTwo)
				{
					int halfWidth = actualWidth / 2;
					int halfHeight = actualHeight / 2;
					
					// With && the loop stops once either half-side reaches the target, so the
					// image still covers the target for cropping: 4000x3000 into 1000x1000 stops
					// at 2.
					while (halfWidth / sampleSize > targetWidth && halfHeight / sampleSize > targetHeight)
					{
						sampleSize *= 2;
					}
				}
				else
				{
					// The smaller ratio keeps both sides at least the target: min(4, 3) = 3 gives
					// 1333x1000.
					sampleSize = Math.min(actualWidth / targetWidth, actualHeight / targetHeight);
				}
				break;
		}
		
		// An image smaller than the target gives 0 here, for example 500/1000; 1 keeps it unscaled
		// and guards sampleSizeFor.
		if (sampleSize < 1)
		{
			sampleSize = 1;
		}
		
		return sampleSizeFor(actualWidth, actualHeight, sampleSize, powerOfTwo);
	}
	
	/**
	 * Each side falls back to the default on its own when it is 0 or less: a view of 0x300 with
	 * default 480x800 gives 480x300.
	 */
	public static ImageSize targetSize(ImageAware sizeProvider, ImageSize defaultValue)
	{
		int width = sizeProvider.getWidth();
		if (width <= 0)
		{
			width = defaultValue.getWidth();
		}
		
		int height = sizeProvider.getHeight();
		if (height <= 0)
		{
			height = defaultValue.getHeight();
		}
		
		return new ImageSize(width, height);
	}
	
	public static float calculateScale(	ImageSize realImageSize, ImageSize imageTargetSize, ViewScaleType scaleType,
										boolean powerOfTwo)
	{
		int actualWidth = realImageSize.getWidth();
		int actualHeight = realImageSize.getHeight();
		
		int targetWidth = imageTargetSize.getWidth();
		int targetHeight = imageTargetSize.getHeight();
		
		float widthRatio = actualWidth / (float) targetWidth;
		float heightRatio = actualHeight / (float) targetHeight;
		
		// Keep the aspect ratio: one side follows the target, the other is derived from it
		if ((scaleType == ViewScaleType.FIT_INSIDE && widthRatio >= heightRatio)
			|| (scaleType == ViewScaleType.CROP && widthRatio < heightRatio))
		{
			// For 4000x3000 into 1000x1000 with FIT_INSIDE, the ratios are 4 and 3, so height
			// becomes 3000/4 = 750. With CROP the else branch makes the width 4000/3 = 1333.
			targetHeight = (int) (actualHeight / widthRatio);
		}
		else
		{
			targetWidth = (int) (actualWidth / heightRatio);
		}
		
		float scale = 1f;
		
		// Without powerOfTwo, only a shrink on both sides changes the scale: 1000x750 from
		// 4000x3000 gives 0.25. With powerOfTwo, any change counts, including enlarging: 500x500
		// into 1000x1000 gives 2 instead of 1.
		if ((!powerOfTwo && targetWidth < actualWidth && targetHeight < actualHeight)
			|| (powerOfTwo && targetWidth != actualWidth && targetHeight != actualHeight))
		{
			scale = targetWidth / (float) actualWidth;
		}
		
		return scale;
	}
}
