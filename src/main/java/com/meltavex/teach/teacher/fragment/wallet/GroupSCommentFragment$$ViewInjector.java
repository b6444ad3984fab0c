/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views looked up in a source;
 * inject must run before those fields are used.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class GroupSCommentFragment$$ViewInjector {
  public static void inject(Finder finder, final GroupSCommentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
    target.mFragmentTb = (TitleBar) view;
    view = finder.findRequiredView(source, 2131231145, "field 'mFragmentListview'");
    target.mFragmentListview = (RenrenPullToRefreshListView) view;
  }

  /**
   * Nulls both bound fields; they stay null until inject runs again.
   */
  public static void reset(GroupSCommentFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
