/*
 * Fills a student row's ViewHolder with its round head image and two text views, looked up by id
 * in the row's inflated layout. Each lookup is required, so a row layout without one of these ids
 * fails at inject instead of later in getView.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

public class SelectTeacherFragment$SelectStudentAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, SelectTeacherFragment.SelectStudentAdapter.ViewHolder target, Object source) {
    target.mTeacherHead = (RoundedImageView) finder.findRequiredView(source, R.id.teacher_head, "field 'mTeacherHead'");
    target.mTeacherName = (TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherInfo = (TextView) finder.findRequiredView(source, R.id.teacher_info, "field 'mTeacherInfo'");
  }

  /**
   * Nulls all three holder fields.
   */
  public static void reset(SelectTeacherFragment.SelectStudentAdapter.ViewHolder target) {
    target.mTeacherHead = null;
    target.mTeacherName = null;
    target.mTeacherInfo = null;
  }
}
