/*
 * Observer contract for chat rows: a subject is set or released, and playback state and progress
 * updates are pushed in as integer codes, as ChatItemView shows.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import com.meltavex.sdk.talk.db.MessageDirection;

public interface CObserver {

    public void setSubject(CSubject subject);

    public void detach();

    /**
     * 描述：播放状态通知
     */
    public void onMessageState(int messageId, MessageDirection direction);

    /**
     * 描述：界面刷新通知
     */
    public void onProgress(int currentTime, int totalTime);
}
