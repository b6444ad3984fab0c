/*
 * Click listener on the switch_browse_mode_iv view: each accepted click calls
 * TeacherPhotoFragment.clickSwitch, and DebouncingOnClickListener filters out rapid repeat taps.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherPhotoFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final TeacherPhotoFragment fragment;

  TeacherPhotoFragment$$ViewInjector$1(TeacherPhotoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickSwitch();
  }
}
