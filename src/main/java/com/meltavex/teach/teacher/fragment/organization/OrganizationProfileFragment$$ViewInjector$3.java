/*
 * Passes a debounced click on the more-photos arrow to onClickLookMorePhoto, which opens
 * OrganizationPhotoFragment once a profile has loaded.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrganizationProfileFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$$ViewInjector$3(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickLookMorePhoto();
  }
}
