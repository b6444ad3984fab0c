/*
 * Loads gallery images into ImageViews for a fragment. loadImage first tries the shared memory
 * cache. On a miss it cancels any other task bound to the view, installs an
 * ImageWorker$AsyncDrawable placeholder and runs an ImageWorker$BitmapWorkerTask, which calls back
 * into decodeBitmap, logView and setDrawableWithMatrix. Both paths read the EXIF orientation
 * through getRotationMatrix to rotate or flip the image inside a grid cell, and setPauseWork and
 * setExitTasksEarly steer running tasks through mPauseWorkLock and mExitTasksEarly.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.utils.AsyncTask;
import com.meltavex.teach.teacher.utils.ImageUtil;
import com.meltavex.teach.teacher.utils.Methods;

import java.io.IOException;

public class ImageWorker {

    /**
     * Read by tasks to ask a GalleryFragment whether a view's position is near visible.
     */
    Fragment mFragment;

    Resources mResources;

    /**
     * Shown in placeholders and as the background behind loaded images.
     */
    private Bitmap mLoadingBitmap;

    // 缩略图分类
    private int mThumbnailKind;

    // 解码图片的目标尺寸
    private int mImageSize = 100;

    /**
     * When true, tasks skip decoding and drop finished results.
     */
    boolean mExitTasksEarly = false;

    public boolean mPauseWork = false;

    /**
     * Guards mPauseWork; tasks wait on it while paused and are woken by setPauseWork(false) or by
     * a task cancellation.
     */
    final Object mPauseWorkLock = new Object();

    /**
     * Sets mImageSize to a third of the short screen side minus a 4 dip gap, never below 100; for
     * example a 720 px side with a 12 px gap gives (720 - 12) / 3 = 236.
     */
    public ImageWorker(Fragment fragment) {
        mFragment = fragment;
        mResources = fragment.getResources();

        // Screens no larger than 800 by 480 use the smaller MICRO_KIND MediaStore thumbnails,
        // others MINI_KIND.
        if (AppInfo.longSide <= 800 && AppInfo.shortSide <= 480) {
            mThumbnailKind = MediaStore.Images.Thumbnails.MICRO_KIND;
        } else {
            mThumbnailKind = MediaStore.Images.Thumbnails.MINI_KIND;
        }

        // 根据屏幕尺寸来计算图片大小
        mImageSize = Math.max(mImageSize, (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 4.0F)) / 3);
        mLoadingBitmap = BitmapFactory.decodeResource(mResources, R.drawable.default_ic);
    }

    /**
     * 加载图片
     */
    public void loadImage(GalleryItem item, ImageView imageView, boolean thumb) {

        if (item == null || imageView == null) {
            return;
        }
        final BitmapDrawable value = (BitmapDrawable) RecyclingImageLoader.getMemoryCachedDrawable(item.getFilePath());
        if (value != null) {
            // Avoids re-reading EXIF and resetting the view when it already shows this cached
            // drawable.
            if (imageView.getDrawable() != value) {
                // No matrix or an identity one means no rotation, so the view falls back to
                // CENTER_CROP and drops any matrix left from a previous image.
                Matrix matrix = getRotationMatrix(item.getFilePath(), value.getBitmap());
                //旋转图片
                if (matrix != null && !matrix.isIdentity()) {
                    imageView.setScaleType(ScaleType.MATRIX);
                    imageView.setImageMatrix(matrix);
                } else {
                    imageView.setImageMatrix(null);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                }
                imageView.setImageDrawable(value);
            }
        } else if (cancelPotentialWork(item, imageView)) {
            // Only reached when no task for an equal item is already bound to the view.
            final ImageWorker$BitmapWorkerTask task = new ImageWorker$BitmapWorkerTask(this, imageView);
            final ImageWorker$AsyncDrawable asyncDrawable = new ImageWorker$AsyncDrawable(mResources, mLoadingBitmap, task);
            imageView.setImageMatrix(null);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            // The placeholder binds the task to the view; getBitmapWorkerTask reads it back, and
            // the task's result counts only while it stays set.
            imageView.setImageDrawable(asyncDrawable);
            // item and thumb become objects[0] and objects[1] in loadInBackground, so their order
            // and types must stay in step.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item, thumb);
        }
    }

    /**
     * 解码Bitmap
     *
     * @param item
     * @param thumb
     * @return
     */
    Bitmap decodeBitmap(GalleryItem item, boolean thumb) {
        Bitmap bitmap = null;

        try {
            // 取缩略图
            if (thumb) {
                // Tries the item's own thumbnail file first, then MediaStore's thumbnail for the
                // item id in mThumbnailKind.
                bitmap = ImageUtil.decodeThumbnail(item.getThumbPath(), mImageSize, 256 * 1024);
                if (bitmap == null) {
                    bitmap = Thumbnails.getThumbnail(
                            TeachApplication.getInstance().getContentResolver(), item.getId(), mThumbnailKind, null);
                }
            }

            // Non-thumbnail requests and failed thumbnail lookups both fall through to decoding
            // the full file, with mImageSize as both target width and height.
            if (bitmap != null)
                return bitmap;
            // 取原图
            bitmap = ImageUtil.decodeScaledBitmap(item.getFilePath(), mImageSize, mImageSize);
        } catch (Exception e) {
            // Any exception or OutOfMemoryError shows the out-of-memory toast and yields null,
            // which loadInBackground treats as no image.
            e.printStackTrace();
            AppMethods.showToast(TeachApplication.getInstance().getString(R.string.sys_OutOfMemory), false, true);
            bitmap = null;
        } catch (OutOfMemoryError ofmError) {
            ofmError.printStackTrace();
            AppMethods.showToast(TeachApplication.getInstance().getString(R.string.sys_OutOfMemory), false, true);
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 设置drawable矩阵
     *
     * @param imageView
     * @param drawable
     */
    void setDrawableWithMatrix(ImageView imageView, BitmapDrawable drawable) {
        // 设置图片矩阵，旋转图片 begin
        final RecyclingBitmapDrawable drawable2 = (RecyclingBitmapDrawable) drawable;
        // The cast requires a drawable made by loadInBackground; its stored URI is the file path
        // used for the EXIF lookup.
        String path = drawable2.getUri();
        Matrix matrix = getRotationMatrix(path, drawable2.getBitmap());
        // 旋转图片
        imageView.setImageMatrix(null);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        // The loading bitmap stays visible as the background behind the image.
        imageView.setBackgroundDrawable(new BitmapDrawable(mResources, mLoadingBitmap));
        if (matrix != null && !matrix.isIdentity()) {
            imageView.setScaleType(ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
        }
        // 设置图片矩阵，旋转图片end
        imageView.setImageDrawable(drawable);
    }

    /**
     * 返回一个矩阵，以旋转图片
     *
     * @param filePath 文件路径
     * @param bitmap bitmap
     * @return matrix
     */
    private Matrix getRotationMatrix(String filePath, Bitmap bitmap) {
        Matrix matrix = null;
        // An empty path or a missing bitmap gives null, meaning no transform.
        if (!TextUtils.isEmpty(filePath) && bitmap != null) {
            try {
                ExifInterface exif = new ExifInterface(filePath);
                // A missing tag reads as 0, which falls to default and leaves null.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                // 目标尺寸
                int itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 4.0F)) / 3;
                float centerX = itemSize >> 1;
                float centerY = itemSize >> 1;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // For a positive itemSize the test below is width > height, and scale fits the
                // shorter side to the cell; for example a 400 x 300 bitmap in a 236 px cell gets
                // 236 / 300, about 0.79.
                float scale = 0;
                // 计算缩放比例
                if (itemSize * width > itemSize * height) {
                    scale = (float) itemSize / height;
                } else {
                    scale = (float) itemSize / width;
                }
                // Rotations scale, then turn about the cell centre. Flips mirror one axis and
                // translate by itemSize to bring the mirrored image back into the cell.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_NORMAL:// 不变
                        return null;
                    case ExifInterface.ORIENTATION_ROTATE_90:// 顺时针旋转90度
                        matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        matrix.postRotate(90, centerX, centerY);
                        matrix.postTranslate(centerX - centerY, centerY - centerX);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:// 顺时针旋转180度
                        matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        matrix.postRotate(180, centerX, centerY);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:// 顺时针旋转270度
                        matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        matrix.postRotate(270, centerX, centerY);
                        matrix.postTranslate(centerX - centerY, centerY - centerX);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:// 水平翻转
                        matrix = new Matrix();
                        matrix.setTranslate(itemSize, 0);
                        matrix.preScale(-scale, scale);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:// 垂直翻转
                        matrix = new Matrix();
                        matrix.setTranslate(0, itemSize);
                        matrix.preScale(scale, -scale);
                        break;
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        matrix = new Matrix();
                        matrix.setScale(-scale, -scale);
                        matrix.postTranslate(itemSize, itemSize);
                        break;
                    // TRANSVERSE and unknown values end with a null matrix, so callers use
                    // CENTER_CROP.
                    case ExifInterface.ORIENTATION_TRANSVERSE:// 不处理
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An IOException from reading EXIF also leaves null.
        return matrix;
    }

    /**
     * 拿到和imageView绑定的任务
     *
     * @param imageView
     * @return
     */
    static ImageWorker$BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        // Only an ImageWorker$AsyncDrawable placeholder carries a task; any other drawable or a
        // null view gives null.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ImageWorker$AsyncDrawable) {
                final ImageWorker$AsyncDrawable asyncDrawable = (ImageWorker$AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * 取消潜在的任务
     *
     * @param item
     * @param imageView
     * @return
     */
    public static boolean cancelPotentialWork(GalleryItem item, ImageView imageView) {
        final ImageWorker$BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final GalleryItem bitmapData = bitmapWorkerTask.item;

            // A task for a different item, or one that has not yet read its item, is cancelled. A
            // task for an equal item keeps running, and false tells loadImage not to start
            // another.
            if (bitmapData == null || !bitmapData.equals(item)) {
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }

        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    void logView(ImageView imageView, String s) {
        // Views without an id are not logged.
        if (imageView == null || imageView.getId() == 0)
            return;
        Log.v("zhangsan", s);
    }

    /**
     * 设置线程池是否暂停
     *
     * @param pauseWork
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            // Only unpausing notifies; pausing just sets the flag, which tasks check under the
            // same lock.
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * 设置是否提前取消任务
     *
     * @param exitTasksEarly
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        // Unpauses so waiting tasks wake, see the flag and skip decoding.
        setPauseWork(false);
    }

}
