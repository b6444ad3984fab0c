/*
 * Routes a tap on the add/delete view to the fragment's onAddBtnClicked, with Butter Knife's
 * DebouncingOnClickListener dropping rapid repeated clicks.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherStudentFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final TeacherStudentFragment fragment;

  TeacherStudentFragment$$ViewInjector$2(TeacherStudentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAddBtnClicked();
  }
}
