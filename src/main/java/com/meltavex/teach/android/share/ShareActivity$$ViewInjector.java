/*
 * Binds ShareActivity's share-panel views and click handlers once its layout is set, and clears
 * the bound fields again on reset. inject looks up each view by id, casts it into the matching
 * activity field, and attaches a ButterKnife debouncing listener that forwards the tap to the
 * activity's handler method.
 */
package com.meltavex.teach.android.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class ShareActivity$$ViewInjector {
  /**
   * Must run after the target's content view exists, because findRequiredView fails when an id is
   * absent; the description string passed with each lookup only serves that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.android.share.ShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.renren_layout, "field 'renrenLayout' and method 'shareToRenren'");
    target.renrenLayout = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRenrenClicked();
        }
      });
    // The wf_layout id fills the wxLayout field and triggers onWxContactClicked, while wx_layout
    // below fills wfLayout and triggers onWxClicked, matching the ids in the activity's own
    // annotations.
    view = finder.findRequiredView(source, R.id.wf_layout, "field 'wxLayout' and method 'shareToWx'");
    target.wxLayout = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onWxContactClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.wx_layout, "field 'wfLayout' and method 'shareToWf'");
    target.wfLayout = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onWxClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.sina_layout, "field 'sinaLayout' and method 'shareToSina'");
    target.sinaLayout = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSinaClicked();
        }
      });
    // share_layout is only stored in a field; no listener is attached to it.
    target.mShareLayout = (LinearLayout) finder.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    view = finder.findRequiredView(source, R.id.share_cancel, "method 'cancelShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCancelClicked();
        }
      });
    // view_top also cancels, so both this view and share_cancel lead to the same back logic.
    view = finder.findRequiredView(source, R.id.view_top, "method 'cancelShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCancelClicked();
        }
      });
  }
  /**
   * Drops the five view references; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.meltavex.teach.android.share.ShareActivity target) {
    target.renrenLayout = null;
    target.wxLayout = null;
    target.wfLayout = null;
    target.sinaLayout = null;
    target.mShareLayout = null;
  }
}
