/*
 * Playback states that the media-play callbacks set on SoundPlayer.
 */
package com.meltavex.mobile.android.audio.base;

public enum SoundPlayer$State {
    LOADING,
    PLAYING,
    FINISHED,
    SUSPENDED
}
