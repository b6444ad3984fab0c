package com.meltavex.sdk.talk.actions.action.responsable;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.ResponsableNodeMessage2;

/**
 * Sends one ReqHistory and waits for its answer through the ObtainHistoryMessage. It is not sent
 * again: a failure or timeout ends it with status 3 or 5.
 */
public class ReqHistoryNodeMessage extends ResponsableNodeMessage2 {

    public ReqHistoryNodeMessage(Chat.ReqHistory reqHistory, ObtainHistoryMessage action) {
        super(reqHistory, action, false);
    }
}
