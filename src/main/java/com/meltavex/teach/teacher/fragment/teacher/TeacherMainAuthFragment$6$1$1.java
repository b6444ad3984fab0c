/*
 * Image-load listener for the photo just uploaded and shown in headView. When loading completes,
 * it sets the view's drawable to null first. It then hands the loaded drawable and the other
 * arguments unchanged to the base listener.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class TeacherMainAuthFragment$6$1$1 extends BaseImageLoadingListener {
    final TeacherMainAuthFragment$6$1 parent;

    TeacherMainAuthFragment$6$1$1(TeacherMainAuthFragment$6$1 teacherMainAuthFragment$6$1) {
        this.parent = teacherMainAuthFragment$6$1;
    }

    @Override
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        recyclingImageView.setImageDrawable(null);
        super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, z);
    }
}
