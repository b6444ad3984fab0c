package com.meltavex.mobile.android.img.recycling;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size keys name the target size an image is decoded for, as "<width>x<height>". A key of 0x0 asks
 * for the image at its own size; RecyclingUtils reads the size back from the key when it samples.
 */
public class ImageLoaderUtils {

	public static String getSizeKey(int width, int height) {
		return new StringBuilder().append(width).append("x").append(height).toString();
	}

	/**
	 * The screen size, so images are by default decoded no larger than needed to fill the screen.
	 */
	public static String getDefaultSizeKey() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return getSizeKey(metrics.widthPixels, metrics.heightPixels);
	}
}
