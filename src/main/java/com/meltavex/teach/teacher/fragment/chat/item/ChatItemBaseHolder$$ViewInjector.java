/*
 * Binds each view field of a ChatItemBaseHolder by looking up its id in a source through
 * ButterKnife's Finder, and clears those fields again in reset. inject casts each view it finds to
 * the field's declared type. reset sets the same fourteen fields back to null, so the holder keeps
 * no views.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatItemView;

public class ChatItemBaseHolder$$ViewInjector {
  /**
   * findRequiredView is used for the ids the layout must contain, and the string names the field
   * so that a missing view can be reported against it. The source is the object handed to
   * ButterKnife.inject, such as the inflated row in createView.
   */
  public static void inject(Finder finder, final ChatItemBaseHolder target, Object source) {
    target.mChatTime = (TextView) finder.findRequiredView(source, R.id.chat_time, "field 'mChatTime'");
    target.mNameTime = (FrameLayout) finder.findRequiredView(source, R.id.nameTime, "field 'mNameTime'");
    target.mChatSoftmessage = (TextView) finder.findRequiredView(source, R.id.chat_softmessage, "field 'mChatSoftmessage'");
    target.mChatSoftmessageLayout = (RelativeLayout) finder.findRequiredView(source, R.id.chat_softmessage_layout, "field 'mChatSoftmessageLayout'");
    target.mChatHeadImg = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.chat_head_img, "field 'mChatHeadImg'");
    target.mChatHead = (FrameLayout) finder.findRequiredView(source, R.id.chat_head, "field 'mChatHead'");
    // The send-failure icon, the progress bar and the status layout use findOptionalView. These
    // three fields stay null when the inflated layout lacks them, which matches their @Optional
    // marks in the holder.
    target.mChatSendFail = (ImageView) finder.findOptionalView(source, R.id.chat_send_fail);
    target.mChatSendProgressbar = (ProgressBar) finder.findOptionalView(source, R.id.chat_send_progressbar);
    target.mChatStatusLayout = (FrameLayout) finder.findOptionalView(source, R.id.chat_status_layout);
    target.mChatNameView = (TextView) finder.findRequiredView(source, R.id.chat_name_tv, "field 'mChatNameView'");
    target.mChatRealmessageLayout = (FrameLayout) finder.findRequiredView(source, R.id.chat_realmessage_layout, "field 'mChatRealmessageLayout'");
    target.mChatMessageLayout = (LinearLayout) finder.findRequiredView(source, R.id.chat_message_layout, "field 'mChatMessageLayout'");
    // mChatItemView is read from R.id.chat_time_tv, the id its @InjectView in the holder names.
    target.mChatItemView = (ChatItemView) finder.findRequiredView(source, R.id.chat_time_tv, "field 'mChatItemView'");
    target.mChatContentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.chat_content_layout, "field 'mChatContentLayout'");
  }

  /**
   * After reset, any holder method that touches these fields meets null until inject runs again.
   */
  public static void reset(ChatItemBaseHolder target) {
    target.mChatTime = null;
    target.mNameTime = null;
    target.mChatSoftmessage = null;
    target.mChatSoftmessageLayout = null;
    target.mChatHeadImg = null;
    target.mChatHead = null;
    target.mChatSendFail = null;
    target.mChatSendProgressbar = null;
    target.mChatStatusLayout = null;
    target.mChatNameView = null;
    target.mChatRealmessageLayout = null;
    target.mChatMessageLayout = null;
    target.mChatItemView = null;
    target.mChatContentLayout = null;
  }
}
