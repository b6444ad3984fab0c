/*
 * Callback told which sound failed and with which error event.
 */
package com.meltavex.mobile.android.audio.base;

public interface SoundPlayer$SoundPlayErrorListerner {
    void onError(String soundId, ErrorEvent errorEvent);
}
