/*
 * Chat row for a plain text message. createContentView inflates the left or right text bubble and
 * binds its views through ViewHolder. bindContent then sets the message text and attaches a
 * long-click listener that offers, through a TeachDialog list, to copy the text to the clipboard.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.view.TeachDialog;

public class ChatTextHolder extends ChatItemBaseHolder{
	
	 static class ViewHolder {
		 final ChatTextHolder mHolder;
		 @InjectView(R.id.chat_text_layout)
		 FrameLayout mChatTextLayout;
		 @InjectView(R.id.chat_content_tv)
		 TextView mChatContent;

	        ViewHolder(ChatTextHolder holder, View view) {
	        this.mHolder = holder;
	        ButterKnife.inject(this, view);
	    }
	}
	
	/**
	 * Set in createContentView, so bindContent depends on createView having run first.
	 */
	protected ViewHolder mViewHolder;
	
	public ChatTextHolder(ChatMessageAdapter adapter, Context context, boolean isSelf) {
		super(adapter, context, isSelf);
	}

	
	@Override
	protected void bindContent(ChatItem item) {
		 mViewHolder.mChatContent.setText(item.mMessage.getText());
		 mViewHolder.mChatTextLayout.setOnLongClickListener(getContentLongClickListener(item));
	}
	
	
	/**
	 * Each bind builds a new listener that captures the item, so the copy always uses the text of
	 * the message bound to this row.
	 */
	@Override
	protected View.OnLongClickListener getContentLongClickListener(final ChatItem item) {
		return new View.OnLongClickListener() {
			AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Position 0 is the copy entry. Position 1, cancel, falls through to default
					// and does nothing more.
					switch (position) {
					case 0:
						ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		                // 将文本内容放到系统剪贴板里。
		                cm.setText(item.mMessage.getText());
		                break;
					default:
						break;
					}
				}
			};
			
			@Override
			public boolean onLongClick(View view) {
				TeachDialog.Builder builder = new TeachDialog.Builder(mContext);
				// The order of this array sets the positions handled above: the first entry copies
				// and the second cancels.
				builder.setListItems(new String[]{"复制文本","取消"},mItemClickListener)
				.setSingleButtonMode(false)
				.setCanceledOnTouchOutside(true)
				.build().show();
				// Returning true consumes the long press.
				return true;
			}
		};
	}

	@Override
	protected View createContentView() {
		View view = mInflater.inflate(mIsSelf ? R.layout.chat_text_item_right_layout : R.layout.chat_text_item_left_layout, null);
		mViewHolder = new ViewHolder(this,view);
		return view;
	}
}
