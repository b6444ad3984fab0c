package com.meltavex.sdk.talk.eventhandler;

import android.os.Message;

import client.net.ProtocolFactory;
import client.net.Protocol$Packet;

import com.google.protobuf.GeneratedMessage;

/**
 * A protobuf node on its way to the server. send() posts it to its EventType's handler (code 2),
 * which queues it on the connection; the connection reports back with sendWithStatus (3 failed,
 * 4 written). setStatus passes a status on to the subclass: 2 sending, 3 failed, 4 sent,
 * 5 timeout, 6 answered.
 */
public abstract class IMessage2 {
    private final GeneratedMessage mNode;
    private final EventType mEventType;
    private final boolean mNeedRetry;
    private int mRetryCount = 0;

    /**
     * needRetry: whether a message that could not be written stays queued for the next
     * connection and is sent again after a failure or timeout.
     */
    public IMessage2(GeneratedMessage msg, EventType type, boolean needRetry) {
        mNode = msg;
        mEventType = type;
        mNeedRetry = needRetry;
    }

    public GeneratedMessage getNode() {
        return mNode;
    }

    /**
     * The bytes of the Packet to write: a Packet node is sent as it is, any other node is wrapped
     * by ProtocolFactory (with the current session id). null when the node cannot be wrapped.
     */
    public byte[] getContent() {
        if (mNode instanceof Protocol$Packet) {
            return mNode.toByteArray();
        }
        Protocol$Packet packet = ProtocolFactory.getInstance().completeMessageBody(mNode);
        return packet == null ? null : packet.toByteArray();
    }

    public boolean needRetry() {
        return mNeedRetry;
    }

    public void setStatus(int status) {
        onStatusChanged(status);
    }

    /** Posts the message to its event handler, which sends it. */
    public void send() {
        Message message = EventHandlerThread.getMessage(mEventType);
        message.arg1 = 2;
        message.obj = this;
        message.sendToTarget();
    }

    /** Like send(), after delay milliseconds. */
    public void sendDelayed(int delay) {
        Message message = EventHandlerThread.getMessage(mEventType);
        message.arg1 = 2;
        message.obj = this;
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(message, delay);
    }

    /** Reports a status from the connection to the event handler (3 failed, 4 written). */
    public void sendWithStatus(int status) {
        Message message = EventHandlerThread.getMessage(mEventType);
        message.arg1 = status;
        message.obj = this;
        message.sendToTarget();
    }

    /** Counts one more attempt before the message is sent again. */
    public void retry() {
        mRetryCount++;
        onRetry(mRetryCount);
    }

    public abstract void onStatusChanged(int status);

    public abstract void onRetry(int count);
}
