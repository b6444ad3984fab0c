/*
 * Sets a ChildHolder's gridView to the grid_view view found in the source, cast to InnerGridView,
 * and reset clears it; the string argument only labels the field in the error raised when that id
 * is missing.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.InnerGridView;

public class CourseCategoryDetailAdapter$ChildHolder$$ViewInjector {
  public static void inject(Finder finder, final CourseCategoryDetailAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (InnerGridView) view;
  }

  public static void reset(CourseCategoryDetailAdapter.ChildHolder target) {
    target.gridView = null;
  }
}
