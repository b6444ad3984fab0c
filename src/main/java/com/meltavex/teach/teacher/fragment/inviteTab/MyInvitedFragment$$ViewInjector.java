/*
 * Binds the views of a MyInvitedFragment to its fields and wires its four share icons to the
 * fragment's click methods. inject must run against the inflated layout before the fragment uses
 * any of these fields. reset sets the same seven fields back to null so the fragment no longer
 * refers to the views.
 */
package com.meltavex.teach.teacher.fragment.inviteTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

/**
 * Field and method binding for ButterKnife.
 */
public class MyInvitedFragment$$ViewInjector {
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.inviteTab.MyInvitedFragment target, Object source) {
    target.header = (RoundedImageView) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.teacherNameTv = (TextView) finder.findRequiredView(source, R.id.teacherNameTv, "field 'teacherNameTv'");
    target.inviteCodeTv = (TextView) finder.findRequiredView(source, R.id.inviteCodeTv, "field 'inviteCodeTv'");
    View view;
    // One local variable is reused for each clickable view: the view is looked up, stored in the
    // fragment field and then given a listener. The description string names the field and the
    // method being bound, and findRequiredView uses it when the id is not found.
    view = finder.findRequiredView(source, R.id.shareToRenrenLv, "field 'shareToRenrenLv' and method 'onClickShareToRenRen'");
    target.shareToRenrenLv = (ImageView) view;
    // DebouncingOnClickListener calls doClick, which forwards the tap to the fragment's share
    // method for this icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareToRenRen();
      }
    });
    view = finder.findRequiredView(source, R.id.shareToWxLv, "field 'shareToWxLv' and method 'onClickShareToWx'");
    target.shareToWxLv = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareToWx();
      }
    });
    view = finder.findRequiredView(source, R.id.shareToWxFriendLv, "field 'shareToWxFriendLv' and method 'onClickShareToWxFriend'");
    target.shareToWxFriendLv = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareToWxFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.shareToWbLv, "field 'shareToWbLv' and method 'onClickShareToSina'");
    target.shareToWbLv = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareToSina();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay set on the views themselves.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.inviteTab.MyInvitedFragment target) {
    target.header = null;
    target.teacherNameTv = null;
    target.inviteCodeTv = null;
    target.shareToRenrenLv = null;
    target.shareToWxLv = null;
    target.shareToWxFriendLv = null;
    target.shareToWbLv = null;
  }
}
