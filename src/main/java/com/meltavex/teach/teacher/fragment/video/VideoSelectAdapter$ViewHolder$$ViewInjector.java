/*
 * Binds VideoSelectAdapter.ViewHolder's four view fields to views found by numeric id, casting
 * each view to its field's type. reset sets all four fields back to null so the holder releases
 * the views.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

public class VideoSelectAdapter$ViewHolder$$ViewInjector {
    /**
     * A missing id fails the lookup, and the field string names the field it was for.
     */
    public static void inject(ButterKnife.Finder finder, final VideoSelectAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231434, "field \'mThumbImage\'");
        target.mThumbImage = (AutoAttachRecyclingImageView) view;
        view = finder.findRequiredView(source, 2131231435, "field \'mShadowImage\'");
        target.mShadowImage = (ImageView) view;
        view = finder.findRequiredView(source, 2131231436, "field \'mItemCheckBox\'");
        target.mItemCheckBox = (ImageView) view;
        view = finder.findRequiredView(source, 2131231897, "field \'mVideoItemRoot\'");
        target.mVideoItemRoot = (FrameLayout) view;
    }

    /**
     * Clears exactly the fields inject sets.
     */
    public static void reset(VideoSelectAdapter.ViewHolder target) {
        target.mThumbImage = null;
        target.mShadowImage = null;
        target.mItemCheckBox = null;
        target.mVideoItemRoot = null;
    }
}
