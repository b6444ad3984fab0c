package com.meltavex.sdk.talk.actions.action.responsable;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.ResponsableNodeMessage2;

/**
 * Sends one ReqLatest and waits for its answer through the ObtainMessage2. It is not sent again:
 * a failure or timeout (status 3 or 5) is reported to the action's onRequestFailed.
 */
public class ReqLatestNodeMessage extends ResponsableNodeMessage2 {

    public ReqLatestNodeMessage(Chat.ReqLatest reqLatest, ObtainMessage2 action) {
        super(reqLatest, action, false);
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        switch (status) {
            case 3:
            case 5:
                ((ObtainMessage2) getAction()).onRequestFailed();
                break;
            default:
                break;
        }
    }
}
