/*
 * Passes a debounced tap on the more-videos arrow to onClickLookMoreVideo, which starts
 * TeacherVideoFragment for this organization once loaded.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrganizationProfileFragment$$ViewInjector$8 extends DebouncingOnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$$ViewInjector$8(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickLookMoreVideo();
  }
}
