/*
 * Chat row for a voice message. bindContent shows the duration text, sizes the container by the
 * duration, sets the play button state and attaches a VoiceClickListener. A tap marks the message
 * as played in the database. Then, unless the item's state is 1, the tap queues a missing file
 * with the adapter, stops playback if the tapped item is the adapter's selected one, or plays a
 * non-empty local file through VoiceManager. The adapter's selectedItem is the shared state that
 * lets one tap be told apart from another.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.fragment.chat.utils.AudioChatListButton;
import com.meltavex.teach.teacher.fragment.chat.utils.AudioChatTimeTextView;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatVoiceItemContainer;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatVoicePlayCallbackImp;
import com.meltavex.teach.teacher.sound.VoiceManager;

import java.io.File;

public class ChatVoiceHolder extends ChatItemBaseHolder {
	
	 static class ViewHolder {
		 @InjectView(R.id.chat_voice_time)
		 AudioChatTimeTextView mChatVoiceTime;
		 @InjectView(R.id.voice_bottom_chatlist)
		AudioChatListButton mChatVoiceBotton;
		 @InjectView(R.id.chat_voice_container)
		 ChatVoiceItemContainer mChatVoiceContainer;
		 @Optional
		 @InjectView(R.id.chat_voice_progress)
		 ProgressBar mChatVoiceProgress;
		 @InjectView(R.id.chat_voice_layout)
		 LinearLayout mChatVoiceLayout;
	        ViewHolder(View view) {
	        ButterKnife.inject(this, view);
	    }
	}
	
	private ViewHolder mViewHolder;
	
	public ChatVoiceHolder(ChatMessageAdapter adapter, Context context, boolean isSelf) {
		super(adapter, context, isSelf);
	}

	@Override
	protected void bindContent(ChatItem item) {
		mViewHolder.mChatVoiceLayout.setVisibility(View.VISIBLE);
		
		// When mState is 2 the label uses item.getSecond(); in any other state it shows the
		// message's stored voice duration. Either way a double-quote mark follows the number, so 5
		// is shown as 5".
		if(item.mState!=2){
			mViewHolder.mChatVoiceTime.setText(item.mMessage.getVoiceDuration() + "\"");
		}else{
			mViewHolder.mChatVoiceTime.setText(item.getSecond() + "\"");
		}
		// The container always gets the full duration, whatever number the label shows.
		mViewHolder.mChatVoiceContainer.setSeconds(item.mMessage.getVoiceDuration());
		mViewHolder.mChatVoiceBotton.setPlayState(item.mState, item.mMessage.getDirection());
		// Each bind creates a new listener that carries the current item and adapter.
		mViewHolder.mChatVoiceLayout.setOnClickListener(new VoiceClickListener(this,item,mAdapter));
	}
	
	/**
	 * Static, so it holds the holder, item and adapter as its own fields instead of reaching into
	 * an enclosing instance.
	 */
	static class VoiceClickListener implements View.OnClickListener{
		final ChatVoiceHolder mHolder;
		final ChatItem mItem;
		private final ChatMessageAdapter mAdapter;
		public VoiceClickListener(ChatVoiceHolder holder,ChatItem item,ChatMessageAdapter adapter){
			mHolder=holder;
			mItem=item;
			this.mAdapter=adapter;
		}
		
		@Override
		public void onClick(View v) {
			

			// The played flag is written on every tap, before the state, file and network checks,
			// so it is set even when nothing plays.
			DBEvent.sendDbRequest(new SampleDBUIRequest() {

				@Override
				public void dbOperation() {
					mItem.mMessage.setVoicePlayedState();
				}

				@Override
				public void onDbOperationFinishInUI() {

				}
			});

			// With state 1, the tap does nothing beyond setting the played flag.
			if (mItem.mState != 1) {
				String voiceUrl = mItem.mMessage.getLocalVoiceUrl();
				// An empty local path is replaced by a path in the voice folder, so the File is
				// never built from an empty string. That path then goes through the same existence
				// check.
				if (TextUtils.isEmpty(voiceUrl)) {
					voiceUrl = AppMethods.getDirPath("voice") + "/invalied";
				}
				File voiceFile = new File(voiceUrl);
				if (!voiceFile.exists()) {
					// Only a voice that is not stored here needs the network.
					if (!AppMethods.isNetworkAvailable()) {
						AppMethods.showToast(TeachApplication.getInstance().getResources().getString(R.string.network_error_later_try));
						return;
					}
					// The item becomes selected before it is queued. A later tap on it, once its
					// file exists, therefore stops playback instead of starting it again.
					mAdapter.selectedItem = mItem;
					mAdapter.enqueueVoice(mItem);
				} else {
					// Tapping the selected item again clears the selection and stops all playback,
					// so the tap works as a toggle.
					if(mItem.equals(mAdapter.selectedItem)){
						mAdapter.selectedItem = null;
						VoiceManager.getInstance().stopAllPlay();
					 } else if (voiceFile.length() > 0) {
						mAdapter.selectedItem = mItem;
						// All other playback is stopped before this one starts, so this path plays
						// one voice at a time.
						VoiceManager.getInstance().stopAllPlay();
						VoiceManager.getInstance().play(
								mItem.mMessage.getLocalVoiceUrl(), new ChatVoicePlayCallbackImp(mAdapter,mItem));
					} else {
						AppMethods.showToast("voice lost");
					}
				}
			}
		}
		
	}

	@Override
	protected View createContentView() {
		View view = mInflater.inflate(mIsSelf?R.layout.chat_voice_item_right_layout:R.layout.chat_voice_item_left_layout, null);
		// The body ViewHolder is built here, so bindContent needs createView to have run.
		mViewHolder = new ViewHolder(view);
		return view;
	}
}
