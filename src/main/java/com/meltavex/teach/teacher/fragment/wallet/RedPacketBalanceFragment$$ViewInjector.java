/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views found in the inflated
 * layout, and clears them again.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class RedPacketBalanceFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, so the fragment layout must contain
   * both ids.
   */
  public static void inject(Finder finder, RedPacketBalanceFragment target, Object source) {
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.layout_normal_title_fragment_title_bar, "field 'mFragmentTb'");
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.red_packet_list_fragment_list, "field 'mFragmentListview'");
  }

  /**
   * Dropping both references lets the fragment release its views.
   */
  public static void reset(RedPacketBalanceFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
