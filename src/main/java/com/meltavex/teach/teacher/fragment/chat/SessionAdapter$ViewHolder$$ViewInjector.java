/*
 * Connects the seven view fields of SessionAdapter.ViewHolder to views in a row layout, and later
 * clears them. inject resolves each id through the Butter Knife Finder, whose findRequiredView
 * fails with a message naming the field when the id is absent. reset sets every field back to
 * null.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SessionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each cast must match the view's class in the layout, or inject fails with ClassCastException;
   * source is the row view handed to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final SessionAdapter.ViewHolder target, Object source) {
    target.mUname = (TextView) finder.findRequiredView(source, R.id.session_uname, "field 'mUname'");
    target.mContent = (TextView) finder.findRequiredView(source, R.id.session_content, "field 'mContent'");
    target.mChatSendFail = (ImageView) finder.findRequiredView(source, R.id.chat_send_fail, "field 'mChatSendFail'");
    target.mChatSendProgressbar = (ProgressBar) finder.findRequiredView(source, R.id.chat_send_progressbar, "field 'mChatSendProgressbar'");
    target.mStatusLayout = (FrameLayout) finder.findRequiredView(source, R.id.session_status, "field 'mStatusLayout'");
    target.mUnreadCount = (TextView) finder.findRequiredView(source, R.id.item_session_unread_count, "field 'mUnreadCount'");
    target.mSessionLayout = (RelativeLayout) finder.findRequiredView(source, R.id.session_layout, "field 'mSessionLayout'");
  }

  public static void reset(SessionAdapter.ViewHolder target) {
    target.mUname = null;
    target.mContent = null;
    target.mChatSendFail = null;
    target.mChatSendProgressbar = null;
    target.mStatusLayout = null;
    target.mUnreadCount = null;
    target.mSessionLayout = null;
  }
}
