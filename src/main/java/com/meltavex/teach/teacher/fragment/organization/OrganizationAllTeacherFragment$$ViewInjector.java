/*
 * Binds the fragment's pull-to-refresh list and title bar to views in its root by id, failing if
 * either id is missing; reset nulls both fields again.
 */
package com.meltavex.teach.teacher.fragment.organization;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class OrganizationAllTeacherFragment$$ViewInjector {
  public static void inject(Finder finder, OrganizationAllTeacherFragment target, Object source) {
    target.mListView = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.pull_listview, "field 'mListView'");
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
  }

  public static void reset(OrganizationAllTeacherFragment target) {
    target.mListView = null;
    target.mTitleBar = null;
  }
}
