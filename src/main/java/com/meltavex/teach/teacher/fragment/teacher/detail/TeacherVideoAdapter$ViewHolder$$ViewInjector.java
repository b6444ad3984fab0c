/*
 * Binds a TeacherVideoAdapter.ViewHolder to one video cell. inject fetches the cover image and the
 * look-more frame by ID, and reset nulls both fields.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

public class TeacherVideoAdapter$ViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final TeacherVideoAdapter.ViewHolder target, Object source)
    {
        target.mVideoCover = ((RoundedImageView)finder.findRequiredView(source, R.id.teacher_video_item_cover, "field 'mVideoCover'"));
        // Both views must exist in video_item_layout, since the same cell can serve either role.
        target.mLookMoreVideoFl = ((FrameLayout)finder.findRequiredView(source, R.id.teacher_look_more_video_fl, "field 'mLookMoreVideoFl'"));
    }
    
    public static void reset(TeacherVideoAdapter.ViewHolder target)
    {
        target.mVideoCover = null;
        target.mLookMoreVideoFl = null;
    }
}
