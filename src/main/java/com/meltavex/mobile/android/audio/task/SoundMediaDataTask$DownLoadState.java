/*
 * States of one fetch: cache hit, idle, ready, start, transferring, finished, cancelled or failed.
 */
package com.meltavex.mobile.android.audio.task;

public enum SoundMediaDataTask$DownLoadState {
	DOWNLOAD_FILEEXIST, DOWNLOAD_IDLE, DOWNLOAD_READY, DOWNLOAD_START, DOWNLOAD_ING, DOWNLOAD_FINISH, DOWNLOAD_CANCEL, DOWNLOAD_ERROR,
}
