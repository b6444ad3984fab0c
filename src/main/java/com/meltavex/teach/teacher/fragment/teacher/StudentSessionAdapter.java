/*
 * Supplies session rows for a chat list, binding each Session's first head URL, name, last message
 * text, formatted time, unread badge and divider. Tapping a row starts a chat through
 * ChatContentFragment with the session's id, name and head URL, and a long press opens a delete
 * dialog. Deleting removes the session in a database request and then from the list. When the list
 * becomes empty, the owner is told through its handler.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;
import java.util.List;

public class StudentSessionAdapter extends BaseAdapter {
	ArrayList sessions = new ArrayList();
	Context mContext;
	private LayoutInflater inflater;

	/**
	 * Supplied by the owner; it receives a message only when a deletion leaves no sessions.
	 */
	Handler mHandler;

	public StudentSessionAdapter(Context context, Handler handler) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);

		mHandler = handler;
	}

	/**
	 * Expects the tag set in getView; a session with no head URL passes an empty string to
	 * loadImage.
	 */
	private void bindView(View convertView, int position) {

		StudentSessionAdapter.ViewHolder viewHolder = (StudentSessionAdapter.ViewHolder) convertView
				.getTag();

		final Session item = (Session) getItem(position);

		LoadOptions options = new LoadOptions();
		options.loadingResId = R.drawable.common_default_head;
		options.failResId = R.drawable.common_default_head;

		String headUrl = (item.headUrls.size() > 0) ? item.headUrls.get(0) : "";

		viewHolder.mTeacherHead.loadImage(headUrl, options, null);
		viewHolder.mTeacherName.setText(item.name);
		viewHolder.mTeacherSignature.setText(item.lastMsgText);
		viewHolder.mTimestamp.setText(DateFormat.formatSessionTime(item.lastMsgTime));

		// Unread badge: zero or negative hides it, 1 to 99 shows the number (7 shows "7"), and
		// above 99, for example 120, shows no text on the unread_count_more_bg background.
		if (item.unreadCount <= 0) {
			viewHolder.mUnreadCount.setVisibility(View.GONE);
		} else {
			viewHolder.mUnreadCount.setVisibility(View.VISIBLE);
			if (item.unreadCount > 99) {
				viewHolder.mUnreadCount.setBackgroundResource(R.drawable.unread_count_more_bg);
				viewHolder.mUnreadCount.setText("");
			} else {
				viewHolder.mUnreadCount.setBackgroundResource(R.drawable.unread_count_one_bg);
				viewHolder.mUnreadCount.setText(String.valueOf(item.unreadCount));
			}
		}

		// Only the last row, position getCount() - 1, hides its divider; visibility is set both
		// ways because rows are recycled.
		if (position == getCount() - 1) {
			viewHolder.mDivider.setVisibility(View.GONE);
		} else {
			viewHolder.mDivider.setVisibility(View.VISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("chat_id", String.valueOf(item.sid));
				b.putString("chat_name", item.name);
				b.putString("chat_head_url", (item.headUrls.size() > 0) ? item.headUrls.get(0) : "");
				ChatContentFragment.startChat(mContext, b);
			}
		});

		// Returning true consumes the long press, so the row's click listener does not also open
		// the chat.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showDeleteDialog(item);
				return true;
			}
		});
	}

	/**
	 * Items come from arrays_delete_item, and only position 0 acts. The in-memory removal waits
	 * for the database request's UI callback, so the row stays until the delete has run.
	 */
	final void showDeleteDialog(final Session session) {

		String[] deleteItem = mContext.getResources().getStringArray(R.array.arrays_delete_item);

		TeachDialog dialog = new TeachDialog.Builder(mContext).build();
		dialog.setListItems(deleteItem, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

						@Override
						public Object dbOperation(Object param) {
							Session.deleteBySessionId(session.sid);
							return null;
						}

						@Override
						public void onDbOperationFinishInUI(Object param, Object dbResult) {
							sessions.remove(session);
							notifyDataSetChanged();

							// An empty Message (what 0) tells the owner the list is now empty.
							if (sessions.size() == 0) {
								mHandler.sendMessage(Message.obtain());
							}
						}
					});

					Session.deleteBySessionId(session.sid);
				}
			}
		});

		dialog.setButtonBarMode(false);
		dialog.show();
	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each new row gets its ViewHolder as tag here, which bindView depends on.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_student_chat_list,
					parent, false);
			convertView.setTag(new StudentSessionAdapter.ViewHolder(convertView));
		}

		bindView(convertView, position);

		return convertView;
	}

	public void replaceData(List newData) {
		sessions.clear();
		sessions.addAll(newData);
		notifyDataSetChanged();
	}

	/**
	 * Static, so it holds no reference to the adapter; its fields are filled by the generated
	 * injector.
	 */
	static class ViewHolder {

		@InjectView(R.id.teacher_head)
		RoundedImageView mTeacherHead;

		@InjectView(R.id.teacher_name)
		TextView mTeacherName;

		@InjectView(R.id.teacher_signature)
		TextView mTeacherSignature;

		@InjectView(R.id.timestamp)
		TextView mTimestamp;

		@InjectView(R.id.unread_count)
		TextView mUnreadCount;

		@InjectView(R.id.divider_7dp)
		View mDivider;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
