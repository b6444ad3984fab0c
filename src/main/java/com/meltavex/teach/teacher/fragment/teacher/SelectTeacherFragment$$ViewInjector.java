/*
 * Binds the select fragment's pull-to-refresh list and title bar from an inflated view by id.
 * inject uses ButterKnife's findRequiredView, which throws if either id is missing. reset nulls
 * both fields so the fragment stops holding the views.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class SelectTeacherFragment$$ViewInjector {
  public static void inject(Finder finder, SelectTeacherFragment target, Object source) {
    target.mMyTeacherListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.my_teacher_listview, "field 'mMyTeacherListview'");
    target.mMyTeacherTb = (TitleBar) finder.findRequiredView(source, R.id.my_teacher_tb, "field 'mMyTeacherTb'");
  }

  /**
   * Only clears the fragment's references; the views themselves are left as they are.
   */
  public static void reset(SelectTeacherFragment target) {
    target.mMyTeacherListview = null;
    target.mMyTeacherTb = null;
  }
}
