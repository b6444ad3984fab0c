/*
 * Callbacks for a playback task's errors, state changes, progress ticks and wait, start, stop,
 * pause and resume events.
 */
package com.meltavex.mobile.android.audio.task;

public interface SoundMediaPlayTask$MediaPlayCallBack {
    void onError(SoundMediaPlayTask$MediaPlayError type);

    void onStateChanged(SoundMediaPlayTask$MediaPlayState oldState, SoundMediaPlayTask$MediaPlayState newState);

    void onProgress(float currentPosition, float totalPosition);

    void onWait();

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
