/*
 * Binds the fragment's @InjectView fields to views and clears them again. inject finds each view
 * by its resource id in the given source through the ButterKnife finder and casts it to the
 * field's type. reset sets the same fields back to null. ButterKnife.inject in the fragment's
 * onCreateView runs inject on the freshly inflated layout, so every bound id must exist in
 * course_detail_fragment.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;

public class GroupAppointDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GroupAppointDetailFragment target, Object source) {
    // findRequiredView fails when the id is not found, and the quoted text names the field in that
    // failure's message.
    target.courseDetailTb = (TitleBar) finder.findRequiredView(source, 2131230998, "field 'courseDetailTb'");
    target.courseName = (TextView) finder.findRequiredView(source, 2131230950, "field 'courseName'");
    target.courseStyle = (TextView) finder.findRequiredView(source, 2131231005, "field 'courseStyle'");
    target.appointTime = (TextView) finder.findRequiredView(source, 2131231001, "field 'appointTime'");
    target.appointHour = (TextView) finder.findRequiredView(source, 2131231002, "field 'appointHour'");
    target.participate = (TextView) finder.findRequiredView(source, 2131231064, "field 'participate'");
    target.courseStatus = (TextView) finder.findRequiredView(source, 2131231012, "field 'courseStatus'");
    target.classOverBtn = (TextView) finder.findRequiredView(source, 2131231065, "field 'classOverBtn'");
    target.scollList = (PullToRefreshScrollView) finder.findRequiredView(source, 2131230999, "field 'scollList'");
    target.courseAddress = (TextView) finder.findRequiredView(source, 2131231062, "field 'courseAddress'");
    target.participateLv = (LinearLayout) finder.findRequiredView(source, 2131231063, "field 'participateLv'");
    target.illustrateOne = (TextView) finder.findRequiredView(source, 2131231067, "field 'illustrateOne'");
    target.illustrateTwo = (TextView) finder.findRequiredView(source, 2131231069, "field 'illustrateTwo'");
    target.illustrateOneLv = (LinearLayout) finder.findRequiredView(source, 2131231066, "field 'illustrateOneLv'");
    target.illustrateTwoLv = (LinearLayout) finder.findRequiredView(source, 2131231068, "field 'illustrateTwoLv'");
    // RefreshViewsRunnable shows or hides this icon depending on the enrolment count.
    target.showCanClickIcon = (ImageView) finder.findRequiredView(source, 2131230969, "field 'showCanClickIcon'");
  }

  public static void reset(GroupAppointDetailFragment target) {
    // Dropping these references lets the views be garbage-collected, but any later access to these
    // fields through the fragment then throws a NullPointerException.
    target.courseDetailTb = null;
    target.courseName = null;
    target.courseStyle = null;
    target.appointTime = null;
    target.appointHour = null;
    target.participate = null;
    target.courseStatus = null;
    target.classOverBtn = null;
    target.scollList = null;
    target.courseAddress = null;
    target.participateLv = null;
    target.illustrateOne = null;
    target.illustrateTwo = null;
    target.illustrateOneLv = null;
    target.illustrateTwoLv = null;
    target.showCanClickIcon = null;
  }
}
