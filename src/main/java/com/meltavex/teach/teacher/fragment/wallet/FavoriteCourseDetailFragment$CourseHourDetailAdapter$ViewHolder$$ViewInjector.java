/*
 * Fills an appointment row holder's five view fields by id from the row view and clears them
 * again. Each lookup uses findRequiredView, so the row layout must contain date_tv,
 * lesson_hour_tv, status_tv, show_can_click_icon and course_hour_detail_layout, or injection
 * fails.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder target, Object source) {
    target.mDate = (TextView) finder.findRequiredView(source, R.id.date_tv, "field 'mDate'");
    target.mDuring = (TextView) finder.findRequiredView(source, R.id.lesson_hour_tv, "field 'mDuring'");
    target.mStatus = (TextView) finder.findRequiredView(source, R.id.status_tv, "field 'mStatus'");
    target.mShowCanClickIcon = (ImageView) finder.findRequiredView(source, R.id.show_can_click_icon, "field 'mShowCanClickIcon'");
    target.mCourseHourDetailLayout = (LinearLayout) finder.findRequiredView(source, R.id.course_hour_detail_layout, "field 'mCourseHourDetailLayout'");
  }

  /**
   * Reset drops all five references so the holder no longer keeps the row's views.
   */
  public static void reset(FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder target) {
    target.mDate = null;
    target.mDuring = null;
    target.mStatus = null;
    target.mShowCanClickIcon = null;
    target.mCourseHourDetailLayout = null;
  }
}
