/*
 * Binds the group class detail fragment's layout views to its fields and connects its clickable
 * views to its click methods. inject looks up each view by resource id in source through the
 * Finder, casts it to the field's declared type and stores it on target. Seven of those views also
 * get a debounced listener that calls one no-argument method on target. reset sets every field
 * that inject assigned back to null. The ids and field types must match the fragment's layout, or
 * the lookups and casts fail inside inject.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;

/**
 * Holds only static methods and keeps no state, so a fragment instance is tied to its views only
 * through the target argument.
 */
public class MyGroupClassDetailFragment$$ViewInjector {
  /**
   * findRequiredView fails with the passed description instead of returning null when an id is
   * absent from source, so every field assigned here is non-null once inject returns. Each cast
   * throws ClassCastException if the layout declares a different view class under that id.
   */
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.groupclass.MyGroupClassDetailFragment target, Object source) {
    target.mMyGroupClassDetailTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.my_group_class_detail_tb, "field 'mMyGroupClassDetailTb'");
    target.mCourseNameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.course_name_tv, "field 'mCourseNameTv'");
    target.mClassNameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassTotalTimeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_total_time_tv, "field 'mClassTotalTimeTv'");
    target.mClassPriceTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_price_tv, "field 'mClassPriceTv'");
    target.mClassOpenTimeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_open_time_tv, "field 'mClassOpenTimeTv'");
    target.mClassPeriodTimeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_period_time_tv, "field 'mClassPeriodTimeTv'");
    target.mClassPositionTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_position_tv, "field 'mClassPositionTv'");
    target.mClassIntroductionTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_introduction_tv, "field 'mClassIntroductionTv'");
    target.mClassMaxStudentNumTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_max_student_num_tv, "field 'mClassMaxStudentNumTv'");
    target.mClassMinStudentNumTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_min_student_num_tv, "field 'mClassMinStudentNumTv'");
    target.mClassEnrollEndTimeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_enroll_end_time_tv, "field 'mClassEnrollEndTimeTv'");
    target.mDetailContentLl = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.detail_content_ll, "field 'mDetailContentLl'");
    target.mClassEnrollStateTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_enroll_state_tv, "field 'mClassEnrollStateTv'");
    target.mArrowIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.arrow_iv, "field 'mArrowIv'");
    target.mClassStateTv = (android.widget.TextView) finder.findRequiredView(source, R.id.class_state_tv, "field 'mClassStateTv'");
    // One local is reused for each clickable lookup, so the same reference is both stored on
    // target and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.browse_group_class_order_btn, "field 'mBrowseGroupClassOrderBtn' and method 'clickBrowseGroupClassOrderBtn'");
    target.mBrowseGroupClassOrderBtn = (android.widget.Button) view;
    // DebouncingOnClickListener forwards a click to doClick only if no other debounced click was
    // accepted just before it, so a rapid double tap calls the target method once; the fragment's
    // own ClickUtil.isFastClick checks come on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          // target is captured as a final parameter, so this listener keeps calling the same
          // fragment instance even after reset has cleared its fields.
          target.clickBrowseGroupClassOrderBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_open_group_class_btn, "field 'mConfirmOpenGroupClassBtn' and method 'clickConfirmOpenGroupClassBtn'");
    target.mConfirmOpenGroupClassBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickConfirmOpenGroupClassBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_group_class_btn, "field 'mEditGroupClassBtn' and method 'clickEditGroupClassBtn'");
    target.mEditGroupClassBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickEditGroupClassBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_group_class_btn, "field 'mCancelGroupClassBtn' and method 'clickCancelGroupClassBtn'");
    target.mCancelGroupClassBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickCancelGroupClassBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.delete_group_class_btn, "field 'mDeleteGroupClassBtn' and method 'clickDeleteGroupClassBtn'");
    target.mDeleteGroupClassBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickDeleteGroupClassBtn();
        }
      });
    // setOnClickListener makes this LinearLayout clickable here; the fragment later sets that flag
    // from the enrollment count.
    view = finder.findRequiredView(source, R.id.class_enroll_state_ll, "field 'mClassEnrollStateLl' and method 'clickClassEnrollStateLl'");
    target.mClassEnrollStateLl = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickClassEnrollStateLl();
        }
      });
    view = finder.findRequiredView(source, R.id.look_more_info_tv, "field 'mLookMoreInfoTv' and method 'clickLookMoreInfoTv'");
    target.mLookMoreInfoTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.clickLookMoreInfoTv();
        }
      });
  }

  /**
   * Nulls each of the 23 fields inject assigned, so the fragment no longer references the old
   * views; listeners already set on those views are not removed here.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.groupclass.MyGroupClassDetailFragment target) {
    target.mMyGroupClassDetailTb = null;
    target.mCourseNameTv = null;
    target.mClassNameTv = null;
    target.mClassTotalTimeTv = null;
    target.mClassPriceTv = null;
    target.mClassOpenTimeTv = null;
    target.mClassPeriodTimeTv = null;
    target.mClassPositionTv = null;
    target.mClassIntroductionTv = null;
    target.mClassMaxStudentNumTv = null;
    target.mClassMinStudentNumTv = null;
    target.mClassEnrollEndTimeTv = null;
    target.mDetailContentLl = null;
    target.mClassEnrollStateTv = null;
    target.mArrowIv = null;
    target.mClassStateTv = null;
    target.mBrowseGroupClassOrderBtn = null;
    target.mConfirmOpenGroupClassBtn = null;
    target.mEditGroupClassBtn = null;
    target.mCancelGroupClassBtn = null;
    target.mDeleteGroupClassBtn = null;
    target.mClassEnrollStateLl = null;
    target.mLookMoreInfoTv = null;
  }
}
