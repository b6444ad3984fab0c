/*
 * Binds the fragment's two views for ButterKnife: inject looks up each required view by its
 * numeric id in the source and casts it into the matching field, and reset clears both fields
 * again.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class TeacherCoursePackageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeacherCoursePackageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231321, "field 'mRefreshListWrapper'");
    target.mRefreshListWrapper = (RenrenPullToRefreshListView) view;
    view = finder.findRequiredView(source, 2131230864, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) view;
  }

  /**
   * Leaves both fields null, so any use after reset needs a fresh inject.
   */
  public static void reset(TeacherCoursePackageFragment target) {
    target.mRefreshListWrapper = null;
    target.mTitleBar = null;
  }
}
