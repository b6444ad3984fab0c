package com.meltavex.sdk.talk.actions.action.message;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.ResponsableNodeMessage2;

/**
 * A chat message on its way to the server, answered through its BaseSendAction2. It is kept for
 * the next connection and sent again after a failure or timeout, for up to 4 minutes
 * (ActionEvent2); subclasses hear the final status in onStatusChanged.
 */
public class ChatResponsableMessage2 extends ResponsableNodeMessage2 {

    public ChatResponsableMessage2(Chat.Msg msg, BaseSendAction2 action) {
        super(msg, action, true);
    }
}
