/*
 * Image-load listener used by init when the screen opens with an existing auth photo URL. When
 * loading completes, it first sets the target view's drawable to null. It then passes the loaded
 * drawable and all other arguments unchanged to the base listener.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class TeacherMainAuthFragment$1 extends BaseImageLoadingListener {
    final TeacherMainAuthFragment fragment;

    TeacherMainAuthFragment$1(TeacherMainAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        recyclingImageView.setImageDrawable(null);
        super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, z);
    }
}
