/*
 * Fills the six widget fields of a participant row holder by looking each one up in the row view
 * through ButterKnife's Finder. Each lookup passes the field name as its description, and the
 * result is cast to the field's widget type. The casts must match the widgets in the row layout,
 * or inject fails with a ClassCastException. reset nulls the same fields again.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

public class GroupParticipateFragment$ParticipateAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment$ParticipateAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231684, "field 'studentIcon'");
    target.studentIcon = (RoundedImageView) view;
    view = finder.findRequiredView(source, 2131230947, "field 'studentName'");
    target.studentName = (TextView) view;
    view = finder.findRequiredView(source, 2131231686, "field 'refundBtn'");
    target.refundBtn = (Button) view;
    view = finder.findRequiredView(source, 2131230960, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, 2131231685, "field 'operateOrStatusRl'");
    target.operateOrStatusRl = (FrameLayout) view;
    view = finder.findRequiredView(source, 2131231683, "field 'studentContentLl'");
    target.studentContentLl = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, in the same set of six.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment$ParticipateAdapter$ViewHolder target) {
    target.studentIcon = null;
    target.studentName = null;
    target.refundBtn = null;
    target.status = null;
    target.operateOrStatusRl = null;
    target.studentContentLl = null;
  }
}
