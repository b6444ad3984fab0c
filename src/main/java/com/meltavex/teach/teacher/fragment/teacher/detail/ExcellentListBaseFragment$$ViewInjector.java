/*
 * Assigns the base fragment's pull-to-refresh list field from the view with this id in the given
 * source, and fails, naming the field, if the view is absent. reset sets the field back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class ExcellentListBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentListBaseFragment target, Object source) {
    target.myCourseListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, 2131230997, "field 'myCourseListview'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentListBaseFragment target) {
    target.myCourseListview = null;
  }
}
