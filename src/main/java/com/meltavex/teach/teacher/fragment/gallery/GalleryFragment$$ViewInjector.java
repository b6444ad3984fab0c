/*
 * Binds seven views from the fragment's layout to GalleryFragment's package-visible fields and
 * wires three of them to the fragment's click methods. inject must run after the layout is
 * inflated, because each lookup is required. reset clears the same seven fields so the fragment no
 * longer holds the views.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;

public class GalleryFragment$$ViewInjector {

    public static void inject(Finder finder, final GalleryFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the text argument names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'clickLeftIv'");
        target.mTitleLeftIv = (ImageView) view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a rapid double tap calls clickLeftIv once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLeftIv();
            }
        });
        view = finder.findRequiredView(source, R.id.title_middle_tv, "field 'mTitleMiddleTv' and method 'clickMiddleTv'");
        target.mTitleMiddleTv = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMiddleTv();
            }
        });
        view = finder.findRequiredView(source, R.id.gallery_done_tv, "field 'mGalleryDoneTv' and method 'clickDoneTv'");
        target.mGalleryDoneTv = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDoneTv();
            }
        });
        target.mGallerySelectCountTv = (TextView) finder.findRequiredView(source, R.id.gallery_select_count_tv, "field 'mGallerySelectCountTv'");
        target.mGalleryNoPictureLl = (LinearLayout) finder.findRequiredView(source, R.id.gallery_no_picture_ll, "field 'mGalleryNoPictureLl'");
        target.mGalleryImageGv = (GridView) finder.findRequiredView(source, R.id.gallery_image_gv, "field 'mGalleryImageGv'");
        target.mGalleryFl = (FrameLayout) finder.findRequiredView(source, R.id.gallery_fl, "field 'mGalleryFl'");
    }

    /**
     * Only nulls the fields and leaves the click listeners on the views.
     */
    public static void reset(GalleryFragment target) {
        target.mTitleLeftIv = null;
        target.mTitleMiddleTv = null;
        target.mGalleryDoneTv = null;
        target.mGallerySelectCountTv = null;
        target.mGalleryNoPictureLl = null;
        target.mGalleryImageGv = null;
        target.mGalleryFl = null;
    }
}
