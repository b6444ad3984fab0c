/*
 * Binds the fragment's list and title bar fields to views found in a source, and clears them
 * again. inject has to run before the fragment uses either field. reset nulls both fields, so the
 * fragment stops holding those views.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class SelectStudentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.SelectStudentFragment target, Object source) {
    target.mMyTeacherListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, 2131231293, "field 'mMyTeacherListview'");
    target.mMyTeacherTb = (TitleBar) finder.findRequiredView(source, 2131231294, "field 'mMyTeacherTb'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.SelectStudentFragment target) {
    target.mMyTeacherListview = null;
    target.mMyTeacherTb = null;
  }
}
