/*
 * ButterKnife binder for MyInvitedFriendsFragment: inject() fills the title bar and list fields by
 * id, and reset() clears them.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

/**
 * Binds the title bar and the list. findRequiredView fails if the layout lacks either id.
 */
public class MyInvitedFriendsFragment$$ViewInjector {
  public static void inject(Finder finder, MyInvitedFriendsFragment target, Object source) {
    // These ids differ from GroupCourseDetailFragment's, which binds title_bar and
    // pull_refresh_list.
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.fragment_tb, "field 'mFragmentTb'");
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.fragment_listview, "field 'mFragmentListview'");
  }

  /**
   * Nulls both fields that inject() set.
   */
  public static void reset(MyInvitedFriendsFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
