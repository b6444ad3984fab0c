/*
 * Looks up the five voice views of ChatVoiceHolder.ViewHolder in a source and clears them in
 * reset. Every view except the progress bar is required. The progress bar uses findOptionalView,
 * so it stays null when the layout has no chat_voice_progress view.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.chat.utils.AudioChatListButton;
import com.meltavex.teach.teacher.fragment.chat.utils.AudioChatTimeTextView;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatVoiceItemContainer;

public class ChatVoiceHolder$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatVoiceHolder.ViewHolder target, Object source) {
    target.mChatVoiceTime = (AudioChatTimeTextView) finder.findRequiredView(source, R.id.chat_voice_time, "field 'mChatVoiceTime'");
    target.mChatVoiceBotton = (AudioChatListButton) finder.findRequiredView(source, R.id.voice_bottom_chatlist, "field 'mChatVoiceBotton'");
    target.mChatVoiceContainer = (ChatVoiceItemContainer) finder.findRequiredView(source, R.id.chat_voice_container, "field 'mChatVoiceContainer'");
    target.mChatVoiceProgress = (ProgressBar) finder.findOptionalView(source, R.id.chat_voice_progress);
    target.mChatVoiceLayout = (LinearLayout) finder.findRequiredView(source, R.id.chat_voice_layout, "field 'mChatVoiceLayout'");
  }

  /**
   * Nulls the same five fields that inject fills.
   */
  public static void reset(ChatVoiceHolder.ViewHolder target) {
    target.mChatVoiceTime = null;
    target.mChatVoiceBotton = null;
    target.mChatVoiceContainer = null;
    target.mChatVoiceProgress = null;
    target.mChatVoiceLayout = null;
  }
}
