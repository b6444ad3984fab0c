/*
 * Refreshes the seconds shown for the currently playing voice item once per second on the given
 * handler. start hands over from any previous item by restoring its full duration, then posts the
 * first run. Each run shows the item's current second and re-posts itself while running. stop and
 * stopIfCurrent reset the item's start time, show its full duration and halt re-posting.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.os.Handler;

import com.meltavex.teach.teacher.fragment.chat.item.ChatItem;

/**
 * 类功能描述：每秒刷新正在播放的语音的时间
 */
public class ChatUpdateTimeRunnable implements Runnable {
    ChatItem currentItem = null;
    Handler mHandler = null;
    private boolean running = true;

    public ChatUpdateTimeRunnable(Handler mh) {
        mHandler = mh;
    }

    public void start(ChatItem item) {
        if (currentItem != null) {
            // Code 3 with the full duration restores the previous item's display before the
            // switch.
            currentItem.notifyRedraw(3, currentItem.mMessage.getVoiceDuration());
        }
        currentItem = item;
        running = true;
        mHandler.post(this);
    }

    public void stopIfCurrent(ChatItem item) {
        // Calls for any item other than the one being timed are ignored.
        if (currentItem != null && currentItem == item) {
            currentItem.mStartTime = 0;
            currentItem.notifyRedraw(3, currentItem.mMessage.getVoiceDuration());
            running = false;
        }
    }

    @Override
    public void run() {
        if (currentItem != null) {
            int second = currentItem.getSecond();
            // A second of -1 ends the chain: the full duration is shown and nothing is re-posted.
            if (second == -1) {
                currentItem.notifyRedraw(3, currentItem.mMessage.getVoiceDuration());
            } else {
                currentItem.notifyRedraw(4, second);
                // A run that was already posted before stop still executes once, but it does not
                // re-post because running is false.
                if (running) {
                    mHandler.postDelayed(this, 1000);
                }

            }
        }

    }

    public void stop() {
        if (currentItem != null) {
            currentItem.mStartTime = 0;
            currentItem.notifyRedraw(3, currentItem.mMessage.getVoiceDuration());
            running = false;
        }
    }

}
