/*
 * Placeholder drawable that shows the loading bitmap and holds a weak reference to the task
 * decoding the real image. ImageWorker uses it to find, compare or cancel the view's pending task.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class ImageWorker$AsyncDrawable extends BitmapDrawable {
    private final WeakReference taskReference;

    public ImageWorker$AsyncDrawable(Resources resources, Bitmap bitmap, ImageWorker$BitmapWorkerTask task) {
        super(resources, bitmap);
        taskReference = new WeakReference(task);
    }

    public ImageWorker$BitmapWorkerTask getTask() {
        // Returns null once the task has been garbage collected.
        return (ImageWorker$BitmapWorkerTask) taskReference.get();
    }
}
