/*
 * Binds the fragment's title bar and pull-to-refresh list fields to the views found by id in the
 * given source, and clears them again. findRequiredView fails when an id is absent, so inject must
 * succeed before the fragment touches either field.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class FavoriteCourseDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FavoriteCourseDetailFragment target, Object source) {
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.fragment_tb, "field 'mFragmentTb'");
    target.mFragmentListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.fragment_listview, "field 'mFragmentListview'");
  }

  /**
   * Drops both view references so the fragment stops holding the views it was injected from.
   */
  public static void reset(FavoriteCourseDetailFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
