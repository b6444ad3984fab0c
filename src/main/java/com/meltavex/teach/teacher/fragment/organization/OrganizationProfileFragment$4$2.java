/*
 * Image listener used when the header falls back to the cover image; it clears the view's drawable
 * when loading completes and then defers to BaseImageLoadingListener with the loaded result.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class OrganizationProfileFragment$4$2 extends BaseImageLoadingListener {
  final OrganizationProfileFragment$4 bindTask;
  OrganizationProfileFragment$4$2(OrganizationProfileFragment$4 bindTask) {
    this.bindTask = bindTask;
  }

  @Override
  public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean isLoadFromCache) {
    // Same order as the video-picture listener: the view is emptied before the base completion
    // code runs.
    view.setImageDrawable((Drawable) null);
    super.onLoadingComplete(imageUri, view, options, drawable, isLoadFromCache);
  }
}
