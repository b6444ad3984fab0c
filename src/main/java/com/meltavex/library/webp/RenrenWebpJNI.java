/*
 * Loads the native rrwebp library and uses it to detect, measure and decode WebP data into Android
 * bitmaps. decodeFileToBitmap reads the whole file. It then either takes the plain decodeToBitmap
 * path or asks WebPGetInfo for the dimensions, applies the options' sample size and an optional
 * crop rect, and calls WebPAdvancedDecodeRGB. Both paths pack the returned three-byte RGB pixels
 * into opaque ARGB ints before building the bitmap. The native calls write dimensions into
 * one-element int arrays the caller supplies.
 */
package com.meltavex.library.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RenrenWebpJNI {
	private static final String TAG = "RenrenWebpJNI";
	static {
		// Runs once on first use of the class; every native method below depends on it, and a
		// missing library throws during class initialization.
		System.loadLibrary("rrwebp");
	}

	public static boolean isWebpFile(File file) {
		boolean result = false;
		if (null == file || !file.exists()) {
			return result;
		}

		// Only the first 15 bytes are needed: bytes 0-3 must read RIFF and bytes 8-14 must read
		// WEBPVP8, while bytes 4-7 are skipped.
		byte[] headData = readFileToData(file, 15);
		if (null == headData || headData.length < 15) {
			return result;
		}

		byte[] riff = new byte[4];
		byte[] webp = new byte[7];
		System.arraycopy(headData, 0, riff, 0, 4);//RIFF
		System.arraycopy(headData, 8, webp, 0, 7);//WEBPVP8
		String strRiff = new String(riff);
		String strWebp = new String(webp);
		if ("RIFF".equals(strRiff) && "WEBPVP8".equals(strWebp)) {
			result = true;
		}

		return result;
	}

	/**
	 * Decode a webp file, optionally sampled and/or cropped to a rect.
	 * 
	 * @param file
	 * @param opts
	 * @param inRect
	 * @return
	 */
	public static Bitmap decodeFileToBitmap(File file,
			BitmapFactory.Options opts, Rect inRect) {
		Bitmap bitmap = null;
		if (null == file || !file.exists()) {
			return bitmap;
		}

		byte[] data = readFileToData(file, -1);
		if (null == data) {
			return bitmap;
		}

		if (null == opts && null == inRect) {
			bitmap = decodeToBitmap(data);
		} else {
			int[] width = new int[1];
			int[] height = new int[1];
			// A return of 1 means the header was read; any other value ends with a null bitmap.
			// With opts set, outWidth and outHeight get the full size, even when
			// inJustDecodeBounds then stops before decoding.
			int result = WebPGetInfo(data, data.length, width, height);

			if (1 == result) {
				if (null != opts) {
					opts.outWidth = width[0];
					opts.outHeight = height[0];
				}
			} else {
				Log.e(TAG, "WebPGetInfo() return failed");
				return bitmap;
			}
			
			int inSampleSize = 1;
			int outWidth = width[0];
			int outHeight = height[0];
			if (null != opts) {
				if (opts.inJustDecodeBounds) {
					return bitmap;
				}
				// Values below 1 count as 1; for example, 1000x800 with inSampleSize 4 asks the
				// decoder for 250x200.
				inSampleSize = Math.max(1, opts.inSampleSize);

				if (inSampleSize > 1) { //sample
					outWidth /= inSampleSize;
					outHeight /= inSampleSize;
				}
			}

			Rect rect = inRect;
			boolean useRect = false;
			int rectLeft = 0;
			int rectTop = 0;
			int rectWidth = 0;
			int rectHeight = 0;
			if (null != rect) {
				useRect = true;
				rectLeft = rect.left;
				rectTop = rect.top;
				rectWidth = rect.width();
				rectHeight = rect.height();
			}

			// The bitmap below is sized from width and height after this call, not from outWidth
			// and outHeight, so its shape follows what the decoder writes back into those arrays.
			byte[] rgbData = WebPAdvancedDecodeRGB(data, data.length, width, height, useRect, rectLeft, rectTop, rectWidth, rectHeight, inSampleSize > 1, outWidth, outHeight);
			if (null == rgbData) {
				return bitmap;
			}

			int[] bitmapBuffer = new int[rgbData.length / 3];
			for (int i = 0; i < bitmapBuffer.length; i++) { // rgb(byte) to argb(int)
				// Each byte is masked to 0-255 and shifted into the R, G or B position, and adding
				// 0xFF000000 sets full alpha; for example, 0x12, 0x34, 0x56 becomes 0xFF123456.
				bitmapBuffer[i] = ((rgbData[3 * i + 0] & 0xFF) << 16) + ((rgbData[3 * i + 1] & 0xFF) << 8) + (rgbData[3 * i + 2] & 0xFF) + 0xFF000000;
			}
			bitmap = Bitmap.createBitmap(bitmapBuffer, width[0], height[0], Bitmap.Config.ARGB_8888);
		}

		return bitmap;
	}

	/**
	 * Do not decode to scale images
	 * 
	 * @param data
	 * @return
	 */
	public static Bitmap decodeToBitmap(byte[] data) {
		Bitmap bitmap = null;
		if (null == data) {
			return bitmap;
		}

		int[] width = new int[1];
		int[] height = new int[1];

		byte[] rgbData = WebPAdvancedDecodeRGB(data, data.length, width, height, false, 0, 0, 0, 0, false, 0, 0);
		if (null == rgbData) {
			return bitmap;
		}

		int[] bitmapBuffer = new int[rgbData.length / 3];
		for (int i = 0; i < bitmapBuffer.length; i++) { // rgb(byte) to argb(int)
			bitmapBuffer[i] = ((rgbData[3 * i + 0] & 0xFF) << 16) + ((rgbData[3 * i + 1] & 0xFF) << 8) + (rgbData[3 * i + 2] & 0xFF) + 0xFF000000;
		}
		bitmap = Bitmap.createBitmap(bitmapBuffer, width[0], height[0], Bitmap.Config.ARGB_8888);

		return bitmap;
	}

	private static byte[] readFileToData(File file, int readSize) {
		byte[] data = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);

			int size = fis.available();
			// A readSize of zero or less reads available() bytes, the whole file here; a positive
			// size reads only that prefix. If opening fails, null is returned and the error is
			// only printed.
			data = (readSize <= 0 ? new byte[size] : new byte[readSize]);
			fis.read(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return data;
	}

	public static native int WebPGetInfo(byte[] idata, long ilength, int[] width, int[] height);

	public static native byte[] WebPDecodeRGB(byte[] idata, long ilength, int[] width, int[] height);

	public static native byte[] WebPDecodeRGBA(byte[] idata, long ilength, int[] width, int[] height);
	
	public static native byte[] WebPAdvancedDecodeRGB(byte[] idata, long ilength, int[] outWidth, int[] outHeight,
			boolean useRoi, int x, int y, int w, int h, boolean useScale, int outWidth2, int outHeight2);

}
