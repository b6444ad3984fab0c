package com.meltavex.mobile.android.img.recycling;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import com.meltavex.mobile.android.img.recycling.FailReason.FailType;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils.Scheme;
import com.meltavex.mobile.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point of the recycling image loader: answers from the memory cache when it can and
 * otherwise runs a RecyclingLoadImageEngine on a worker thread. Listener callbacks of a load started
 * on the UI thread arrive on the UI thread.
 */
public class RecyclingImageLoader {

	private static final int THREAD_COUNT = 3;

	public static final ImageLoadingListener defaultListener = new BaseImageLoadingListener();

	/**
	 * Bitmaps of recycled drawables, waiting to be decoded into again (see
	 * RecyclingUtils.isBitmapReuseEnabled). Iterate while synchronized on the set.
	 */
	public static final Set<SoftReference<Bitmap>> reusableBitmaps =
			Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

	/**
	 * Sized in kilobytes, an eighth of the heap. The cache holds a reference on every drawable in
	 * it, so a drawable is recycled only after it has left the cache and every view.
	 */
	private static final LruCache<String, IRecyclingDrawable> memoryCache =
			new LruCache<String, IRecyclingDrawable>(RecyclingUtils.getMemoryCacheSize(0.125f)) {
				@Override
				protected int sizeOf(String key, IRecyclingDrawable value) {
					return value.getSizeKb();
				}

				@Override
				protected void entryRemoved(boolean evicted, String key, IRecyclingDrawable oldValue, IRecyclingDrawable newValue) {
					oldValue.setCacheRef(false);
				}
			};

	private static final ExecutorService executor = Executors.newFixedThreadPool(THREAD_COUNT, new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger();

		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "RecyclingImageLoader-" + count.incrementAndGet());
			thread.setDaemon(true);
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			return thread;
		}
	});

	/**
	 * Loads uri into view (which may be null). Null options mean new LoadOptions(), a null listener
	 * the default one, which sets the image and the fail image. While the load runs the view shows
	 * options.loadingResId (0 clears it, a negative id keeps the current image). Returns the
	 * running load, or null when it finished at once (memory cache hit or empty uri).
	 */
	public static Future loadImage(RecyclingImageView view, String uri, LoadOptions options, ImageLoadingListener listener) {
		if (options == null) {
			options = new LoadOptions();
		}
		if (listener == null) {
			listener = defaultListener;
		}
		listener.onLoadingStarted(uri, view, options);
		if (TextUtils.isEmpty(uri)) {
			RecyclingLoadImageEngine.removeViewKey(view);
			listener.onLoadingFailed(uri, view, options, new FailReason(FailType.UNKNOWN, null));
			return null;
		}
		String tag = RecyclingUtils.createCacheKey(uri, options);
		if (options.memoryCacheEnabled && !options.ignoreMemoryCache && !options.forceReload) {
			Drawable cached = getMemoryCachedDrawable(tag);
			if (cached != null) {
				// Drops any load still running for this view.
				RecyclingLoadImageEngine.removeViewKey(view);
				listener.onLoadingComplete(uri, view, options, cached, true);
				return null;
			}
		}
		if (view != null) {
			// Set before the view key: setting a resource drops the view's pending load.
			if (options.loadingResId > 0) {
				view.setImageResource(options.loadingResId);
			} else if (options.loadingResId == 0) {
				view.setImageDrawable(null);
			}
		}
		RecyclingLoadImageEngine.setViewKey(view, tag);
		return executor.submit(new RecyclingLoadImageEngine(view, uri, options, listener, tag));
	}

	/**
	 * Shows a drawable resource in the view at once, decoded through the memory cache, and drops
	 * any load still pending for the view. A listener, when given, receives the drawable in
	 * onLoadingComplete instead of the view; resId 0 clears the view.
	 */
	public static void loadImageResource(RecyclingImageView view, int resId, ImageLoadingListener listener) {
		if (view == null) {
			return;
		}
		RecyclingLoadImageEngine.removeViewKey(view);
		String uri = Scheme.DRAWABLE.wrap(String.valueOf(resId));
		Drawable drawable = null;
		if (resId != 0) {
			drawable = getMemoryCachedDrawable(uri);
			if (drawable == null) {
				try {
					drawable = RecyclingUtils.decodeResource(uri, null);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					clearMemoryCache();
				}
				if (drawable instanceof IRecyclingDrawable) {
					cacheDrawable(uri, (IRecyclingDrawable) drawable);
				}
			}
		}
		if (listener != null) {
			listener.onLoadingComplete(uri, view, new LoadOptions(), drawable, true);
		} else {
			view.setImageDrawable(drawable);
		}
	}

	/** Puts a drawable into the memory cache; null keys, null and recycled drawables are skipped. */
	public static void cacheDrawable(String key, IRecyclingDrawable drawable) {
		if (key == null || drawable == null || !drawable.isValid()) {
			return;
		}
		drawable.setCacheRef(true);
		memoryCache.put(key, drawable);
	}

	/** The cached drawable for key, or null; recycled entries are removed on the way. */
	public static Drawable getMemoryCachedDrawable(String key) {
		if (key == null) {
			return null;
		}
		IRecyclingDrawable drawable = memoryCache.get(key);
		if (drawable != null && !drawable.isValid()) {
			memoryCache.remove(key);
			return null;
		}
		return (Drawable) drawable;
	}

	public static void clearMemoryCache() {
		memoryCache.evictAll();
	}
}
