/*
 * Binds a grid cell's image view and its enclosing LinearLayout into an
 * UploadPhotoImageAdapter.ViewHolder, and reset sets both back to null. The adapter sizes the
 * layout and loads pictures into the image view, so both ids must exist in the cell layout or
 * findRequiredView fails.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

public class UploadPhotoImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.meltavex.teach.teacher.fragment.photo.UploadPhotoImageAdapter.ViewHolder target, Object source) {
    target.mUploadPhotoImageItemAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.upload_photo_image_item_aiv, "field 'mUploadPhotoImageItemAiv'");
    target.mUploadPhotoImageItemLl = (LinearLayout) finder.findRequiredView(source, R.id.upload_photo_image_item_ll, "field 'mUploadPhotoImageItemLl'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.photo.UploadPhotoImageAdapter.ViewHolder target) {
    target.mUploadPhotoImageItemAiv = null;
    target.mUploadPhotoImageItemLl = null;
  }
}
