/*
 * Wires the photo viewer's views into its fields. inject looks up the pager, the title bar and its
 * three children by resource id and casts each one. It also attaches debounced click listeners to
 * the left and right title images. reset nulls all five fields so the activity lets go of the
 * views.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PhotoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PhotoActivity activity, Object source) {
        activity.mViewPager = (ViewPager)finder.findRequiredView(source, 2131230836, "field 'mViewPager'");
        // The left image is both a field and a click target, so the found view is kept in a local
        // and given its listener after the cast.
        View view = finder.findRequiredView(source, 2131230824, "field 'mTitleLeftIv' and method 'clickLeftView'");
        activity.mTitleLeftIv = (ImageView)view;
        view.setOnClickListener(new PhotoActivity$$ViewInjector$1(activity));
        activity.mTitleMiddleTv = (TextView)finder.findRequiredView(source, 2131230825, "field 'mTitleMiddleTv'");
        // The same local is reused for the right image, whose clicks open the options dialog.
        view = finder.findRequiredView(source, 2131230838, "field 'mTitleRightIv' and method 'clickRightView'");
        activity.mTitleRightIv = (ImageView)view;
        view.setOnClickListener(new PhotoActivity$$ViewInjector$2(activity));
        activity.mLayoutPhotoTitle = (RelativeLayout)finder.findRequiredView(source, 2131230837, "field 'mLayoutPhotoTitle'");
    }

    public static void reset(PhotoActivity activity) {
        activity.mViewPager = null;
        activity.mTitleLeftIv = null;
        activity.mTitleMiddleTv = null;
        activity.mTitleRightIv = null;
        activity.mLayoutPhotoTitle = null;
    }
}
