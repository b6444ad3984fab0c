/*
 * Passes a debounced click on the share image to the fragment's onClickShare; the injector
 * attaches it to the view bound as mShareIv.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrganizationProfileFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$$ViewInjector$2(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickShare();
  }
}
