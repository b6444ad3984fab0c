/*
 * Binds the course screen's pull-to-refresh list and title bar into the fragment by numeric id.
 * inject fails if either view is missing, and reset nulls both fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class SelectCourseFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectCourseFragment fragment, Object source)
  {
    fragment.mMyTeacherListview = ((RenrenPullToRefreshListView)finder.findRequiredView(source, 2131231293, "field 'mMyTeacherListview'"));
    fragment.mMyTeacherTb = ((TitleBar)finder.findRequiredView(source, 2131231294, "field 'mMyTeacherTb'"));
  }
  
  public static void reset(SelectCourseFragment fragment)
  {
    fragment.mMyTeacherListview = null;
    fragment.mMyTeacherTb = null;
  }
}
