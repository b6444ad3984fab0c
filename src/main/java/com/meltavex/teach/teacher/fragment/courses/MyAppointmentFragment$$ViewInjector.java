/*
 * Looks up the four views MyAppointmentFragment uses from a source view and stores them in its
 * fields, and later clears them. inject asks the Finder for each one as a required view, casts it
 * to the field's type and passes the field name for error text; reset sets the same four fields
 * back to null.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListViewExtend;

public class MyAppointmentFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MyAppointmentFragment target, Object source)
  {
    target.mTabs = ((AppointmentSectionTabs)finder.findRequiredView(source, 2131231914, "field 'mTabs'"));
    target.mPager = ((ViewPager)finder.findRequiredView(source, 2131230835, "field 'mPager'"));
    target.mMyCourseTb = ((TitleBar)finder.findRequiredView(source, 2131231143, "field 'mMyCourseTb'"));
    target.mFragmentListview = ((RenrenPullToRefreshListViewExtend)finder.findRequiredView(source, 2131231144, "field 'mFragmentListview'"));
  }
  
  public static void reset(MyAppointmentFragment target)
  {
    target.mTabs = null;
    target.mPager = null;
    target.mMyCourseTb = null;
    target.mFragmentListview = null;
  }
}
