/*
 * Notified before and after the audio mode changes, with the target mode.
 */
package com.meltavex.mobile.android.audio.sensor;

public interface SpeakerEarcapSwitcher$AudioModeChangeListener {
    void onPostModeChange(boolean isEarpieceMode);

    void onPreModeChange(boolean isEarpieceMode);
}
