/*
 * Connects the fields of OrganizationAllTeacherAdapter.ViewHolder to the views of one inflated
 * list row, and later releases them. The ViewHolder constructor triggers inject through
 * ButterKnife.inject, and each view is looked up in the row by its resource id. The matching reset
 * sets the same ten fields back to null, so the holder stops referencing the row's views.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.RateBarView;

public class OrganizationAllTeacherAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, which fails with an error naming the quoted field when the
   * id is absent from source. The row layout must therefore contain all ten ids, and each cast
   * requires the found view to be of the declared type.
   */
  public static void inject(Finder finder, OrganizationAllTeacherAdapter.ViewHolder target, Object source) {
    target.mTeacherHeadImgAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_head_iv, "field 'mTeacherHeadImgAiv'");
    target.mTeacherNameTv = (TextView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_name_tv, "field 'mTeacherNameTv'");
    target.mteacherCourses = (LinearLayout) finder.findRequiredView(source, R.id.teacher_home_item_teacher_courses, "field 'mteacherCourses'");
    target.mTeacherSignatureTv = (TextView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_signature_tv, "field 'mTeacherSignatureTv'");
    target.mCommentStarLevelRbv = (RateBarView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_star_level_rbv, "field 'mCommentStarLevelRbv'");
    target.mTeacherMinCostTv = (TextView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_cost_tv, "field 'mTeacherMinCostTv'");
    target.mRecommend = (TextView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_status_tv, "field 'mRecommend'");
    target.mTeacherLl = (LinearLayout) finder.findRequiredView(source, R.id.teacher_home_item_teacher_ll, "field 'mTeacherLl'");
    target.mTeacherDistanceTv = (TextView) finder.findRequiredView(source, R.id.teacher_home_item_teacher_distance_tv, "field 'mTeacherDistanceTv'");
    target.mTeacherNameLl = (LinearLayout) finder.findRequiredView(source, R.id.teacher_home_item_teacher_name_ll, "field 'mTeacherNameLl'");
  }

  /**
   * Clears exactly the fields that inject set and leaves the views themselves untouched.
   */
  public static void reset(OrganizationAllTeacherAdapter.ViewHolder target) {
    target.mTeacherHeadImgAiv = null;
    target.mTeacherNameTv = null;
    target.mteacherCourses = null;
    target.mTeacherSignatureTv = null;
    target.mCommentStarLevelRbv = null;
    target.mTeacherMinCostTv = null;
    target.mRecommend = null;
    target.mTeacherLl = null;
    target.mTeacherDistanceTv = null;
    target.mTeacherNameLl = null;
  }
}
