/*
 * Holds the shared TalkConfig, created when getInstance first loads this class.
 */
package com.meltavex.teach.teacher.chat;

class TalkConfigHolder {
    static final TalkConfig INSTANCE = new TalkConfig();

    private TalkConfigHolder() {
    }
}
