/*
 * Assigns the fragment's pull-to-refresh list and title bar from views found by id, and resets
 * both to null.
 */
package com.meltavex.teach.teacher.fragment.organization;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class OrganizationAllCourseFragment$$ViewInjector {
  public static void inject(Finder finder, final OrganizationAllCourseFragment target, Object source) {
    // Each lookup fails, naming the field from the description, if the layout lacks the id.
    target.mListView = (RenrenPullToRefreshListView) finder.findRequiredView(source, 2131230870, "field 'mListView'");
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, 2131230869, "field 'mTitleBar'");
  }

  public static void reset(OrganizationAllCourseFragment target) {
    target.mListView = null;
    target.mTitleBar = null;
  }
}
