/*
 * Copies the four views of one upload-queue row into its ViewHolder fields and clears them again.
 * inject runs against a row view, and reset drops the references so the holder no longer keeps
 * those views.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

/**
 * Binds the four views of a queue row.
 */
public class UploadPhotoQueueAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with a message naming the field when its id is absent, so the row layout
   * must contain all four views.
   */
  public static void inject(ButterKnife.Finder finder, UploadPhotoQueueAdapter.ViewHolder target, Object source) {
    target.mUploadPhotoImageItemAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.upload_photo_image_item_aiv, "field 'mUploadPhotoImageItemAiv'");
    target.mUploadImageUploadingTv = (TextView) finder.findRequiredView(source, R.id.upload_image_uploading_tv, "field 'mUploadImageUploadingTv'");
    target.mUploadImageReuploadIv = (ImageView) finder.findRequiredView(source, R.id.upload_image_reupload_iv, "field 'mUploadImageReuploadIv'");
    target.mUploadImageUploadingPb = (ProgressBar) finder.findRequiredView(source, R.id.upload_image_uploading_pb, "field 'mUploadImageUploadingPb'");
  }

  public static void reset(UploadPhotoQueueAdapter.ViewHolder target) {
    target.mUploadPhotoImageItemAiv = null;
    target.mUploadImageUploadingTv = null;
    target.mUploadImageReuploadIv = null;
    target.mUploadImageUploadingPb = null;
  }
}
