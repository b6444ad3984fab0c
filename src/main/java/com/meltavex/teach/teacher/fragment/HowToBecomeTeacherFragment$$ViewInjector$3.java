/*
 * Click listener on the price row that forwards to the fragment's clickCourseAndPrice; the
 * DebouncingOnClickListener base filters rapid repeated clicks before doClick runs.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowToBecomeTeacherFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  HowToBecomeTeacherFragment$$ViewInjector$3(HowToBecomeTeacherFragment fragment) {
    this.fragment = fragment;
  }

  final HowToBecomeTeacherFragment fragment;

  @Override public void doClick(View view) {
    fragment.clickCourseAndPrice();
  }
}
