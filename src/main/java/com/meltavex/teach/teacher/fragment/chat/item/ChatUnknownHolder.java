/*
 * Row that shows no message body: it adds no body view, hides the content layout and shows the
 * fixed unknow_msg string in the soft message line.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;

public class ChatUnknownHolder extends ChatItemBaseHolder {

	public ChatUnknownHolder(ChatMessageAdapter adapter, Context context, boolean isSelf) {
		super(adapter, context, isSelf);
	}

	@Override
	protected void bindContent(ChatItem item) {
		// Hiding the content layout leaves only the soft message line visible for this row.
		mChatContentLayout.setVisibility(View.GONE);
		mChatSoftmessageLayout.setVisibility(View.VISIBLE);
		mChatSoftmessage.setText(mContext.getString(R.string.unknow_msg));
	}

	@Override
	protected View createContentView() {
		return null;
	}

}
