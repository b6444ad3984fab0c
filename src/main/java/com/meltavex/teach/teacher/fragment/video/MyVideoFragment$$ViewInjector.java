package com.meltavex.teach.teacher.fragment.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

/**
 * Binds the title bar, the list, the add button and the empty layout, and wires the add button to
 * onAddVideoClick. findRequiredView fails if the layout lacks one of them.
 */
public class MyVideoFragment$$ViewInjector {
  public static void inject(Finder finder, final MyVideoFragment target, Object source) {
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mVideoListView = (ListView) finder.findRequiredView(source, R.id.video_listview, "field 'mVideoListView'");
    View view = finder.findRequiredView(source, R.id.my_video_btn_add, "field 'mBtnAddVideo' and method 'onAddVideoClick'");
    target.mBtnAddVideo = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddVideoClick();
      }
    });
    target.mVideoEmptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.video_empty_layout, "field 'mVideoEmptyLayout'");
  }

  public static void reset(MyVideoFragment target) {
    target.mTitleBar = null;
    target.mVideoListView = null;
    target.mBtnAddVideo = null;
    target.mVideoEmptyLayout = null;
  }
}
