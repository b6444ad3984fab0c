/*
 * Player callbacks that move a chat voice item into or out of the playing state. Both callbacks
 * post their UI work to AppInfo's main handler, and they mirror each other. onReady marks the item
 * as state 2, makes it the adapter's selected item and adds it to the frame updater and the time
 * updater. onError sets state 3, removes the item from both updaters and clears the selection.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.fragment.chat.item.ChatItem;
import com.meltavex.teach.teacher.sound.PlayerThread;

/**
 * 类功能描述：播放回调
 */
public class ChatVoicePlayCallbackImp implements PlayerThread.OnPlayerListenner  {
    private static final String TAG = ChatVoicePlayCallbackImp.class.getSimpleName();

    ChatMessageAdapter adapter;
    ChatItem item;

    public ChatVoicePlayCallbackImp(ChatMessageAdapter adapter, ChatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onReady() {
        Log.d(TAG, "onPlayStart");
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                Log.v("autoplay", "onStart");
                item.notifyRedraw(2, 0);
                item.setState(2);

                Log.v("autoplay", "before initAutoPlayList");

                adapter.selectedItem = item;
                adapter.updateViewsRunnable.addItem(item);
                // The start timestamp is set here, and ChatUpdateTimeRunnable resets it to 0 when
                // timing stops.
                item.mStartTime = System.currentTimeMillis();
                adapter.addToTimeUpdater(item);
            }
        });
    }

    @Override
    public void onError() {
        // The selection is cleared at once on the calling thread, and again in the posted
        // runnable.
        adapter.selectedItem = null;
        Log.d(TAG, "onPlayStop");
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                Log.v("autoplay", "onPlayStop");
                item.setState(3);
                adapter.removeFromTimeUpdater(item);
                // Removing the item here ends the 300 ms frame loop once no other item remains.
                adapter.updateViewsRunnable.removeItem(item);
                adapter.selectedItem = null;
            }
        });

    }

}
