/*
 * Playback states; each change is reported with old and new value.
 */
package com.meltavex.mobile.android.audio.task;

public enum SoundMediaPlayTask$MediaPlayState {
    MEDIAPLAY_IDLE,
    MEDIAPLAY_WAIT,
    MEDIAPLAY_START,
    MEDIAPLAY_ING,
    MEDIAPLAY_STOP,
    MEDIAPLAY_PAUSE,
    MEDIAPLAY_ERROR,
}
