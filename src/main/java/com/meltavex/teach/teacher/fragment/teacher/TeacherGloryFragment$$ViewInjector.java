/*
 * Binds and clears the two views the glory fragment uses, looking each up by id in the inflated
 * layout through the ButterKnife finder.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class TeacherGloryFragment$$ViewInjector {
  /**
   * Runs after inflation; the text argument names the field, so a missing id gives a readable
   * error.
   */
  public static void inject(Finder finder, final TeacherGloryFragment target, Object source) {
    target.mRefreshListWrapper = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.list_view_wrapper, "field 'mRefreshListWrapper'");
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
  }

  public static void reset(TeacherGloryFragment target) {
    target.mRefreshListWrapper = null;
    target.mTitleBar = null;
  }
}
