/*
 * Makes video thumbnails off the main thread and keeps them in one LRU cache shared across all
 * tasks. Callers first try getCachedBitmap, then run a task with the target ImageView and the
 * video's path. doInBackground reuses a cached thumbnail or creates a MINI_KIND one and caches it.
 * onPostExecute puts the bitmap, or a transparent placeholder, into the view.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.teach.teacher.R;

public class VideoCoverWorkerTask extends AsyncTask {

    /**
     * Static, so every task and every caller of getCachedBitmap shares the same thumbnails keyed
     * by file path.
     */
    private static final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(RecyclingUtils.getMemoryCacheSize(.25f)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counts each entry in kilobytes, so the cache limit is measured in the same unit. For
            // example, 1280 row bytes times 240 rows counts as 300.
            return value.getRowBytes() * value.getHeight() / 1024;
        }
    };

    ContentResolver mContentResolver;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    ImageView imageView;

    public VideoCoverWorkerTask(ContentResolver resolver) {
        mContentResolver = resolver;
        decodeOptions.inSampleSize = 3;
    }

    public static Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    protected Bitmap loadThumbnail(Object... params) {
        imageView = (ImageView)params[0];
        String dataPath = (String) params[1];
        Bitmap bmp = bitmapCache.get(dataPath);
        if (bmp == null) {
            bmp = ThumbnailUtils.createVideoThumbnail(dataPath, MediaStore.Images.Thumbnails.MINI_KIND);
            // A failed thumbnail is not cached, so a later task for the same path tries again.
            if (bmp != null) {
                bitmapCache.put(dataPath, bmp);
            }

        }
        return bmp;
    }

    protected void showThumbnail(Bitmap bmp) {
        super.onPostExecute(bmp);
        // A null result from a failed thumbnail still resets the view to the placeholder.
        if (bmp != null) {
            imageView.setImageBitmap(bmp);
        } else {
            imageView.setImageResource(R.drawable.transparent_background);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadThumbnail(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        Bitmap bmp = (Bitmap) o;
        showThumbnail(bmp);
    }
}
