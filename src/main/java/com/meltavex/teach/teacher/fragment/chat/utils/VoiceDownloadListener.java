/*
 * Tracks the download of one chat voice message and keeps the adapter in step with it. onStart
 * registers the item with the adapter's view updater and sets state 1. onFinish and onError both
 * set state 3 and remove the item from the pending queue and the updater. Only onFinish records
 * the local file path, asks the adapter for the next queued download and may auto-play the result.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.util.Log;

import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileListener;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;
import com.meltavex.teach.teacher.fragment.chat.item.ChatItem;
import com.meltavex.teach.teacher.sound.VoiceManager;

public class VoiceDownloadListener implements DownloadFileListener {

    public static final String TAG = VoiceDownloadListener.class.getSimpleName();
    private final ChatMessageAdapter adapter;
    public ChatItem chatItem;

    public VoiceDownloadListener(ChatItem chatItem, ChatMessageAdapter adapter) {
        this.chatItem = chatItem;
        this.adapter = adapter;
    }

    /**
     * Marks the message as played, stops any current playback so only one clip plays, then plays
     * the local file with a callback tied to this item.
     */
    private void playVoice() {
        chatItem.mMessage.setVoicePlayedState();
        VoiceManager.getInstance().stopAllPlay();
        VoiceManager.getInstance().play(chatItem.mMessage.getLocalVoiceUrl(), new ChatVoicePlayCallbackImp(adapter, chatItem));
    }

    @Override
    public void onStart(DownloadFileBaseInfo downloadFileBaseInfo) {
        Log.d(TAG, "onStart : " + downloadFileBaseInfo.url);
        // Registering here lets the adapter refresh this row while the download runs; onFinish and
        // onError remove it again.
        adapter.updateViewsRunnable.addItem(chatItem);
        chatItem.setState(1);
    }

    @Override
    public void onProgress(DownloadFileBaseInfo downloadFileBaseInfo, int completed, int total) {
        Log.d(TAG, "onProgress : " + downloadFileBaseInfo.url);
    }

    @Override
    public void onFinish(DownloadFileBaseInfo downloadFileBaseInfo) {
        Log.d(TAG, "onSuccess : " + downloadFileBaseInfo.url);
        chatItem.setState(3);
        ChatMessageAdapter.pendingVoiceItems.remove(chatItem);
        // The next queued voice starts downloading before this item's path is stored and before
        // any playback.
        adapter.downloadNextVoice();
        // playVoice reads this path, so it has to be set before the check below.
        chatItem.mMessage.setLocalVoiceUrl(downloadFileBaseInfo.filePath);
        adapter.updateViewsRunnable.removeItem(chatItem);
        // Auto-plays only if this item is still selected and nothing is recording.
        // adapter.selectedItem may be null when nothing is selected.
        if (adapter.selectedItem != null && adapter.selectedItem.equals(chatItem) && !VoiceManager.getInstance().isRecording()) {
            playVoice();
        }
    }

    @Override
    public void onError(DownloadFileBaseInfo downloadFileBaseInfo) {
        Log.d(TAG, "onFaild : " + downloadFileBaseInfo.url);
        // No local path is stored here, so playVoice is never reached for a failed download.
        chatItem.setState(3);
        ChatMessageAdapter.pendingVoiceItems.remove(chatItem);
        adapter.updateViewsRunnable.removeItem(chatItem);
    }
}
