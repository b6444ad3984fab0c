/*
 * Binds the upload fragment's title bar and photo grid from an inflated layout through the
 * ButterKnife finder, and reset sets both fields back to null. Inject must run after the layout
 * exists, because findRequiredView fails when either id is missing.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class UploadPhotoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.meltavex.teach.teacher.fragment.photo.UploadPhotoFragment target, Object source) {
    target.mUploadPhotoTb = (TitleBar) finder.findRequiredView(source, R.id.upload_photo_tb, "field 'mUploadPhotoTb'");
    target.mUploadPhotoGv = (GridView) finder.findRequiredView(source, R.id.upload_photo_gv, "field 'mUploadPhotoGv'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.photo.UploadPhotoFragment target) {
    target.mUploadPhotoTb = null;
    target.mUploadPhotoGv = null;
  }
}
