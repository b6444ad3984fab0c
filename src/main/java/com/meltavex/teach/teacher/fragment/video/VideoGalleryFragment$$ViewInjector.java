/*
 * ButterKnife binder for VideoGalleryFragment. inject() stores the looked-up views and hooks up
 * the click handlers, and reset() clears the fields.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

/**
 * Binds the title bar, the grid and the two buttons, and wires the buttons to onPreviewClick and
 * onDoneClick. findRequiredView fails if the layout lacks one of them.
 */
public class VideoGalleryFragment$$ViewInjector {
  /**
   * If a lookup fails, findRequiredView throws, and the fields assigned before it stay set.
   */
  public static void inject(Finder finder, final VideoGalleryFragment target, Object source) {
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mVideoGridView = (GridView) finder.findRequiredView(source, R.id.gv_video, "field 'mVideoGridView'");
    View view = finder.findRequiredView(source, R.id.btn_share_photo_select_preview, "field 'mBtnPreview' and method 'onPreviewClick'");
    target.mBtnPreview = (TextView) view;
    // The debouncing listener lets a rapid double tap reach onPreviewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPreviewClick();
      }
    });
    // `view` is reused, and the preview listener above is already attached to the earlier view.
    view = finder.findRequiredView(source, R.id.btn_share_video_select_done, "field 'mBtnDone' and method 'onDoneClick'");
    target.mBtnDone = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDoneClick();
      }
    });
  }

  /**
   * Clears the four fields; the listeners remain on the views.
   */
  public static void reset(VideoGalleryFragment target) {
    target.mTitleBar = null;
    target.mVideoGridView = null;
    target.mBtnPreview = null;
    target.mBtnDone = null;
  }
}
