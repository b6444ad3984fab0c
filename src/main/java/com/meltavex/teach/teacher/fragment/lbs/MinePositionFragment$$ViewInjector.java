/*
 * Binds the views of MinePositionFragment's layout onto its three fields and routes taps on the
 * reset button to onResetClick through a debouncing listener. reset nulls the same fields. Each
 * lookup goes through Finder.findRequiredView, which fails with the quoted field description when
 * the id is absent, so this layout must contain all three ids.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class MinePositionFragment$$ViewInjector {
  public static void inject(Finder finder, final MinePositionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) view;
    view = finder.findRequiredView(source, R.id.bmap_view, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.map_reset, "field 'mResetMapBtn' and method 'onResetClick'");
    target.mResetMapBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onResetClick();
        }
      });
  }

  public static void reset(MinePositionFragment target) {
    target.mTitleBar = null;
    target.mMapView = null;
    target.mResetMapBtn = null;
  }
}
