/*
 * Binds the preview activity's photo view and check icon, and routes clicks on the icon to
 * toggleChecked through a DebouncingOnClickListener, which filters out rapid repeat clicks. reset
 * sets both fields to null but leaves the click listener on the view.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.photo.RenrenPhotoBaseView;

public class UploadPhotoPreviewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.photo.UploadPhotoPreviewActivity target, Object source) {
    target.mPreviewRpbv = (RenrenPhotoBaseView) finder.findRequiredView(source, R.id.preview_rpbv, "field 'mPreviewRpbv'");
    View view;
    view = finder.findRequiredView(source, R.id.preview_cb_cb, "field 'mCheckIv' and method 'clickCheckIv'");
    target.mCheckIv = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Each accepted click flips the icon and rewrites the activity result.
          target.toggleChecked();
        }
      });
  }

  public static void reset(com.meltavex.teach.teacher.fragment.photo.UploadPhotoPreviewActivity target) {
    target.mPreviewRpbv = null;
    target.mCheckIv = null;
  }
}
