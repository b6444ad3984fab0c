/*
 * Looks up the two views of ChatTextHolder.ViewHolder in a source, both required, and casts them
 * to TextView and FrameLayout; reset nulls them so the holder drops its views.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class ChatTextHolder$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatTextHolder.ViewHolder target, Object source) {
    target.mChatContent = (TextView) finder.findRequiredView(source, R.id.chat_content_tv, "field 'mChatContent'");
    target.mChatTextLayout = (FrameLayout) finder.findRequiredView(source, R.id.chat_text_layout, "field 'mChatTextLayout'");
  }

  public static void reset(ChatTextHolder.ViewHolder target) {
    target.mChatContent = null;
    target.mChatTextLayout = null;
  }
}
