/*
 * Timer task that counts one tick per run and tells the view's handler whether the count is still
 * below sumTime (what 0) or has reached it (what 1). It runs on the Timer thread, so it only bumps
 * count and hands all display work to the handler.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.os.Message;

import java.util.TimerTask;

class AudioChatTimeTextView$2 extends TimerTask {
    final AudioChatTimeTextView textView;

    AudioChatTimeTextView$2(AudioChatTimeTextView audiochattimetextview) {
        this.textView = audiochattimetextview;
    }

    @Override
    public void run() {
        this.textView.count++;
        Message message = new Message();
        if (this.textView.count < this.textView.sumTime) {
            message.what = 0;
        } else {
            message.what = 1;
        }
        this.textView.handler.sendMessage(message);
    }
}
