/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views in an inflated layout,
 * and clears them again. inject must run before either field is used.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class MyBankCardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyBankCardFragment target, Object source) {
    // findRequiredView fails instead of returning null, so the layout must contain both ids.
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, 2131231145, "field 'mFragmentListview'");
  }

  public static void reset(MyBankCardFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
