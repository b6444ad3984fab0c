/*
 * Click listener on the identity button that forwards to the fragment's clickTeacherIdentity; the
 * DebouncingOnClickListener base filters rapid repeated clicks before doClick runs.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowToBecomeTeacherFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  HowToBecomeTeacherFragment$$ViewInjector$1(HowToBecomeTeacherFragment fragment) {
    this.fragment = fragment;
  }

  final HowToBecomeTeacherFragment fragment;

  @Override public void doClick(View view) {
    fragment.clickTeacherIdentity();
  }
}
