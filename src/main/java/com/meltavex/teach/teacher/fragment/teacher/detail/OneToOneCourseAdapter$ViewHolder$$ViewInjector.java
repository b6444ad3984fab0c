/*
 * Binds a one-to-one course row holder: the name and price views are found by resource id and cast
 * to TextView, and the divider is kept as a plain View. If an id is absent, findRequiredView fails
 * and names the quoted field. reset nulls all three fields.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class OneToOneCourseAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.OneToOneCourseAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_name_tv, "field 'courseNameTv'");
    target.courseNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.course_price_tv, "field 'coursePriceTv'");
    target.coursePriceTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.one_to_one_divider_v, "field 'oneToOneDividerV'");
    target.oneToOneDividerV = view;
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.OneToOneCourseAdapter$ViewHolder target) {
    target.courseNameTv = null;
    target.coursePriceTv = null;
    target.oneToOneDividerV = null;
  }
}
