/*
 * Binds and unbinds the course-name label of one grid-cell holder: inject looks up the required
 * course_name view in the source and stores it as a TextView, and reset sets that field back to
 * null.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class CourseCategoryDetailAdapter$ChildGridAdapter$InnerChildHolder$$ViewInjector {
  public static void inject(Finder finder, final CourseCategoryDetailAdapter.ChildGridAdapter.InnerChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(CourseCategoryDetailAdapter.ChildGridAdapter.InnerChildHolder target) {
    target.name = null;
  }
}
