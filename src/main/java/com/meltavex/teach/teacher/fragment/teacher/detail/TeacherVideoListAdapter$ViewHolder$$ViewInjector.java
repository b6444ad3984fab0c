/*
 * Binds the cover image, category text, name text and click frame of one video row onto a
 * TeacherVideoListAdapter.ViewHolder, and reset nulls all four. The holder's constructor calls
 * ButterKnife.inject on each newly inflated row, which reaches inject. findRequiredView needs
 * every view to be present and names the missing field otherwise.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

public class TeacherVideoListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final TeacherVideoListAdapter.ViewHolder target, Object source)
    {
        target.mVideoCoverRiv = ((AutoAttachRecyclingImageView) finder.findRequiredView(source, 2131231522, "field 'mVideoCoverRiv'"));
        target.mVideoCategoryTv = ((TextView) finder.findRequiredView(source, 2131231523, "field 'mVideoCategoryTv'"));
        target.mVideoNameTv = ((TextView) finder.findRequiredView(source, 2131231524, "field 'mVideoNameTv'"));
        target.mVideoFl = ((FrameLayout) finder.findRequiredView(source, 2131231521, "field 'mVideoFl'"));
    }

    public static void reset(TeacherVideoListAdapter.ViewHolder target)
    {
        target.mVideoCoverRiv = null;
        target.mVideoCategoryTv = null;
        target.mVideoNameTv = null;
        target.mVideoFl = null;
    }
}
