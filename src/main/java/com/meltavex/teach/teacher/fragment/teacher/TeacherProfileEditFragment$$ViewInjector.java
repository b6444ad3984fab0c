/*
 * Binds the profile-edit fragment's view fields to views found in a source by resource id, and
 * attaches click listeners that call the fragment's handler methods. The fragment calls
 * ButterKnife.inject with its inflated root view, and that call ends up in inject here. So inject
 * has to finish before any of these fields is read. reset later nulls the same fields. Each lookup
 * goes through ButterKnife's Finder, which throws when a required view is missing and puts the
 * quoted description into the message. Every click listener is a DebouncingOnClickListener, so a
 * second tap that lands before the pending re-enable runs is dropped.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class TeacherProfileEditFragment$$ViewInjector {
  /**
   * target is captured by the listeners below, so each tap on a bound view calls a method on the
   * fragment instance that was injected.
   */
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment target, Object source) {
    // Reused for every lookup that needs both a stored field and a click listener, so the same
    // View can be cast and wired.
    View view;
    target.mMainLayout = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'mMainLayout'");
    target.mTitleBar = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.profile_title, "field 'mTitleBar'");
    target.header = (com.meltavex.mobile.android.img.recycling.view.RoundedImageView) finder.findRequiredView(source, R.id.head, "field 'header'");
    target.name = (android.widget.EditText) finder.findRequiredView(source, R.id.name, "field 'name'");

    // A view that is both stored and clickable is looked up once, cast into the field, and then
    // given a listener that forwards to onGenderClick.
    view = finder.findRequiredView(source, R.id.gender, "field 'gender' and method 'setGender'");
    target.gender = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onGenderClick();
      }
    });

    // Text inputs are stored without listeners; the fragment reads their text when it checks for
    // and collects changes.
    target.brief = (android.widget.EditText) finder.findRequiredView(source, R.id.brief, "field 'brief'");

    view = finder.findRequiredView(source, R.id.role, "field 'role' and method 'setRole'");
    target.role = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRoleClick();
      }
    });

    target.work = (android.widget.EditText) finder.findRequiredView(source, R.id.job, "field 'work'");
    target.age = (android.widget.EditText) finder.findRequiredView(source, R.id.age, "field 'age'");

    view = finder.findRequiredView(source, R.id.living_place_tv, "field 'livingPlace' and method 'setAddress'");
    target.livingPlace = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddressClick();
      }
    });

    view = finder.findRequiredView(source, R.id.education, "field 'education' and method 'setEducation'");
    target.education = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEducationClick();
      }
    });

    view = finder.findRequiredView(source, R.id.school, "field 'school' and method 'setSchool'");
    target.school = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSchoolClick();
      }
    });

    // The description string only appears in the error for a missing view; the click itself always
    // goes to onIntroductionClick.
    view = finder.findRequiredView(source, R.id.indtroduction, "field 'indtroduction' and method 'onIndtroductionClick'");
    target.indtroduction = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onIntroductionClick();
      }
    });

    target.teachPlace = (android.widget.EditText) finder.findRequiredView(source, R.id.teach_place, "field 'teachPlace'");

    view = finder.findRequiredView(source, R.id.teach_range, "field 'teachRange' and method 'setTeachRange'");
    target.teachRange = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTeachRangeClick();
      }
    });

    view = finder.findRequiredView(source, R.id.glory, "field 'glory' and method 'gloryClicked'");
    target.glory = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onGloryClick();
      }
    });

    // Only the text of the teach-level row is stored; taps are caught on its container view below.
    target.mTeachLevel = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_teach_level, "field 'mTeachLevel'");
    target.mineLocation = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mine_location, "field 'mineLocation'");
    // Views bound only for clicks are not stored on target, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_teach_level, "method 'clickTeachLevelLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTeachLevelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_layout, "method 'onMineLocationClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMineLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.plan, "method 'onPlanClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPlanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.head_s, "method 'changeHeadImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChangeHeadImage();
      }
    });
  }

  /**
   * Nulls each of the 18 fields that inject assigned, so the fragment stops holding views after
   * they are torn down. The listeners stay attached to the views themselves.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment target) {
    target.mMainLayout = null;
    target.mTitleBar = null;
    target.header = null;
    target.name = null;
    target.gender = null;
    target.brief = null;
    target.role = null;
    target.work = null;
    target.age = null;
    target.livingPlace = null;
    target.education = null;
    target.school = null;
    target.indtroduction = null;
    target.teachPlace = null;
    target.teachRange = null;
    target.glory = null;
    target.mTeachLevel = null;
    target.mineLocation = null;
  }
}
