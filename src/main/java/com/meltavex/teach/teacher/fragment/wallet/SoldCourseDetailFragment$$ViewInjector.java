/*
 * Puts the fragment's title bar and pull-to-refresh list, found by id in its inflated layout, into
 * its two fields; ButterKnife.inject in onCreateView reaches inject here.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class SoldCourseDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SoldCourseDetailFragment target, Object source) {
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.fragment_tb, "field 'mFragmentTb'");
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.fragment_listview, "field 'mFragmentListview'");
  }

  /**
   * Undoes inject by nulling both fields, so the fields must not be used until inject runs again.
   */
  public static void reset(SoldCourseDetailFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
