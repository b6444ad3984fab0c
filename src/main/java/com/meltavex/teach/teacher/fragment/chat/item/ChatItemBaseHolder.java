/*
 * Base of the chat row holders: it inflates a left or right row layout, binds the parts every
 * message shares (sender name, avatar, send status, time) and leaves the message body to
 * subclasses. createView must run first, because it inflates the row, injects the view fields,
 * attaches the subclass's content view and tags the row with the holder. bind then fills the row
 * from a ChatItem, calls bindContent for the body after the shared parts, and wires the avatar and
 * resend taps. The isSelf flag given at construction picks the layout and decides whether send
 * status is shown and which page an avatar tap opens.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatItemView;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherDetailInformationFragment;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.UserInfo;

public abstract class ChatItemBaseHolder {
	@InjectView(R.id.chat_head)
	protected FrameLayout mChatHead;
	@InjectView(R.id.chat_message_layout)
	protected LinearLayout mChatMessageLayout;
	@InjectView(R.id.chat_realmessage_layout)
	protected FrameLayout mChatRealmessageLayout;
	@InjectView(R.id.chat_softmessage_layout)
	protected RelativeLayout mChatSoftmessageLayout;
	@InjectView(R.id.chat_softmessage)
	protected TextView mChatSoftmessage;
	@InjectView(R.id.chat_head_img)
	protected AutoAttachRecyclingImageView mChatHeadImg;
	@Optional
	@InjectView(R.id.chat_send_fail)
	protected ImageView mChatSendFail;
	@Optional
	@InjectView(R.id.chat_send_progressbar)
	protected ProgressBar mChatSendProgressbar;
	@Optional
	@InjectView(R.id.chat_status_layout)
	protected FrameLayout mChatStatusLayout;

	@InjectView(R.id.nameTime)
	protected FrameLayout mNameTime;
	@InjectView(R.id.chat_time)
	protected TextView mChatTime;
	
	
	@InjectView(R.id.chat_time_tv)
	ChatItemView mChatItemView;
	@InjectView(R.id.chat_name_tv)
	protected TextView mChatNameView;
	@InjectView(R.id.chat_content_layout)
	RelativeLayout mChatContentLayout;//content
	
	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Fixed for the life of the holder: it chooses the right or left layouts and decides whether
	 * send status applies.
	 */
	protected boolean mIsSelf;

	/**
	 * Adapter that receives resend requests from the failure icon; subclasses also pass it on, for
	 * example to the voice click listener.
	 */
	protected final ChatMessageAdapter mAdapter;

	public ChatItemBaseHolder(ChatMessageAdapter adapter, Context context,
			boolean isSelf) {
		this.mAdapter=adapter;
		mContext = context;
		mIsSelf = isSelf;
		mInflater = LayoutInflater.from(mContext);
	}
	

	 /**
	  * When favoriteItem is true (bind passes item.mSelected), the row shows the publish time
	  * formatted by DateFormat.formatRelativeTime. Otherwise both the time frame and the time text
	  * are hidden.
	  */
	 private void updateTimeView(long date, boolean favoriteItem){
		 mNameTime.setVisibility(View.VISIBLE);

		 if(favoriteItem){
			 mChatTime.setVisibility(View.VISIBLE);
			 mChatTime.setText(DateFormat.formatRelativeTime(date));
		 }else{
			 mNameTime.setVisibility(View.GONE);
			 mChatTime.setVisibility(View.GONE);
		 }
	 }
	 
	 /**
	  * An avatar tap on one of the user's own messages opens the teacher detail page with
	  * teacher_id taken from UserInfo, and the userId argument is not used. On anyone else's
	  * message the tap parses userId as a long and opens the student page under student_id.
	  */
	 private View.OnClickListener createHeadClickListener(final String userId) {
	        return new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // 跳转
	                if(mIsSelf){
	                	Bundle bundle = new Bundle();
	                	bundle.putLong("teacher_id", UserInfo.getInstance().getUserId2());
	                	TerminalActivity.startFragment(mContext, TeacherDetailInformationFragment.class,
	            				bundle);
	                }else{
	                	 Bundle bundle = new Bundle();
	                	 bundle.putLong("student_id", Long.valueOf(userId));
	                	 TerminalActivity.startFragment(mContext,
	                			 TeacherStudentFragment.class, bundle);
	                }
	               
	            }
	        };
	    }
	 
	 /**
	  * Requests the avatar at the pixel size of R.dimen.size_34 in both directions, and shows
	  * avatar_max_ic both while it loads and if loading fails.
	  */
	 private void loadHeadImage(String url) {
	        LoadOptions options = new LoadOptions();
	        int size = TeachApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.size_34);
	        options.setTargetSize(size, size);
	        options.loadingResId = R.drawable.avatar_max_ic;
	        options.failResId = R.drawable.avatar_max_ic;
	        mChatHeadImg.loadImage(url, options, null);
	    }

	/**
	 * Only the user's own messages show send status. SEND_ING shows the progress bar, SEND_FAILED
	 * shows the failure icon, and any other status hides both. Rows for other people's messages
	 * leave these views untouched.
	 */
	private void updateSendStatus(MessageModel model) {
		if (mIsSelf) {
			if (model.getStatus() == MessageStatus.SEND_ING) {
				mChatSendProgressbar.setVisibility(View.VISIBLE);
				mChatSendFail.setVisibility(View.GONE);
			} else if (model.getStatus() == MessageStatus.SEND_FAILED) {
				mChatSendProgressbar.setVisibility(View.GONE);
				mChatSendFail.setVisibility(View.VISIBLE);
			} else {
				mChatSendProgressbar.setVisibility(View.GONE);
				mChatSendFail.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Subclasses fill their body views from the item here. bind calls it after the shared parts,
	 * so it may override the visibility those parts set.
	 */
	protected abstract void bindContent(final ChatItem item);

	/**
	 * Both default hooks return null; ChatTextHolder overrides the long-click one.
	 */
	protected View.OnClickListener getContentClickListener(final ChatItem item) {
		return null;
	}

	protected View.OnLongClickListener getContentLongClickListener(
			final ChatItem item) {
		return null;
	}

	public final void bind(final ChatItem item) {
		final MessageModel model = item.mMessage;
		// Each bind gives the item this row's ChatItemView as its observer.
		item.setObserver(mChatItemView);

		// The name text is filled in, but the view is hidden on every row.
		mChatNameView.setVisibility(View.GONE);
		mChatNameView.setText(model.getSpeaker().userName);
		// 设置头像
		loadHeadImage(model.getSpeaker().headUrl);

		updateSendStatus(model);
		// 设置时间
		updateTimeView(model.getPublishTime(), item.mSelected);
		
		// 添加发送监听
		if (mChatSendFail != null) {
			// Tapping the failure icon asks the adapter to resend this item. The listener is
			// replaced on each bind, so it targets the item bound last.
			mChatSendFail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mAdapter.resend(item);
				}
			});
		}

		// 更新子类信息
		bindContent(item);

		// 图像设置监听
		mChatHeadImg.setOnClickListener(createHeadClickListener(
				item.mMessage.getSpeaker().userId));
	}

	/**
	 * Returns the body view to place in mChatRealmessageLayout, or null for holders that put no
	 * body view there.
	 */
	protected abstract View createContentView();

	/**
	 * Must run before bind, because this is where the injected fields get their views.
	 */
	public final View createView() {
		View view  = mInflater.inflate(mIsSelf ? R.layout.chat_item_right_layout
				: R.layout.chat_item_left_layout, null);
		// Injection needs the inflated row, so it has to happen before the content view is added.
		ButterKnife.inject(this, view);

		// A null content view leaves mChatRealmessageLayout empty, as in ChatUnknownHolder and
		// ChatWeakHolder.
		if (this.createContentView() != null) {
			mChatRealmessageLayout.addView(this.createContentView());
		}
		// The tag lets code that gets this row back find its holder and call bind on it.
		view.setTag(this);
		return view;
	}
}
