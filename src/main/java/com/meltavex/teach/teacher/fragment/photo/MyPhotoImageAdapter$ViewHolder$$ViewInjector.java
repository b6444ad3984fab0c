/*
 * Binds and unbinds the two views of a grid cell holder: inject looks up each view by its resource
 * id in the given source and casts it to the field's type, and reset nulls both fields so the
 * holder lets go of them.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

public class MyPhotoImageAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MyPhotoImageAdapter$ViewHolder viewHolder, Object source) {
        // findRequiredView fails when a view is absent, and the string names the field in that
        // failure message.
        viewHolder.mUploadPhotoImageItemAiv = (AutoAttachRecyclingImageView)finder.findRequiredView(source, 2131231526, "field 'mUploadPhotoImageItemAiv'");
        viewHolder.mUploadPhotoImageItemLl = (LinearLayout)finder.findRequiredView(source, 2131231525, "field 'mUploadPhotoImageItemLl'");
    }

    public static void reset(MyPhotoImageAdapter$ViewHolder viewHolder) {
        viewHolder.mUploadPhotoImageItemAiv = null;
        viewHolder.mUploadPhotoImageItemLl = null;
    }
}
