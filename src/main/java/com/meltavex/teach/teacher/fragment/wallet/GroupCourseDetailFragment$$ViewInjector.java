/*
 * ButterKnife binder for GroupCourseDetailFragment: inject() fills two fields by id and reset()
 * clears them.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

/**
 * Binds the list and the title bar. findRequiredView fails if the layout lacks either id.
 */
public class GroupCourseDetailFragment$$ViewInjector {
  public static void inject(Finder finder, GroupCourseDetailFragment target, Object source) {
    // Ids are looked up in order. A missing pull_refresh_list throws before the title bar field is
    // set.
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mFragmentListview'");
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mFragmentTb'");
  }

  /**
   * Nulls both fields that inject() set.
   */
  public static void reset(GroupCourseDetailFragment target) {
    target.mFragmentListview = null;
    target.mFragmentTb = null;
  }
}
