package com.meltavex.sdk.talk.actions.action.message;

import client.net.chat.Chat;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.Action2;
import com.meltavex.sdk.talk.eventhandler.actions.ActionEvent2;

import java.util.Collections;
import java.util.List;

/**
 * Receives the one-to-one messages the server pushes (incoming chat, the unread messages after a
 * login, the user's own messages from another device). Each new one is stored, counted unread
 * when received, and handed to onRecvMessage as a MessageModel. Copies of the messages this
 * client is still sending are left to their BaseSendAction2.
 */
public abstract class RecvSingleChatMessage2 extends Action2 {

    public RecvSingleChatMessage2() {
        super(Chat.Msg.class);
    }

    /** Called on the event thread with the new messages (MessageModel), never with none. */
    public abstract void onRecvMessage(List msgs);

    @Override
    public boolean needTransaction() {
        return true;
    }

    @Override
    public boolean checkActionType(GeneratedMessage msg) {
        Chat.Msg node = (Chat.Msg) msg;
        switch (node.getMsgType()) {
            case T_CHAT:
            case T_CHAT_SELF:
            case T_CHAT_RETRY:
                return !ActionEvent2.getMessageLocalIds().contains(String.valueOf(node.getLocalid()));
            default:
                return false;
        }
    }

    @Override
    public void onRecvNode(GeneratedMessage msg) {
        List models = MessageProcessorImpl.saveMessages(Collections.singletonList((Chat.Msg) msg), true);
        if (!models.isEmpty()) {
            onRecvMessage(models);
        }
    }
}
