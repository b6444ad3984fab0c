/*
 * Binds the edit fragment's title bar and its hours, discount and name input fields from an
 * inflated view, and clears them again. inject has to run before any code reads those four fields,
 * and reset sets all four back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

//Generated code from Butter Knife. Do not modify!
public class TeacherCoursePackageEditFragment$$ViewInjector {
  /**
   * Each lookup uses Butter Knife's findRequiredView, which throws an exception naming the field
   * when the id is not found in source.
   */
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherCoursePackageEditFragment target, Object source) {
    target.mTitleBar = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.hoursView = (android.widget.EditText) finder.findRequiredView(source, R.id.hours, "field 'hoursView'");
    target.discountView = (android.widget.EditText) finder.findRequiredView(source, R.id.discount, "field 'discountView'");
    target.nameView = (android.widget.EditText) finder.findRequiredView(source, R.id.name, "field 'nameView'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.TeacherCoursePackageEditFragment target) {
    target.mTitleBar = null;
    target.hoursView = null;
    target.discountView = null;
    target.nameView = null;
  }
}
