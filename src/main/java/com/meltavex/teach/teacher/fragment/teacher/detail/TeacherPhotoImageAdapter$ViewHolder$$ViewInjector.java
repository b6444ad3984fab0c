/*
 * Binds the two views of one photo grid cell to a TeacherPhotoImageAdapter.ViewHolder. inject
 * looks up the image view and the LinearLayout by ID in the given source, and reset clears both
 * references.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

public class TeacherPhotoImageAdapter$ViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final TeacherPhotoImageAdapter.ViewHolder target, Object source)
    {
        // findRequiredView fails when an ID is absent, so item_teacher_photo_image must contain
        // both views.
        target.mTeacherPhotoImageItemAiv = ((AutoAttachRecyclingImageView)finder.findRequiredView(source, R.id.teacher_photo_image_item_aiv, "field 'mTeacherPhotoImageItemAiv'"));
        target.mTeacherPhotoImageItemLl = ((LinearLayout)finder.findRequiredView(source, R.id.teacher_photo_image_item_ll, "field 'mTeacherPhotoImageItemLl'"));
    }
    
    public static void reset(TeacherPhotoImageAdapter.ViewHolder target)
    {
        target.mTeacherPhotoImageItemAiv = null;
        target.mTeacherPhotoImageItemLl = null;
    }
}
