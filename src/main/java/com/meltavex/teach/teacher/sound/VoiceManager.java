package com.meltavex.teach.teacher.sound;

import android.content.Context;
import android.media.AudioManager;

import com.meltavex.mobile.android.utils.AppInfo;

/**
 * Entry point of the chat's voice messages: recording goes to the shared RecordThread (PCM to an
 * Ogg file through the encoder pool), playback to the shared PlayerThread (Ogg file to PCM frames to
 * an AudioTrack). Only one clip plays at a time; playing another one first needs stopAllPlay.
 */
public final class VoiceManager {
    private static VoiceManager instance = new VoiceManager();

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return instance;
    }

    /**
     * Set before record(), so the listener also receives onRecordStart of that recording.
     */
    public void setRecordListener(RecordThread.OnRecordListenner listener) {
        RecordThread.getInstance().setOnRecordListener(listener);
    }

    /**
     * Starts recording into path (the first call also starts the record thread).
     */
    public void record(String path) {
        RecordThread.getInstance().startRecord(path);
    }

    /**
     * save true keeps the clip: the queued samples are encoded and the file written before the
     * listener's onEncoderEnd. false drops it at once.
     */
    public void stopRecord(boolean save) {
        RecordThread.getInstance().stopRecord(save);
    }

    public boolean isRecording() {
        return RecordThread.getInstance().isRecording();
    }

    /**
     * Queues the Ogg file at path. The listener's onReady comes once it is decoded and starts
     * playing, its onError when playback ends or is stopped.
     */
    public void play(String path, PlayerThread.OnPlayerListenner listener) {
        PlayerThread.PlayRequest request = new PlayerThread.PlayRequest();
        request.path = path;
        request.listener = listener;
        PlayerThread.getInstance().addRequest(request);
    }

    /**
     * Drops every queued clip and ends the one playing.
     */
    public void stopAllPlay() {
        PlayerThread player = PlayerThread.getInstance();
        player.clearRequests();
        if (player.isPlaying()) {
            player.flushFrames();
        }
    }

    public boolean isPlaying() {
        return PlayerThread.getInstance().isPlaying();
    }

    /**
     * AudioManager.STREAM_MUSIC plays through the speaker, STREAM_VOICE_CALL through the earpiece.
     * The player reads the setting for every frame, so a clip that is playing switches at once.
     */
    public void setStreamType(int streamType) {
        PCMPlayerSetting.setFormat(streamType);
    }

    /**
     * Gives the stream now in use the same share of its range as the media volume has, so a
     * switch to the earpiece keeps the loudness the user set.
     */
    public void syncVolume() {
        AudioManager audioManager = (AudioManager) AppInfo.getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = PCMPlayerSetting.format;
        if (audioManager == null || streamType == AudioManager.STREAM_MUSIC) {
            return;
        }
        int musicMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamMax = audioManager.getStreamMaxVolume(streamType);
        if (musicMax <= 0) {
            return;
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * streamMax / musicMax;
        audioManager.setStreamVolume(streamType, volume, 0);
    }
}
