/*
 * Binds the fragment's view fields to views looked up in an inflated layout and attaches the two
 * click listeners, while reset clears those fields again. inject has to run after the layout is
 * inflated, because findRequiredView throws when a view is missing. The description string only
 * names the field or method in that error.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class TeacherStudentFragment$$ViewInjector
{
  public static void inject(Finder finder, final TeacherStudentFragment fragment, Object source)
  {
    fragment.mTitleBar = ((TitleBar)finder.findRequiredView(source, 2131230864, "field 'mTitleBar'"));
    fragment.mHeader = ((AutoAttachRecyclingImageView)finder.findRequiredView(source, 2131231119, "field 'mHeader'"));
    fragment.mName = ((TextView)finder.findRequiredView(source, 2131231324, "field 'mName'"));
    fragment.mContact = ((TextView)finder.findRequiredView(source, 2131231049, "field 'mContact'"));
    fragment.mAddress = ((TextView)finder.findRequiredView(source, 2131231320, "field 'mAddress'"));
    // One view is both the mCallHer field and the callHer click target, so it is looked up once
    // and reused for both.
    View view = finder.findRequiredView(source, 2131231669, "field 'mCallHer' and method 'callHer'");
    fragment.mCallHer = ((TextView)view);
    view.setOnClickListener(new TeacherStudentFragment$$ViewInjector$1(fragment));
    view = finder.findRequiredView(source, 2131231670, "field 'mAddStu' and method 'onAddBtnClicked'");
    fragment.mAddStu = ((TextView)view);
    view.setOnClickListener(new TeacherStudentFragment$$ViewInjector$2(fragment));
  }

  /**
   * Nulls each of the seven fields that inject assigns, so no view references remain after the
   * layout is gone.
   */
  public static void reset(TeacherStudentFragment fragment)
  {
    fragment.mTitleBar = null;
    fragment.mHeader = null;
    fragment.mName = null;
    fragment.mContact = null;
    fragment.mAddress = null;
    fragment.mCallHer = null;
    fragment.mAddStu = null;
  }
}
