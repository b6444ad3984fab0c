/*
 * Click listener on the back view that forwards to the fragment's clickBack; the
 * DebouncingOnClickListener base filters rapid repeated clicks before doClick runs.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowToBecomeTeacherFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  HowToBecomeTeacherFragment$$ViewInjector$5(HowToBecomeTeacherFragment fragment) {
    this.fragment = fragment;
  }

  final HowToBecomeTeacherFragment fragment;

  @Override public void doClick(View view) {
    fragment.clickBack();
  }
}
