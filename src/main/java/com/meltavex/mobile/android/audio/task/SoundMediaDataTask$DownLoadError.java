/*
 * Failure kinds: a missing local source, cache file write or rename, network or HTTP, and unknown.
 */
package com.meltavex.mobile.android.audio.task;

public enum SoundMediaDataTask$DownLoadError {
	ERROR_UNKNOW, ERROR_SOURCE, ERROR_FILE, ERROR_NET
}
