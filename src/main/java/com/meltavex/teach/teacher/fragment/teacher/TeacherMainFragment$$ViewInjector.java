/*
 * Binds the title bar found in the inflated layout to the fragment's mTitleBar field, and reset
 * sets that field back to null when the views are released.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class TeacherMainFragment$$ViewInjector {
  public static void inject(Finder finder, final TeacherMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230864, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar)view;
  }

  public static void reset(TeacherMainFragment target) {
    target.mTitleBar = null;
  }
}
