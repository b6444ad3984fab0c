/*
 * Finds each of the ten row views of a ranking item by id in the given source, casts it to its
 * widget type, and assigns it to the matching ViewHolder field. A missing view makes
 * findRequiredView fail with that field's name. The ViewHolder constructor reaches this through
 * ButterKnife.inject, so every row layout must contain all ten ids. reset sets the same ten fields
 * back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.view.RateBarView;

public class ExcellentRankAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentRankAdapter.ViewHolder target, Object source) {
    target.mTeacherHeadImgAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, 2131231487, "field 'mTeacherHeadImgAiv'");
    target.mTeacherNameTv = (TextView) finder.findRequiredView(source, 2131231072, "field 'mTeacherNameTv'");
    // The cast must agree with the layout's widget type: this field holds an ImageView.
    target.mTeacherAgencyTv = (ImageView) finder.findRequiredView(source, 2131231494, "field 'mTeacherAgencyTv'");
    target.mTeacherCourseTv = (TextView) finder.findRequiredView(source, 2131231513, "field 'mTeacherCourseTv'");
    target.mTeacherSignatureTv = (TextView) finder.findRequiredView(source, 2131231495, "field 'mTeacherSignatureTv'");
    target.mCommentStarLevelRbv = (RateBarView) finder.findRequiredView(source, 2131230851, "field 'mCommentStarLevelRbv'");
    target.mTeacherMinCostTv = (TextView) finder.findRequiredView(source, 2131231499, "field 'mTeacherMinCostTv'");
    target.mTeacherLl = (LinearLayout) finder.findRequiredView(source, 2131231478, "field 'mTeacherLl'");
    target.mTeacherSignatureLv = (LinearLayout) finder.findRequiredView(source, 2131231510, "field 'mTeacherSignatureLv'");
    target.mSignatureRanking = (TextView) finder.findRequiredView(source, 2131231511, "field 'mSignatureRanking'");
  }

  /**
   * Drops every bound view reference, so the holder no longer points at the row's views.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.ExcellentRankAdapter.ViewHolder target) {
    target.mTeacherHeadImgAiv = null;
    target.mTeacherNameTv = null;
    target.mTeacherAgencyTv = null;
    target.mTeacherCourseTv = null;
    target.mTeacherSignatureTv = null;
    target.mCommentStarLevelRbv = null;
    target.mTeacherMinCostTv = null;
    target.mTeacherLl = null;
    target.mTeacherSignatureLv = null;
    target.mSignatureRanking = null;
  }
}
