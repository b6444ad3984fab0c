/*
 * Fills the position-info ViewHolder's text view and container from an inflated view by id, and
 * reset clears both fields. The ViewHolder constructor reaches inject through ButterKnife.inject,
 * and both ids must exist in that view.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class MinePositionFragment$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, MinePositionFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.position_info_tv, "field 'mPositionInfoTv'");
    target.mPositionInfoTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.position_info_view, "field 'mPositionInfoView'");
    target.mPositionInfoView = (LinearLayout) view;
  }

  public static void reset(MinePositionFragment.ViewHolder target) {
    target.mPositionInfoTv = null;
    target.mPositionInfoView = null;
  }
}
