/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views that ButterKnife's
 * Finder looks up in a source. inject must run before either field is read.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class GroupParticipateFragment$$ViewInjector {
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230984, "field 'fragmentTb'");
    target.fragmentTb = (TitleBar) view;
    view = finder.findRequiredView(source, 2131231145, "field 'fragmentListview'");
    target.fragmentListview = (RenrenPullToRefreshListView) view;
  }

  /**
   * Undoes inject by nulling the same two fields, so the fragment keeps no reference to those
   * views.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment target) {
    target.fragmentTb = null;
    target.fragmentListview = null;
  }
}
