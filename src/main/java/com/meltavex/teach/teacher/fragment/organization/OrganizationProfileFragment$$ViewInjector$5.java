/*
 * Passes a debounced tap on the course-count arrow to onClickCourseCount, which starts
 * OrganizationAllCourseFragment once info has loaded.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrganizationProfileFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$$ViewInjector$5(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickCourseCount();
  }
}
