/*
 * Fills the row holder's three fields, an avatar image and two text views, from a row view by id,
 * and each lookup must succeed or injection fails. reset clears all three so the holder no longer
 * references the row's views. The holder's constructor reaches inject through ButterKnife.inject.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

// View injection for ButterKnife.
public class StudentFragment$StudentAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final StudentFragment.StudentAdapter.ViewHolder target, Object source) {
    target.mTeacherHead = (RoundedImageView) finder.findRequiredView(source, R.id.teacher_head, "field 'mTeacherHead'");
    target.mTeacherName = (TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherInfo = (TextView) finder.findRequiredView(source, R.id.teacher_info, "field 'mTeacherInfo'");
  }

  public static void reset(StudentFragment.StudentAdapter.ViewHolder target) {
    target.mTeacherHead = null;
    target.mTeacherName = null;
    target.mTeacherInfo = null;
  }
}
