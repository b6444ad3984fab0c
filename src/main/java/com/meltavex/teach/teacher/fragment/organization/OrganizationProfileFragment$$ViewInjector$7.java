/*
 * Passes a debounced tap on the header play button to onClickHeaderVideoPlay, which plays the
 * first top video when one exists.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrganizationProfileFragment$$ViewInjector$7 extends DebouncingOnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$$ViewInjector$7(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickHeaderVideoPlay();
  }
}
