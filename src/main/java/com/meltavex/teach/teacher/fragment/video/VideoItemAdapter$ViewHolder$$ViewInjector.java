/*
 * Binds the nine view fields of VideoItemAdapter.ViewHolder to views looked up by numeric id in a
 * source, and clears them again. inject asks the ButterKnife Finder for each view and casts it to
 * the field's type, so a layout without one of these ids, or with a view of another type there,
 * fails while the row is being built. reset sets every field back to null so the holder stops
 * referencing the views.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

public class VideoItemAdapter$ViewHolder$$ViewInjector {
    /**
     * One local is reused for all nine lookups, and each lookup is followed at once by its
     * assignment. The description string names the field, so a failed lookup reports which field
     * it was for.
     */
    public static void inject(ButterKnife.Finder finder, final VideoItemAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131230975, "field \'mVideoCover\'");
        target.mVideoCover = (AutoAttachRecyclingImageView) view;
        view = finder.findRequiredView(source, 2131231903, "field \'mNameAndCategory\'");
        target.mNameAndCategory = (TextView) view;
        view = finder.findRequiredView(source, 2131231904, "field \'mUploadState\'");
        target.mUploadState = (TextView) view;
        view = finder.findRequiredView(source, 2131231905, "field \'mUploadTime\'");
        target.mUploadTime = (TextView) view;
        view = finder.findRequiredView(source, 2131231907, "field \'mBtnState\'");
        target.mBtnState = (TextView) view;
        view = finder.findRequiredView(source, 2131231426, "field \'mProgressBar\'");
        target.mProgressBar = (ProgressBar) view;
        view = finder.findRequiredView(source, 2131231901, "field \'mPlayBtn\'");
        target.mPlayBtn = (TextView) view;
        view = finder.findRequiredView(source, 2131231902, "field \'mVideoForeground\'");
        // mVideoForeground is declared as a plain View, so it takes the result without a cast.
        target.mVideoForeground = view;
        view = finder.findRequiredView(source, 2131231906, "field \'mBtnStateLayout\'");
        target.mBtnStateLayout = (FrameLayout) view;
    }

    /**
     * Clears the same fields inject fills.
     */
    public static void reset(VideoItemAdapter.ViewHolder target) {
        target.mVideoCover = null;
        target.mNameAndCategory = null;
        target.mUploadState = null;
        target.mUploadTime = null;
        target.mBtnState = null;
        target.mProgressBar = null;
        target.mPlayBtn = null;
        target.mVideoForeground = null;
        target.mBtnStateLayout = null;
    }
}
