/*
 * Click listener on the basic-info row that forwards to the fragment's clickBaseInfo; the
 * DebouncingOnClickListener base filters rapid repeated clicks before doClick runs.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowToBecomeTeacherFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  HowToBecomeTeacherFragment$$ViewInjector$2(HowToBecomeTeacherFragment fragment) {
    this.fragment = fragment;
  }

  final HowToBecomeTeacherFragment fragment;

  @Override public void doClick(View view) {
    fragment.clickBaseInfo();
  }
}
