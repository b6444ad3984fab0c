/*
 * Keeps one shared AudioTrack keyed by channel count, sample rate and stream type. getTrack reuses
 * it while all three match; otherwise it pauses and releases the old track, builds a new streaming
 * 16-bit track and starts it. It also rebuilds the track after release has cleared the field.
 * release frees and clears the shared track, or frees another track only when its play state
 * equals 3.
 */
package com.meltavex.teach.teacher.sound;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class PCMPlayerPool {
    private AudioTrack track;
    private boolean active;
    private int channels;
    private int sampleRate;
    private int streamType;

    private PCMPlayerPool() {
        track = null;
        active = false;
        channels = 0;
        sampleRate = 0;
        streamType = 0;
    }

    public static PCMPlayerPool getInstance() {
        return instance;
    }

    private AudioTrack createTrack(int channel_count, int sampleRateInHz, int stream_type) {
        int channel_config;
        if (channel_count == 2)
            channel_config = 12;
        else
            channel_config = 4;
        int audioBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channel_config, 2);
        // The buffer is at least sampleRateInHz bytes, e.g. 8000 at 8000 Hz when the reported
        // minimum is smaller.
        audioBufferSize = Math.max(sampleRateInHz, audioBufferSize);
        return   new AudioTrack(stream_type, sampleRateInHz, channel_config, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize, AudioTrack.MODE_STREAM);
        
    }

    public void release(AudioTrack _track) {
        if (_track == track && _track != null) {
            track.pause();
            track.release();
            track = null;
        } else if (_track != null && _track.getPlayState() == 3) {
            _track.pause();
            _track.release();
        }
    }

    public AudioTrack getTrack(int channel_count, int sampleRateInHz, int stream_type) {
        // The fields start at 0, so a first call with any non-zero setting takes this branch.
        if (channel_count != channels || sampleRateInHz != sampleRate || stream_type != streamType) {
            if (track != null) {
                track.pause();
                track.release();
            }
            track = createTrack(channel_count, sampleRateInHz, stream_type);
            channels = channel_count;
            sampleRate = sampleRateInHz;
            streamType = stream_type;
            track.play();
        }
        // Covers a track cleared by release while the settings stayed the same.
        if (track == null) {
            track = createTrack(channel_count, sampleRateInHz, stream_type);
            track.play();
        }
        return track;
    }

    private static PCMPlayerPool instance = new PCMPlayerPool();
}
