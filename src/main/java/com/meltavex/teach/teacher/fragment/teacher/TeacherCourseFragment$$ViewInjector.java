/*
 * Binds and clears the two view fields of a TeacherCourseFragment: inject looks each one up by its
 * integer view id through the ButterKnife finder and casts it to the field's type, and reset sets
 * both fields back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

public class TeacherCourseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherCourseFragment target, Object source) {
    target.mRefreshListWrapper = (com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView) finder.findRequiredView(source, 2131231308, "field 'mRefreshListWrapper'");
    target.mTitleBar = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, 2131230864, "field 'mTitleBar'");
  }

  /**
   * After this runs, both fields stay null until inject is called again.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.teacher.TeacherCourseFragment target) {
    target.mRefreshListWrapper = null;
    target.mTitleBar = null;
  }
}
