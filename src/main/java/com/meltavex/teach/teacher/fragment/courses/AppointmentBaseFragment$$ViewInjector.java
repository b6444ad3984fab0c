/*
 * inject finds the required list view in source by its resource id and casts it into the
 * fragment's mMyCourseListview field; reset sets that field back to null.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class AppointmentBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AppointmentBaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230997, "field 'mMyCourseListview'");
    target.mMyCourseListview = (com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView) view;
  }

  public static void reset(AppointmentBaseFragment target) {
    target.mMyCourseListview = null;
  }
}
