/*
 * Binds the fragment's pull-to-refresh list field to the view with id my_student_listview when
 * inject runs, failing if that view is absent, and nulls the field again in reset.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

// View injection for ButterKnife.
public class StudentFragment$$ViewInjector {
  public static void inject(Finder finder, final StudentFragment target, Object source) {
    target.mMyStudentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.my_student_listview, "field 'mMyStudentListview'");
  }

  public static void reset(StudentFragment target) {
    target.mMyStudentListview = null;
  }
}
