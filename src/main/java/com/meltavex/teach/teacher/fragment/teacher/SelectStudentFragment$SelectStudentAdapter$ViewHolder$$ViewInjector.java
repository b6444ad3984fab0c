/*
 * Binds a row holder's head image view and its two text views to views found in a source, and
 * nulls all three in reset. The call to ButterKnife.inject in the ViewHolder constructor uses this
 * binding. Each holder stored as a row tag therefore has all three fields set before getView
 * writes into them.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

public class SelectStudentFragment$SelectStudentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.SelectStudentFragment$SelectStudentAdapter$ViewHolder target, Object source) {
    target.mTeacherHead = (RoundedImageView) finder.findRequiredView(source, 2131230938, "field 'mTeacherHead'");
    target.mTeacherName = (TextView) finder.findRequiredView(source, 2131230939, "field 'mTeacherName'");
    target.mTeacherInfo = (TextView) finder.findRequiredView(source, 2131231637, "field 'mTeacherInfo'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.SelectStudentFragment$SelectStudentAdapter$ViewHolder target) {
    target.mTeacherHead = null;
    target.mTeacherName = null;
    target.mTeacherInfo = null;
  }
}
