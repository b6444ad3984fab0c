/*
 * Row for a notice-style message: it adds no body view, hides the content layout and shows the
 * message text in the soft message line, with phone numbers turned into links.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.fragment.chat.utils.LinkParserUtils;

public class ChatWeakHolder extends ChatItemBaseHolder {
	
	public ChatWeakHolder(ChatMessageAdapter adapter, Context context, boolean isSelf) {
		super(adapter, context, isSelf);
	}

	@Override
	protected void bindContent(ChatItem item) {
		mChatContentLayout.setVisibility(View.GONE);
		mChatSoftmessageLayout.setVisibility(View.VISIBLE);
		final String text = item.mMessage.getText();
		// For a null or empty text, setText is skipped, so the soft message keeps whatever text an
		// earlier bind left in it.
		if(!TextUtils.isEmpty(text)){
			mChatSoftmessage.setText(
					LinkParserUtils.getInstance().linkifyPhoneNumbers(mContext, new SpannableStringBuilder(text)));
			// LinkMovementMethod makes the link spans respond to taps.
			mChatSoftmessage.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	protected View createContentView() {
		return null;
	}
}
