/*
 * Loads an image for a view from a list of candidate URLs. A memory-cache hit on any URL is
 * returned at once; otherwise each URL is tried in order with the memory cache off, moving on
 * after each failure. When every URL has failed, the first HTTP or HTTPS URL is tried once more
 * with the caller's own options, unless those options disable the memory cache. Each call gets its
 * own loader, whose fields hold the outcome until deliverResult passes it to the caller's
 * listener.
 */
package com.meltavex.mobile.android.img.recycling;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.meltavex.mobile.android.img.recycling.FailReason.FailType;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils.Scheme;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

public class RecyclingMultiImageLoader {

    /* 图片url */
    private String[] urls;
    /**
     * Starts at -1 so the first loadNext moves it to 0; it is set back to -1 once the list is used
     * up.
     */
    private int currentIndex = -1;
    
    private RecyclingImageView imageView;

    private LoadOptions options;
    ImageLoadingListener listener;

    // 临时存储请求的结果
    String loadedUrl;
    /**
     * Set only on the final failure paths; per-URL failures in loadNext discard their reason.
     */
    FailReason failReason;
    Drawable resultDrawable = null;
    boolean resultFromCache = false;

    private Handler handler = null;

    /* 构造方法 */
    private RecyclingMultiImageLoader() {
    }
    
    /** 在前面的url加载失败的情况下，加载备用图片 */
    public static void loadWithFallback(RecyclingImageView imageView,
            String[] urls, LoadOptions options,
            ImageLoadingListener listener) {
        if (urls == null || urls.length <= 0) {
            throw new IllegalArgumentException("参数异常");
        }
        
        if (options == null) {
            options = new LoadOptions();
        }
        if (listener == null) {
            listener = RecyclingImageLoader.defaultListener;
        }

        // An engine still running for this view with a non-empty tag no longer matches and reports
        // cancelled.
        RecyclingLoadImageEngine.setViewKey(imageView, "");
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Fires for each non-empty URL scanned up to the first hit; for ["a", "b"] with only b
            // cached, it fires for a and b, then completes with b and isFromCache true.
            listener.onLoadingStarted(url, imageView, options);
            String tag = url;
            String key = RecyclingUtils.createCacheKey(tag, options);
            Drawable d = RecyclingImageLoader.getMemoryCachedDrawable(key);

            if (d != null) {
                listener.onLoadingComplete(url, imageView, options,
                        d, true);
                return;
            }
        }
        
        // 如果没有在缓存
        RecyclingMultiImageLoader loader = new RecyclingMultiImageLoader();
        // The no-argument Handler needs a Looper on the calling thread, so this method must run on
        // a Looper thread such as the main one.
        loader.handler = new Handler();
        loader.imageView = imageView;
        loader.urls = urls;
        loader.options = options;
        loader.listener = listener;
        loader.loadNext();
    }

    final void loadNext() {
        
        // The new object has the memory cache turned off; the options field stays as given, for
        // tryNetworkFallback to read.
        LoadOptions opt = new LoadOptions(options);
        opt.memoryCacheEnabled = false;
        
        currentIndex++;
        if (currentIndex < urls.length) {
            
            String url = urls[currentIndex];
            // Each attempt's listener drives the chain: success ends it, failure calls loadNext
            // for the next index.
            RecyclingImageLoader.loadImage(imageView, url, opt, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String uri,
                        RecyclingImageView view, LoadOptions options) {
                }

                @Override
                public void onLoadingComplete(String url,
                        RecyclingImageView view, LoadOptions options,
                        Drawable drawable, boolean isFromCache) {
                    loadedUrl = url;
                    resultDrawable = drawable;
                    resultFromCache = isFromCache;
                    deliverResult();
                    
                }

                @Override
                public void onLoadingFailed(String url,
                        RecyclingImageView view, LoadOptions options,
                        FailReason failReason) {
                    // The reason is dropped; when the list runs out, tryNetworkFallback reports
                    // its own reason.
                    loadNext();
                    
                }

                @Override
                public void onLoadingCancelled(String uri,
                        RecyclingImageView view, LoadOptions options) {
                    // Cancellation goes straight to the caller and ends the chain, since loadNext
                    // is not called.
                    listener.onLoadingCancelled(uri, view, options);
                }

                @Override
                public void onProgressUpdate(int current, int total) {
                    if (listener != null) {
                        listener.onProgressUpdate(current, total);
                    }
                }

                @Override
                public boolean isCancelled() {
                    return listener != null ? listener.isCancelled() : false;
                }
                
            });
            
        } else {
            currentIndex = -1;
            // 全部加载失败
            tryNetworkFallback();
        }

    }
    
    /** 开始从网络获取图片 */
    private void tryNetworkFallback() {
        
        // With the memory cache disabled by the caller, no retry is made and the failure has a
        // null cause.
        if (!options.memoryCacheEnabled) {
            failReason = new FailReason(FailType.UNKNOWN, null);
            deliverResult();
        } else {
            for (String url : urls) {
                Scheme scheme = Scheme.fromUri(url);
                // Only the first HTTP or HTTPS URL is retried, and the return ends the scan; its
                // own failure reason is kept.
                if (scheme == Scheme.HTTP || scheme == Scheme.HTTPS) {
                    
                    RecyclingImageLoader.loadImage(imageView, url, options, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String uri,
                                RecyclingImageView view, LoadOptions options) {
                        }

                        @Override
                        public void onLoadingComplete(String url,
                                RecyclingImageView view, LoadOptions options,
                                Drawable drawable, boolean isFromCache) {
                            loadedUrl = url;
                            resultDrawable = drawable;
                            resultFromCache = isFromCache;
                            deliverResult();
                            
                        }

                        @Override
                        public void onLoadingFailed(String url,
                                RecyclingImageView view, LoadOptions options,
                                FailReason failReason) {
                            RecyclingMultiImageLoader.this.failReason = failReason;
                            deliverResult();
                            
                        }

                        @Override
                        public void onLoadingCancelled(String uri,
                                RecyclingImageView view, LoadOptions options) {
                            listener.onLoadingCancelled(uri, view, options);
                            
                        }

                        @Override
                        public void onProgressUpdate(int current, int total) {
                            if (listener != null) {
                                listener.onProgressUpdate(current, total);
                            }
                        }

                        @Override
                        public boolean isCancelled() {
                            return listener != null ? listener.isCancelled() : false;
                        }
                        
                    });
                    
                    
                    return;
                }
            }
            // Reached only when no URL in the list is HTTP or HTTPS.
            failReason = new FailReason(FailType.UNKNOWN, null);
            deliverResult();
        }
    }
    
    final void deliverResult() {
        // Success is judged only by a non-null drawable; a failure is reported with a null URL.
        if (resultDrawable != null) {
            listener.onLoadingComplete(loadedUrl,
                    imageView, options,
                    resultDrawable, resultFromCache);
        } else {
            listener.onLoadingFailed(null, imageView, options, failReason);
        }
    }
}
