/*
 * Wraps one of three protobuf chat messages, Msg, SN or SR, behind IMessageNode. Each constructor
 * sets at most one flag, and every getter picks the wrapped message from those flags, treating Msg
 * as the case when neither flag is set. SN carries only a max id, which serves as its last id,
 * message id and local id.
 */
package com.meltavex.sdk.talk.xmpp;

import client.net.chat.Chat;

import com.google.protobuf.GeneratedMessage;

/**
 * 把 Msg、SN、SR 三种消息统一封装为 IMessageNode
 * */
public class IMessageAdapter implements IMessageNode {
	private Chat.Msg msg;
	private Chat.SR sr;
	private Chat.SN sn;
	private boolean isSr = false;
	private boolean isSn = false;

	public IMessageAdapter(Chat.Msg obj) {
		this.msg = obj;
	}

	public IMessageAdapter(Chat.SN obj) {
		this.isSn = true;
		this.sn = obj;
	}

	public IMessageAdapter(Chat.SR obj) {
		this.isSr = true;
		this.sr = obj;
	}

	@Override
	public String getLastMsgId() {
		return isSr?String.valueOf(sr.getLastMsgKey()):
			(isSn ? String.valueOf(sn.getMaxid()) : String.valueOf(msg.getLastMsgkey()));
	}

	public long getLocalId() {
		return isSr ? sr.getLocalid() : (isSn ? sn.getMaxid() : msg.getLocalid());
	}

	@Override
	public String getMsgId() {
		return isSr?String.valueOf(sr.getMsgkey()):
			(isSn ? String.valueOf(sn.getMaxid()) : String.valueOf(msg.getMsgkey()));
	}

	public GeneratedMessage getNode() {

		// Returns the wrapped message as its protobuf base type.
		return isSr ? this.sr : (isSn ? sn : msg);
	}

}
