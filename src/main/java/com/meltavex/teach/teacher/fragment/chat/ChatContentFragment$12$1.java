/*
 * Receives callbacks from one recording run and turns a finished recording into a voice chat
 * message. A fresh instance is created for each recording, so startTime marks the start of that
 * run. canRecord stops the run at 60 seconds, onRecordStart and onRecordEnd switch the mic's
 * volume display on and off, and onRecording feeds it levels. When encoding ends, a clip that
 * passes every check is shown in the list on the main thread and then uploaded.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.actions.MessageUtils;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.teach.teacher.fragment.chat.utils.VoiceUploadResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.sound.RecordThread;

import java.util.concurrent.TimeUnit;

class ChatContentFragment$12$1 implements RecordThread.OnRecordListenner {
    int recordSeconds;
    final ChatContentFragment$12 handler;
    final long startTime = System.currentTimeMillis();
    // Maps the recorder's volume level to a percentage for the mic indicator
    final SparseIntArray volumeLevels = new ChatContentFragment$12$1$1(this, 6);
    final String audioFileName;

    ChatContentFragment$12$1(ChatContentFragment$12 handler, String audioFileName) {
        this.handler = handler;
        this.audioFileName = audioFileName;
        this.recordSeconds = 0;
    }

    /**
     * Whole seconds since this listener was built, truncated: 1999 ms gives 1.
     */
    public final int elapsedSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - this.startTime);
    }

    @Override // com.meltavex.teach.teacher.sound.RecordThread$OnRecordListenner
    public boolean canRecord() {
        return elapsedSeconds() < 60;
    }

    @Override // com.meltavex.teach.teacher.sound.RecordThread$OnRecordListenner
    public void onEncoderEnd(String filename, byte[] uploadBytes, boolean succesS) {
        Log.v("wyf", "onEncodeEnd---recordSeconds---" + this.recordSeconds);
        this.recordSeconds = elapsedSeconds();
        // Drops clips under one whole second (anything below 1000 ms, because elapsedSeconds
        // truncates), empty output, a failed encode, and any release the touch listener marked by
        // clearing isLoadingHistory.
        if (this.recordSeconds < 1 || TextUtils.isEmpty(filename) || uploadBytes == null || uploadBytes.length == 0 || !succesS || !this.handler.fragment.isLoadingHistory) {
            T.v("[record], onEncoderEnd failed");
            return;
        }
        T.v("[record], onEncoderEnd success");
        MessageModel voiceHistory = MessageUtils.buildMessageHistory(Long.parseLong(ChatContentFragment.currentChatId), this.handler.fragment.getString(2131428330), MessageType.C_VOICE);
        // Duration is capped at 60, so an encode finishing at 61.5 s still records 60.
        voiceHistory.updateVoiceInfo(filename, Math.min(60, elapsedSeconds()));
        // The message is posted to the adapter before the upload starts, and VoiceUploadResponse
        // holds the same model.
        AppInfo.getMainHandler().post(new ChatContentFragment$12$1$2(this, voiceHistory));
        ServiceProvider.uploadVoice(this.audioFileName, uploadBytes, new VoiceUploadResponse(voiceHistory));
    }

    @Override // com.meltavex.teach.teacher.sound.RecordThread$OnRecordListenner
    public void onRecordEnd(String outfile) {
        this.handler.fragment.audioChatMic.stopVolumeUpdate();
    }

    @Override // com.meltavex.teach.teacher.sound.RecordThread$OnRecordListenner
    public void onRecordStart(String outfile) {
        this.handler.fragment.audioChatMic.startVolumeUpdate();
    }

    @Override // com.meltavex.teach.teacher.sound.RecordThread$OnRecordListenner
    public void onRecording(int volume) {
        // Levels outside 1 to 6 fall back to 0.
        AudioChatMic.setVolume(this.volumeLevels.get(volume, 0));
    }
}
