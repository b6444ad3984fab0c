/*
 * Loads one gallery image into one ImageView. ImageWorker.loadImage starts it with a GalleryItem
 * and a thumbnail flag. loadInBackground waits out any pause, decodes only while the view is still
 * bound to this task and near visible, and caches the result; showBitmap then puts it in the view.
 * Pausing and cancelling coordinate through ImageWorker.mPauseWorkLock, which setPauseWork and
 * handleCancelled notify.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.teach.teacher.utils.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 异步的任务
 *
 */
class ImageWorker$BitmapWorkerTask extends AsyncTask {
    /**
     * Weak, so a pending task does not keep a reused or detached view alive.
     */
    private final WeakReference imageViewReference;
    /**
     * Set at the start of loadInBackground; cancelPotentialWork compares it with a newly requested
     * item to decide whether to cancel this task.
     */
    GalleryItem item;
    final ImageWorker imageWorker;

    public ImageWorker$BitmapWorkerTask(ImageWorker worker, ImageView imageView) {
        imageWorker = worker;
        imageViewReference = new WeakReference(imageView);
    }

    /**
     * Returns the view only while its drawable still points back at this task. If the view was
     * reused for another item it returns null, so a stale result is never shown there.
     */
    private ImageView getAttachedImageView() {
        final ImageView imageView = (ImageView) imageViewReference.get();
        final ImageWorker$BitmapWorkerTask bitmapWorkerTask = ImageWorker.getBitmapWorkerTask(imageView);

        if (this == bitmapWorkerTask) {
            return imageView;
        }

        return null;
    }

    protected void handleCancelled(BitmapDrawable value) {
        // 任务被取消时调用
        super.onCancelled(value);
        // Wakes tasks waiting in the pause loop, so a cancelled one re-checks isCancelled and
        // leaves.
        synchronized (imageWorker.mPauseWorkLock) {
            imageWorker.mPauseWorkLock.notifyAll();
        }

    }

    protected void showBitmap(BitmapDrawable value) {
        // 显示图片时调用
        ImageView imageView = getAttachedImageView();
        // A cancelled task or an early exit drops the result instead of showing it.
        if (isCancelled() || imageWorker.mExitTasksEarly)
            value = null;

        if (value != null && imageView != null) {
            imageWorker.setDrawableWithMatrix(imageView, value);
        }
    }

    protected BitmapDrawable loadInBackground(Object... objects) {
        // 执行任务时调用
        item = (GalleryItem) objects[0]; // 图片
        String path = item.getFilePath();

        // The thumbnail flag passed by loadImage; it picks the thumbnail path or the full file in
        // decodeBitmap.
        boolean miniKind = (Boolean) objects[1]; // 是否是缩略图

        // Loops because wait can return without a notify; leaves once the pause is cleared or this
        // task is cancelled.
        synchronized (imageWorker.mPauseWorkLock) {
            // 是否处于暂停状态
            while (imageWorker.mPauseWork && !isCancelled()) {
                try {
                    imageWorker.mPauseWorkLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        RecyclingBitmapDrawable value = null;

        ImageView imageView = getAttachedImageView();
        // 现在要不要取图
        boolean isPicturePosVisiable = false;
        if (!imageWorker.mExitTasksEarly && imageView != null && imageWorker.mFragment != null
                && (imageWorker.mFragment instanceof GalleryFragment)) {
            GalleryFragment fragment = (GalleryFragment) imageWorker.mFragment;
            isPicturePosVisiable = fragment.isPositionNearVisible(imageView.getId());
        }

        // Decoding happens only when not exiting, not cancelled and the view is near visible;
        // otherwise null is cached and returned.
        if (value == null && !imageWorker.mExitTasksEarly && !isCancelled() && isPicturePosVisiable) {
            Bitmap bitmap = imageWorker.decodeBitmap(item, miniKind);
            if (bitmap != null) {
                value = new RecyclingBitmapDrawable(imageWorker.mResources, bitmap);
                value.setUri(item.getFilePath());
            }
        }

        imageWorker.logView(getAttachedImageView(), "put into mMemoryCache" + path);
        // Cached under the file path that loadImage looks up; value may be null here.
        RecyclingImageLoader.cacheDrawable(path, value);
        return value;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((BitmapDrawable) result);
    }

    @Override
    protected void onCancelled(Object result) {
        handleCancelled((BitmapDrawable) result);
    }
}
