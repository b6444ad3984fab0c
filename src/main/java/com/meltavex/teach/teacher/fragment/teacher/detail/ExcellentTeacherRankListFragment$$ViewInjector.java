/*
 * Copies three views out of an inflated layout into the rank list fragment's fields, matching each
 * by resource id and casting it to the field's type; if an id is absent, findRequiredView fails
 * and names the quoted field. reset nulls the same three fields so the fragment stops holding
 * those views.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class ExcellentTeacherRankListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentTeacherRankListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_tb, "field 'fragmentTb'");
    target.fragmentTb = (com.meltavex.teach.teacher.titlebar.TitleBar) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentSectionTabs) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentTeacherRankListFragment target) {
    target.fragmentTb = null;
    target.tabs = null;
    target.pager = null;
  }
}
