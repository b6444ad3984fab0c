/*
 * Playback callbacks, each told the id of the sound concerned.
 */
package com.meltavex.mobile.android.audio.base;

public interface SoundPlayer$SoundPlayListerner {
    void onContinue(String soundId);

    void onPause(String soundId);

    /**
     * Position is in seconds, converted from the task's milliseconds before delivery.
     */
    void onProgress(String soundId, float seconds);

    void onStart(String soundId);

    void onStop(String soundId);

    void onWait(String soundId);
}
