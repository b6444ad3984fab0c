/*
 * Routes a tap on the call view to the fragment's callHer, with Butter Knife's
 * DebouncingOnClickListener dropping rapid repeated clicks.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherStudentFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final TeacherStudentFragment fragment;

  TeacherStudentFragment$$ViewInjector$1(TeacherStudentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.callHer();
  }
}
