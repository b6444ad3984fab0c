/*
 * Reasons a playback attempt failed, passed to the error callback.
 */
package com.meltavex.mobile.android.audio.task;

public enum SoundMediaPlayTask$MediaPlayError {
    ERROR_UNKNOW,
    ERROR_CREATE,
    ERROR_PLAYING,
    ERROR_DATA,
}
