/*
 * Binds HowToBecomeTeacherFragment to its layout. inject looks up three checkboxes and the
 * identity button by id and stores them in the fragment's fields. It then attaches click listeners
 * to five views, and each listener calls the matching fragment method. reset clears the four view
 * fields and leaves the listeners on the views.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class HowToBecomeTeacherFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HowToBecomeTeacherFragment target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when an id is absent from source, so
    // every id here must exist in the inflated layout.
    target.mBaseInfoState = (CheckBox) finder.findRequiredView(source, R.id.cb_check_basic_info, "field 'mBaseInfoState'");
    target.mCourseAndPriceState = (CheckBox) finder.findRequiredView(source, R.id.cb_set_price, "field 'mCourseAndPriceState'");
    target.mTeacherIdentityState = (CheckBox) finder.findRequiredView(source, R.id.cb_identify_your_self, "field 'mTeacherIdentityState'");
    // The btn_identify view is both stored in a field and given a listener, unlike the rows below,
    // which only get listeners.
    view = finder.findRequiredView(source, R.id.btn_identify, "field 'mTeacherIdentityBtn' and method 'clickTeacherIdentity'");
    target.mTeacherIdentityBtn = (TextView) view;
    view.setOnClickListener(
      new HowToBecomeTeacherFragment$$ViewInjector$1(target)
    );
    view = finder.findRequiredView(source, R.id.rl_check_basic_info, "method 'clickBaseInfo'");
    view.setOnClickListener(
      new HowToBecomeTeacherFragment$$ViewInjector$2(target)
    );
    view = finder.findRequiredView(source, R.id.rl_set_price, "method 'clickCourseAndPrice'");
    view.setOnClickListener(
      new HowToBecomeTeacherFragment$$ViewInjector$3(target)
    );
    view = finder.findRequiredView(source, R.id.rl_set_course, "method 'clickClassCourses'");
    view.setOnClickListener(
      new HowToBecomeTeacherFragment$$ViewInjector$4(target)
    );
    view = finder.findRequiredView(source, R.id.nav_back, "method 'clickBack'");
    view.setOnClickListener(
      new HowToBecomeTeacherFragment$$ViewInjector$5(target)
    );
  }

  /**
   * After reset the fragment's view fields are null, so updateViews must not run until inject
   * binds them again.
   */
  public static void reset(HowToBecomeTeacherFragment target) {
    target.mBaseInfoState = null;
    target.mCourseAndPriceState = null;
    target.mTeacherIdentityState = null;
    target.mTeacherIdentityBtn = null;
  }
}
