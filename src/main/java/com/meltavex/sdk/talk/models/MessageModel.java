/*
 * Wraps one MessageHistory database record for a chat message and drives its sending. A model
 * either wraps an existing record or creates a new outgoing one, which is saved at once in
 * SEND_ING state. send registers the model in the static mSendingHashMap by local id and hands the
 * record's message node to ChatResponsableMessage2. Its callbacks then save the final status,
 * notify the StatusListener and remove the map entry. Most other methods read or write the
 * record's fields directly.
 */
package com.meltavex.sdk.talk.models;

import android.content.Intent;
import android.util.Pair;

import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.IObtainHistory;
import com.meltavex.sdk.talk.actions.action.message.BaseSendAction2;
import com.meltavex.sdk.talk.actions.action.message.ChatResponsableMessage2;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;

import java.io.Serializable;
import java.util.HashMap;

public class MessageModel implements IObtainHistory, Serializable {
	/**
	 * Shared by every instance. It maps a local id to its model from the start of send(boolean)
	 * until the success or failure callback removes it, so it holds the messages still in flight.
	 */
	static final HashMap mSendingHashMap = new HashMap();
	private MessageHistory mMessageHistory;
	/**
	 * Called from updateStatus after each status save. send(true) sets it back to null, so a
	 * listener attached before a retry has to be set again.
	 */
	private StatusListener mStatusListener = null;

	public MessageModel(long sessionId, String msg, MessageType type) {
		buildMessageHistory(sessionId, msg, type);
	}

	public MessageModel(MessageHistory messageHistory) {
		mMessageHistory = messageHistory;
	}

	/**
	 * Takes the speaker from the logged-in user held by TalkManager and marks the message as an
	 * outgoing single-chat message. It saves the record before keeping it, so the record is in the
	 * database even if sending never starts.
	 */
	private void buildMessageHistory(long sessionId, String msg, MessageType type) {
		MessageHistory messageHistory = new MessageHistory();
		Contact contact = Contact.getContact(String.valueOf(TalkManager.INSTANCE.getUserId()),
				TalkManager.INSTANCE.getUserName(), TalkManager.INSTANCE.getUserHeadUrl());
		messageHistory.type = type;
		messageHistory.source = MessageSource.SINGLE;
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.sessionId = String.valueOf(sessionId);

		messageHistory.text = msg;
		messageHistory.fname = contact.userName;
		messageHistory.speaker = contact;
		messageHistory.save();
		mMessageHistory = messageHistory;
	}

	public static void clearSendingHashMap() {
		mSendingHashMap.clear();
	}

	public static HashMap getSendingHashMap() {
		return mSendingHashMap;
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on the records' local ids; the other fields are ignored.
		return o instanceof MessageModel && this.getLocalId().equals(((MessageModel) o).getLocalId());
	}

	public MessageDirection getDirection() {
		return mMessageHistory.direction;
	}

	/**
	 * 获取消息发送方与接收方用户id
	 * 
	 * @return first:fromUid(发送方id) second:toUid(接收方id)
	 */
	public Pair<Long, Long> getFromAndToUid() {
		return mMessageHistory.getFromAndToUid();
	}

	public String getFromName() {
		return mMessageHistory.fname;
	}

	public Long getId() {
		return mMessageHistory.getId();
	}

	public String getImageUrl() {
		return mMessageHistory.imgUrl;
	}

	public int getImgHeight() {
		return mMessageHistory.imgHeight;
	}

	public int getImgWidth() {
		return mMessageHistory.imgWidth;
	}

	public String getLocalId() {
		return mMessageHistory.localId;
	}

	public String getLocalImageUrl() {
		return mMessageHistory.localImageUrl;
	}

	public String getLocalVoiceUrl() {
		return mMessageHistory.localVoiceUrl;
	}

	/**
	 * Returns the numeric msgKey field, while getMsgkey below returns the String from the record's
	 * own getMsgkey.
	 */
	public long getMsgKey() {
		return mMessageHistory.msgKey;
	}

	@Override
	public String getMsgkey() {
		return mMessageHistory.getMsgkey();
	}

	public long getPublishTime() {
		return mMessageHistory.timeStamp;
	}

	public String getRichText() {
		return mMessageHistory.richText;
	}

	@Override
	public String getSessionId() {
		return mMessageHistory.getSessionId();
	}

	@Override
	public MessageSource getSource() {
		return mMessageHistory.getSource();
	}

	public Contact getSpeaker() {
		return mMessageHistory.speaker;
	}

	public MessageStatus getStatus() {
		return mMessageHistory.status;
	}

	public String getText() {
		return mMessageHistory.text;
	}

	public String getThumbImageUrl() {
		return mMessageHistory.thumbImageUrl;
	}

	public MessageType getType() {
		return mMessageHistory.type;
	}

	public int getVoiceDuration() {
		return mMessageHistory.voiceDuration;
	}

	public String getVoiceUrl() {
		return mMessageHistory.voiceUrl;
	}

	public MessageHistory getmMessageHistory() {
		return mMessageHistory;
	}

	public boolean hasVoicePlayed() {
		// Matches the marker written by setVoicePlayedState; any other value, including null,
		// counts as not played.
		return "voice_played".equals(mMessageHistory.voiceState);
	}

	@Override
	public boolean isValid() {
		return mMessageHistory.isValid();
	}

	/**
	 * Refreshes the wrapped record from storage in place and returns this model for chaining.
	 */
	public MessageModel reload() {
		mMessageHistory.reload();
		return this;
	}

	public void save() {
		mMessageHistory.save();
	}

	public void send(boolean isFail) {

		// A retry gives the message the current time, puts it back into SEND_ING and saves it
		// before resending.
		if (isFail) {
			mMessageHistory.timeStamp = System.currentTimeMillis();
			mMessageHistory.status = MessageStatus.SEND_ING;
			mStatusListener = null;
			save();
		}

		mSendingHashMap.put(getLocalId(), this);

		send(isFail, new BaseSendAction2(this) {
			@Override
			public void onSendFailed(boolean msgExpired) {
				// Failure and success both save the new status, notify the listener and drop the
				// map entry; msgExpired is not used here.
				updateStatus(MessageStatus.SEND_FAILED);

				mSendingHashMap.remove(getLocalId());
			}

			@Override
			public void onSendSuccess() {
				updateStatus(MessageStatus.SEND_SUCCESS);
				mSendingHashMap.remove(getLocalId());
			}

			@Override
			public void onUpdate() {
				// 通知重新加载该会话的消息
				Intent intent = new Intent(TalkIntentAction.TALK_RELOAD_MESSAGE_ACTION);
				// The session id goes in the reload_session_id extra so receivers can tell which
				// session to reload.
				intent.putExtra("reload_session_id", getSessionId());
				TalkManager.INSTANCE.getContext().sendBroadcast(intent);
			}
		});
	}

	/**
	 * 发送消息，回调可定制化
	 * 
	 * @param isFail
	 *            消息是否是发送失败之后再次发送的
	 * @param action
	 *            消息发送完成时的回调
	 */
	public void send(boolean isFail, final BaseSendAction2 action) {
		// The message node depends on isFail. The subclass keeps the base status handling and also
		// reports status codes 3 and 5 to action as failures, with msgExpired set to true.
		new ChatResponsableMessage2(mMessageHistory.getMessageNode(isFail), action) {

			@Override
			public void onStatusChanged(int i) {
				super.onStatusChanged(i);
				// 状态 3、5 视为发送失败
				switch (i) {
				case 3:
				case 5:
					action.onSendFailed(true);
					break;
				default:
					break;
				}
			}
		}.send();
	}

	/**
	 * The chainable image setters and setStatus only change the record in memory, so call save()
	 * to persist them. The voice, rich text and update methods save immediately.
	 */
	public MessageModel setImageUrl(String url) {
		mMessageHistory.imgUrl = url;
		return this;
	}

	public MessageModel setImgHeight(int height) {
		mMessageHistory.imgHeight = height;
		return this;
	}

	public MessageModel setImgWidth(int width) {
		mMessageHistory.imgWidth = width;
		return this;
	}

	public MessageModel setLocalImageUrl(String url) {
		mMessageHistory.localImageUrl = url;
		return this;
	}

	public void setLocalVoiceUrl(String uri) {
		mMessageHistory.localVoiceUrl = uri;
		mMessageHistory.save();
	}

	public void setRichText(String richText) {
		mMessageHistory.richText = richText;
		mMessageHistory.save();
	}

	public void setStatus(MessageStatus status) {
		mMessageHistory.status = status;
	}

	public void setStatusListener(StatusListener listener) {
		this.mStatusListener = listener;

	}

	public MessageModel setThumbImageUrl(String url) {
		mMessageHistory.thumbImageUrl = url;
		return this;
	}

	public void setVoicePlayedState() {
		mMessageHistory.voiceState = "voice_played";
		mMessageHistory.save();
	}

	public void setVoiceUrl(String url) {
		mMessageHistory.voiceUrl = url;
		mMessageHistory.save();
	}

	public void update(String imgUrl, String thumbUrl, String localUrl, int imgWidth, int imgHeight) {
		mMessageHistory.imgUrl = imgUrl;
		mMessageHistory.thumbImageUrl = thumbUrl;
		mMessageHistory.localImageUrl = localUrl;
		mMessageHistory.imgWidth = imgWidth;
		mMessageHistory.imgHeight = imgHeight;

		mMessageHistory.save();
	}

	/**
	 * Saves before notifying, so a listener that reads from storage already sees the new status.
	 */
	public void updateStatus(MessageStatus status) {
		this.mMessageHistory.status = status;
		this.save();
		if (this.mStatusListener != null) {
			this.mStatusListener.onStatusChange();
		}
	}

	public void updateVoiceInfo(String uri, int duration) {
		mMessageHistory.localVoiceUrl = uri;
		mMessageHistory.voiceDuration = duration;
		mMessageHistory.save();
	}

	public interface StatusListener {
		public void onStatusChange();
	}
}
