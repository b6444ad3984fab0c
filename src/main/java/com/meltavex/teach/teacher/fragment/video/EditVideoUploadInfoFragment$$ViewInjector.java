/*
 * Binds the fragment's views by resource id and wires their clicks. inject looks up each required
 * view from source through finder and casts it into the matching field of target. It also attaches
 * debouncing click listeners that call showCategoryDialog and openVideoGallery on the target.
 * reset clears the four view fields again.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.view.View;

import butterknife.ButterKnife;

public class EditVideoUploadInfoFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.video.EditVideoUploadInfoFragment target, Object source)
    {
        View view;
        // One lookup serves both the category field and its click handler, so the view is stored
        // and wired from the same reference.
        view = finder.findRequiredView(source, 2131230980, "field \'mBtnSelectVideoCategory\' and method \'onSelectCategoryClick\'");
        target.mBtnSelectVideoCategory = (android.widget.TextView) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
                public void doClick(android.view.View view)
            {
                target.showCategoryDialog();
            }
        });
        target.mVideoNameEditView = (android.widget.EditText) finder.findRequiredView(source, 2131230978, "field \'mVideoNameEditView\'");
        target.mTitleBar = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, 2131230864, "field \'mTitleBar\'");
        target.mVideoCover = (com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView) finder.findRequiredView(source, 2131230975, "field \'mVideoCover\'");
        // The select-video view is only wired for clicks and kept in no field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, 2131230974, "method \'onSelectVideoClick\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
                public void doClick(android.view.View view)
            {
                target.openVideoGallery();
            }
        });
    }

    /**
     * Nulls only the fields inject filled; the click listeners stay attached to the old views.
     */
    public static void reset(com.meltavex.teach.teacher.fragment.video.EditVideoUploadInfoFragment target)
    {
        target.mBtnSelectVideoCategory = null;
        target.mVideoNameEditView = null;
        target.mTitleBar = null;
        target.mVideoCover = null;
    }
}
