/*
 * Image-loading listener for slide gallery items. When a load completes, it first empties the
 * target view and then hands the result to the base listener's completion handling; it also keeps
 * the adapter that created it.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class SlideImageAdapter$1 extends BaseImageLoadingListener {
    final SlideImageAdapter adapter;

    SlideImageAdapter$1(SlideImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view,
            LoadOptions options, Drawable loadedDrawable, boolean isFromMem) {
        // 先清除旧图片
        view.setImageDrawable(null);
        super.onLoadingComplete(imageUri, view, options, loadedDrawable, isFromMem);
    }
}
