package com.meltavex.mobile.android.img.recycling;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.meltavex.mobile.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mobile.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mobile.android.img.recycling.drawable.RecyclingGifDrawable;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.utils.Md5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;

/**
 * Download, decode and cache helpers for the recycling image loader. Downloads go to the image disk
 * cache directory; bitmaps are sampled down to the size named by the options' cache key.
 */
public class RecyclingUtils {

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 20 * 1000;
	private static final int MAX_REDIRECTS = 5;
	private static final int BUFFER_SIZE = 8 * 1024;

	/**
	 * The uri schemes the loader understands. A uri is the scheme's prefix followed by a path, e.g.
	 * "file:///sdcard/a.jpg" or "drawable://2130837504".
	 */
	public enum Scheme {
		HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

		private final String prefix;

		Scheme(String scheme) {
			prefix = scheme + "://";
		}

		/** UNKNOWN for null and for every uri without one of the known prefixes. */
		public static Scheme fromUri(String uri) {
			if (uri != null) {
				String lower = uri.toLowerCase(Locale.US);
				for (Scheme scheme : values()) {
					if (scheme != UNKNOWN && lower.startsWith(scheme.prefix)) {
						return scheme;
					}
				}
			}
			return UNKNOWN;
		}

		/** Puts the scheme's prefix before a path, e.g. FILE.wrap("/sdcard/a.jpg"). */
		public String wrap(String path) {
			return prefix + path;
		}

		String crop(String uri) {
			return uri.substring(prefix.length());
		}
	}

	public enum CropType {
		CROP_NOTHING
	}

	/**
	 * A load that was refused rather than one that broke: no network, or the listener would not let
	 * the download run.
	 */
	public static class ImageLoadException extends Exception {
		public static final int ERROR_NETWORK_DENIED = 1;
		public static final int ERROR_DONOT_ALLOW_DOWNLOAD = 2;

		public final int errorCode;

		public ImageLoadException(int errorCode, String message) {
			super(message);
			this.errorCode = errorCode;
		}
	}

	public static String createCacheKey(String tag, LoadOptions options) {
		return new StringBuilder(String.valueOf(tag)).append("#").append(options.buildCacheKey()).toString();
	}

	/**
	 * The image disk cache directory, created when missing: on external storage when it is
	 * mounted, otherwise in the app's cache directory. Null when there is no context or the
	 * directory cannot be made.
	 */
	public static String getImageCacheDirPath() {
		Context context = AppInfo.getContext();
		if (context == null) {
			return null;
		}
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		if (base == null) {
			return null;
		}
		File dir = new File(base, "images");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		return dir.getAbsolutePath();
	}

	/**
	 * The given share of the heap the VM may use, in kilobytes (the unit of
	 * IRecyclingDrawable.getSizeKb).
	 */
	public static int getMemoryCacheSize(float percent) {
		return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}

	public static int getSizeInBytes(BitmapDrawable drawable) {
		Bitmap bitmap = drawable != null ? drawable.getBitmap() : null;
		if (bitmap == null || bitmap.isRecycled()) {
			return 0;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		}
		return bitmap.getByteCount();
	}

	/** Decoding into the bitmaps of recycled drawables (inBitmap) needs API 11. */
	public static boolean isBitmapReuseEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Loads an http(s) image. A copy in the disk cache is used unless the options force a reload;
	 * otherwise the image is downloaded, with progress reported to the listener on the handler's
	 * thread (or the calling thread without a handler), and kept in the disk cache when it is
	 * enabled.
	 */
	public static Drawable downloadImage(String uri, LoadOptions options, Handler handler, ImageLoadingListener listener)
			throws IOException, ImageLoadException {
		String dirPath = getImageCacheDirPath();
		File cacheFile = dirPath != null ? new File(dirPath, Md5.toMD5(uri)) : null;
		if (cacheFile != null && options.diskCacheEnabled && !options.forceReload && cacheFile.length() > 0) {
			Drawable drawable = decodeFile(cacheFile.getPath(), options);
			if (drawable != null) {
				setUri(drawable, uri);
				return drawable;
			}
			// An unreadable copy is dropped and downloaded again.
			cacheFile.delete();
		}
		if (options.isOffline()) {
			throw new ImageLoadException(ImageLoadException.ERROR_NETWORK_DENIED, "offline: " + uri);
		}
		if (listener != null && listener.isCancelled()) {
			throw new ImageLoadException(ImageLoadException.ERROR_DONOT_ALLOW_DOWNLOAD, "download cancelled: " + uri);
		}

		HttpURLConnection connection = openConnection(uri);
		try {
			InputStream in = connection.getInputStream();
			int total = connection.getContentLength();
			Drawable drawable;
			if (cacheFile == null) {
				// No disk cache directory: the image is read into memory and decoded from there.
				ByteArrayOutputStream out = new ByteArrayOutputStream(total > 0 ? total : BUFFER_SIZE);
				copy(in, out, total, handler, listener, uri);
				drawable = decodeBytes(uri, out.toByteArray(), options);
			} else {
				File tmpFile = new File(cacheFile.getPath() + "." + Thread.currentThread().getId() + ".tmp");
				try {
					OutputStream out = new FileOutputStream(tmpFile);
					try {
						copy(in, out, total, handler, listener, uri);
					} finally {
						out.close();
					}
					if (options.diskCacheEnabled) {
						if (!tmpFile.renameTo(cacheFile)) {
							throw new IOException("cannot move " + tmpFile + " to " + cacheFile);
						}
						drawable = decodeFile(cacheFile.getPath(), options);
					} else {
						drawable = decodeFile(tmpFile.getPath(), options);
					}
				} finally {
					tmpFile.delete();
				}
			}
			setUri(drawable, uri);
			return drawable;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Decodes a local file, given as a path or as a file:// uri. GIFs become animated drawables.
	 */
	public static Drawable decodeFile(String path, LoadOptions options) throws IOException {
		String uri = path;
		if (Scheme.fromUri(path) == Scheme.FILE) {
			path = Scheme.FILE.crop(path);
		} else {
			uri = Scheme.FILE.wrap(path);
		}
		if (isGif(new FileInputStream(path))) {
			RecyclingGifDrawable gif = new RecyclingGifDrawable(path);
			if (gif.isValid()) {
				gif.setUri(uri);
				return gif;
			}
		}
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, decodeOptions);
		if (decodeOptions.outWidth <= 0 || decodeOptions.outHeight <= 0) {
			return null;
		}
		prepareDecode(decodeOptions, options);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(path, decodeOptions);
		} catch (IllegalArgumentException e) {
			// The reused bitmap did not fit after all.
			decodeOptions.inBitmap = null;
			bitmap = BitmapFactory.decodeFile(path, decodeOptions);
		}
		return createDrawable(uri, bitmap, decodeOptions, options);
	}

	/**
	 * Reads the whole stream, closes it and decodes what it held.
	 */
	public static Drawable decodeStream(String uri, InputStream in, LoadOptions options) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return decodeBytes(uri, out.toByteArray(), options);
	}

	/**
	 * Decodes the drawable resource a drawable:// uri names. Bitmaps and GIFs are decoded into
	 * recycling drawables; other resources (shapes, selectors) come from Resources as they are.
	 * Options may be null, which means no target size.
	 */
	public static Drawable decodeResource(String uri, LoadOptions options) {
		int resId = Integer.parseInt(Scheme.DRAWABLE.crop(uri));
		Resources resources = AppInfo.getContext().getResources();
		boolean gif = false;
		try {
			gif = isGif(resources.openRawResource(resId));
		} catch (Resources.NotFoundException e) {
			// Not backed by a file, e.g. a color: Resources builds it below.
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (gif) {
			RecyclingGifDrawable drawable = new RecyclingGifDrawable(resources, resId);
			if (drawable.isValid()) {
				drawable.setUri(uri);
				return drawable;
			}
		}
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, decodeOptions);
		if (decodeOptions.outWidth > 0 && decodeOptions.outHeight > 0) {
			prepareDecode(decodeOptions, options);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeResource(resources, resId, decodeOptions);
			} catch (IllegalArgumentException e) {
				decodeOptions.inBitmap = null;
				bitmap = BitmapFactory.decodeResource(resources, resId, decodeOptions);
			}
			if (bitmap != null && bitmap.getNinePatchChunk() != null) {
				// A plain BitmapDrawable would not stretch a nine-patch.
				bitmap = null;
			}
			Drawable drawable = createDrawable(uri, bitmap, decodeOptions, options);
			if (drawable != null) {
				return drawable;
			}
		}
		return resources.getDrawable(resId);
	}

	public static InputStream openContentStream(String uri) throws FileNotFoundException {
		return AppInfo.getContext().getContentResolver().openInputStream(Uri.parse(uri));
	}

	public static InputStream openAssetStream(String uri) throws IOException {
		return AppInfo.getContext().getAssets().open(Scheme.ASSETS.crop(uri));
	}

	private static HttpURLConnection openConnection(String uri) throws IOException {
		String url = uri;
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				return connection;
			}
			String location = connection.getHeaderField("Location");
			connection.disconnect();
			// HttpURLConnection does not follow redirects between http and https by itself.
			if (code / 100 == 3 && location != null) {
				url = new URL(new URL(url), location).toString();
				continue;
			}
			throw new IOException("HTTP " + code + " for " + uri);
		}
		throw new IOException("too many redirects for " + uri);
	}

	private static void copy(InputStream in, OutputStream out, final int total, Handler handler,
			final ImageLoadingListener listener, String uri) throws IOException, ImageLoadException {
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int current = 0;
			int lastPercent = -1;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				current += count;
				if (listener == null) {
					continue;
				}
				if (listener.isCancelled()) {
					throw new ImageLoadException(ImageLoadException.ERROR_DONOT_ALLOW_DOWNLOAD, "download cancelled: " + uri);
				}
				// Reported once per percent, or per buffer when the length is unknown.
				int percent = total > 0 ? (int) (100L * current / total) : current;
				if (percent != lastPercent) {
					lastPercent = percent;
					final int progress = current;
					if (handler != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.onProgressUpdate(progress, total);
							}
						});
					} else {
						listener.onProgressUpdate(progress, total);
					}
				}
			}
		} finally {
			in.close();
		}
	}

	private static Drawable decodeBytes(String uri, byte[] data, LoadOptions options) throws IOException {
		if (data.length == 0) {
			return null;
		}
		if (isGif(data)) {
			RecyclingGifDrawable gif = new RecyclingGifDrawable(data);
			if (gif.isValid()) {
				gif.setUri(uri);
				return gif;
			}
		}
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		if (decodeOptions.outWidth <= 0 || decodeOptions.outHeight <= 0) {
			return null;
		}
		prepareDecode(decodeOptions, options);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		} catch (IllegalArgumentException e) {
			decodeOptions.inBitmap = null;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		}
		return createDrawable(uri, bitmap, decodeOptions, options);
	}

	/**
	 * Turns a bounds-only decode into a real one: the sample size for the target size of the
	 * options, and a pooled bitmap to decode into when one fits.
	 */
	private static void prepareDecode(BitmapFactory.Options decodeOptions, LoadOptions options) {
		int[] target = options != null ? parseSizeKey(options.cacheKey) : null;
		int sampleSize = 1;
		if (target != null && target[0] > 0 && target[1] > 0) {
			int halfWidth = decodeOptions.outWidth / 2;
			int halfHeight = decodeOptions.outHeight / 2;
			// The largest power of two that keeps both sides at least as large as the target.
			while (halfWidth / sampleSize >= target[0] && halfHeight / sampleSize >= target[1]) {
				sampleSize *= 2;
			}
		}
		decodeOptions.inJustDecodeBounds = false;
		decodeOptions.inSampleSize = sampleSize;
		if (isBitmapReuseEnabled()) {
			decodeOptions.inMutable = true;
			decodeOptions.inBitmap = takeReusableBitmap(decodeOptions);
		}
	}

	private static Drawable createDrawable(String uri, Bitmap bitmap, BitmapFactory.Options decodeOptions, LoadOptions options) {
		if (bitmap == null) {
			return null;
		}
		Context context = AppInfo.getContext();
		RecyclingBitmapDrawable drawable = new RecyclingBitmapDrawable(context != null ? context.getResources() : null, bitmap);
		drawable.setUri(uri);
		drawable.sampleSize = decodeOptions.inSampleSize;
		if (options != null) {
			drawable.cropType = options.cropType;
			int[] target = parseSizeKey(options.cacheKey);
			if (target != null) {
				drawable.targetWidth = target[0];
				drawable.targetHeight = target[1];
			}
		}
		return drawable;
	}

	/** The width and height in a size key made by ImageLoaderUtils.getSizeKey, or null. */
	private static int[] parseSizeKey(String key) {
		if (key == null) {
			return null;
		}
		int x = key.indexOf('x');
		if (x <= 0) {
			return null;
		}
		try {
			return new int[] { Integer.parseInt(key.substring(0, x)), Integer.parseInt(key.substring(x + 1)) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Removes and returns a pooled bitmap the decode can write into, or null. From API 19 any
	 * bitmap with enough bytes fits; before that only one of exactly the same size, unsampled.
	 */
	private static Bitmap takeReusableBitmap(BitmapFactory.Options decodeOptions) {
		synchronized (RecyclingImageLoader.reusableBitmaps) {
			Iterator<SoftReference<Bitmap>> iterator = RecyclingImageLoader.reusableBitmaps.iterator();
			while (iterator.hasNext()) {
				Bitmap candidate = iterator.next().get();
				if (candidate == null || candidate.isRecycled() || !candidate.isMutable()) {
					iterator.remove();
					continue;
				}
				if (canDecodeInto(candidate, decodeOptions)) {
					iterator.remove();
					return candidate;
				}
			}
		}
		return null;
	}

	private static boolean canDecodeInto(Bitmap candidate, BitmapFactory.Options decodeOptions) {
		int width = decodeOptions.outWidth / decodeOptions.inSampleSize;
		int height = decodeOptions.outHeight / decodeOptions.inSampleSize;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The decoder writes in the pooled bitmap's config.
			Bitmap.Config config = candidate.getConfig();
			int bytesPerPixel = config == Bitmap.Config.ARGB_8888 ? 4 : config == Bitmap.Config.ALPHA_8 ? 1 : 2;
			return (long) width * height * bytesPerPixel <= candidate.getAllocationByteCount();
		}
		return candidate.getWidth() == width && candidate.getHeight() == height && decodeOptions.inSampleSize == 1;
	}

	private static boolean isGif(byte[] data) {
		return data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
	}

	/** Reads the first three bytes and closes the stream. */
	private static boolean isGif(InputStream in) throws IOException {
		try {
			byte[] header = new byte[3];
			int read = 0;
			while (read < header.length) {
				int count = in.read(header, read, header.length - read);
				if (count == -1) {
					return false;
				}
				read += count;
			}
			return isGif(header);
		} finally {
			in.close();
		}
	}

	private static void setUri(Drawable drawable, String uri) {
		if (drawable instanceof IRecyclingDrawable) {
			((IRecyclingDrawable) drawable).setUri(uri);
		}
	}
}
