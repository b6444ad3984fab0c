/*
 * Binds the five widgets of one day row to a holder's fields by resource id, and clears them
 * again. inject looks up each required view in source through the finder and casts it to the
 * field's widget type. reset sets the same five fields to null.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class SelectGroupClassTimeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectGroupClassTimeAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field, so findRequiredView can report it if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.day_cb, "field 'mDayCb'");
    target.mDayCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.day_tv, "field 'mDayTv'");
    target.mDayTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.day_rl, "field 'mDayRl'");
    target.mDayRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_rl, "field 'mTimeRl'");
    target.mTimeRl = (RelativeLayout) view;
  }

  public static void reset(SelectGroupClassTimeAdapter.ViewHolder target) {
    target.mDayCb = null;
    target.mDayTv = null;
    target.mDayRl = null;
    target.mTimeTv = null;
    target.mTimeRl = null;
  }
}
