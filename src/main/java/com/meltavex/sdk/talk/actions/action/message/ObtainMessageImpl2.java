package com.meltavex.sdk.talk.actions.action.message;

import android.content.Intent;

import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.action.responsable.ObtainMessage2;
import com.meltavex.sdk.talk.db.MessageSource;

import java.util.List;

/**
 * Fetches the latest messages of an opened session: while the request runs the session counts as
 * downloading; the answer is stored and the session's messages and the session list are reloaded.
 */
public class ObtainMessageImpl2 extends ObtainMessage2 {
    private final long mSessionId;
    private final MessageSource mSource;
    private final boolean mCountUnread;

    /**
     * countUnread: whether the fetched messages count as unread (not when the session is on
     * screen).
     */
    public ObtainMessageImpl2(long sessionId, MessageSource source, boolean countUnread) {
        mSessionId = sessionId;
        mSource = source;
        mCountUnread = countUnread;
        MessageProcessorImpl.setDownloading(source, sessionId, true);
    }

    @Override
    public boolean needTransaction() {
        return true;
    }

    @Override
    public void onRecvMessages(List list) {
        try {
            if (!MessageProcessorImpl.saveMessages(list, mCountUnread).isEmpty()) {
                Intent intent = new Intent(TalkIntentAction.TALK_RELOAD_MESSAGE_ACTION);
                intent.putExtra(TalkIntentAction.EXTRA_RELOAD_MESSAGE_SESSION_ID,
                        String.valueOf(mSessionId));
                TalkManager.INSTANCE.getContext().sendBroadcast(intent);
                TalkManager.INSTANCE.getContext().sendBroadcast(
                        new Intent(TalkIntentAction.TALK_UPDATE_SESSION));
            }
        } finally {
            MessageProcessorImpl.setDownloading(mSource, mSessionId, false);
        }
    }

    @Override
    public void onRequestFailed() {
        MessageProcessorImpl.setDownloading(mSource, mSessionId, false);
    }
}
