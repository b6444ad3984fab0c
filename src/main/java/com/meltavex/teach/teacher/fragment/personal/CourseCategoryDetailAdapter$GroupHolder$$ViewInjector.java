/*
 * Fills a GroupHolder's layout, name and arrow fields from views looked up by id in the source,
 * casting each to its widget type, and reset sets all three back to null.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class CourseCategoryDetailAdapter$GroupHolder$$ViewInjector {
  public static void inject(Finder finder, final CourseCategoryDetailAdapter.GroupHolder target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking any of these ids stops the bind at that
    // step instead of leaving a null field for getGroupView to hit.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
  }

  public static void reset(CourseCategoryDetailAdapter.GroupHolder target) {
    target.layout = null;
    target.name = null;
    target.arrow = null;
  }
}
