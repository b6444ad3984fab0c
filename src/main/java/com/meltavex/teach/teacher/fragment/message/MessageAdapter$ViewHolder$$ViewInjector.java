/*
 * Binds and unbinds the eleven view fields of a message row holder. inject looks up each view in
 * source through the ButterKnife finder and casts it to the field's type, and reset sets the same
 * eleven fields back to null so the holder stops referencing the row's views. The two methods are
 * meant to be used as a pair around the life of one row view.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.view.swipelayout.SwipeLayout;

public class MessageAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a row layout that lacks any of these views
   * fails here instead of leaving a null field behind. Each quoted string names the field for that
   * failure message. A cast fails if a view has a different type than its field.
   */
  public static void inject(ButterKnife.Finder finder, final MessageAdapter$ViewHolder target, Object source) {
    target.mDeleteIv = (ImageView) finder.findRequiredView(source, 2131231650, "field 'mDeleteIv'");
    target.mSwipeBtnLl = (LinearLayout) finder.findRequiredView(source, 2131231649, "field 'mSwipeBtnLl'");
    target.mHeadImgRiv = (RoundedImageView) finder.findRequiredView(source, 2131231651, "field 'mHeadImgRiv'");
    target.mNameTv = (TextView) finder.findRequiredView(source, 2131231652, "field 'mNameTv'");
    target.mMessageTv = (TextView) finder.findRequiredView(source, 2131231653, "field 'mMessageTv'");
    target.mTimeTv = (TextView) finder.findRequiredView(source, 2131231518, "field 'mTimeTv'");
    target.mSwipeLl = (SwipeLayout) finder.findRequiredView(source, 2131231648, "field 'mSwipeLl'");
    target.mContentFl = (FrameLayout) finder.findRequiredView(source, 2131231647, "field 'mContentFl'");
    target.mGotoChatTv = (TextView) finder.findRequiredView(source, 2131231654, "field 'mGotoChatTv'");
    target.mCallTv = (TextView) finder.findRequiredView(source, 2131231655, "field 'mCallTv'");
    target.mOperateLl = (LinearLayout) finder.findRequiredView(source, 2131231267, "field 'mOperateLl'");
  }

  /**
   * Clears exactly the fields that inject assigns. When a view is added to or removed from the
   * holder, change both methods together.
   */
  public static void reset(MessageAdapter$ViewHolder target) {
    target.mDeleteIv = null;
    target.mSwipeBtnLl = null;
    target.mHeadImgRiv = null;
    target.mNameTv = null;
    target.mMessageTv = null;
    target.mTimeTv = null;
    target.mSwipeLl = null;
    target.mContentFl = null;
    target.mGotoChatTv = null;
    target.mCallTv = null;
    target.mOperateLl = null;
  }
}
