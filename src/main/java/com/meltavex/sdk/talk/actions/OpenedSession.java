/*
 * Mutable record of one chat session on screen: its id and source, how many times it has been
 * shown, and a volatile download flag.
 */
package com.meltavex.sdk.talk.actions;

import com.meltavex.sdk.talk.db.MessageSource;

public class OpenedSession {
    //这里会用来跟string作比较，如果不初始化就会出现空指针
    public String id = "";
    public MessageSource source = MessageSource.SINGLE;
    /**
     * Zero means the session has not been shown since this entry was created or last reset.
     */
    public int openCount = 0;
    public volatile boolean isDownloading = false;

    public OpenedSession() {
    }

    public OpenedSession(String id, MessageSource source) {
        this();
        this.id = id;
        this.source = source;
    }

    @Override
    public String toString() {
        return "OpenedSession{" +
                "id='" + id + '\'' +
                ", source=" + source +
                ", openCount=" + openCount +
                ", isDownloading=" + isDownloading +
                '}';
    }
}
