/*
 * ButterKnife binder for one row holder of CourseHourDetailAdapter. inject() fills the holder's
 * five views by id, and reset() clears them.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

/**
 * Binds one course-hour row. Every id is required, so a row layout missing one fails at inject
 * time.
 */
public class GroupCourseDetailFragment$CourseHourDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * The source is a single row's view, so every adapter row gets its own holder bound by this
   * call.
   */
  public static void inject(Finder finder, GroupCourseDetailFragment.CourseHourDetailAdapter.ViewHolder target, Object source) {
    // Lookups run in order. If one fails, the fields assigned before it stay set.
    target.mDuring = (TextView) finder.findRequiredView(source, R.id.during, "field 'mDuring'");
    target.mStatus = (TextView) finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mCourseHourDetailLayout = (LinearLayout) finder.findRequiredView(source, R.id.course_hour_detail_layout, "field 'mCourseHourDetailLayout'");
    // This icon is bound like the other views; no click handler is attached here.
    target.mShowCanClickIcon = (ImageView) finder.findRequiredView(source, R.id.show_can_click_icon, "field 'mShowCanClickIcon'");
    target.mDate = (TextView) finder.findRequiredView(source, R.id.date, "field 'mDate'");
  }

  /**
   * Sets back to null exactly the five fields that inject() assigned.
   */
  public static void reset(GroupCourseDetailFragment.CourseHourDetailAdapter.ViewHolder target) {
    target.mDuring = null;
    target.mStatus = null;
    target.mCourseHourDetailLayout = null;
    target.mShowCanClickIcon = null;
    target.mDate = null;
  }
}
