/*
 * Listener for one media fetch: cache hit, readiness, start, per-chunk progress against a total,
 * finish, cancel, state transitions and errors.
 */
package com.meltavex.mobile.android.audio.task;

public interface SoundMediaDataTask$DataDownLoadCallBack {
	void onFileExists();

	void onReady();

	void onStart();

	void onProgress(float progress, float total);

	void onFinish();

	void onCancel();

	void onStateChanged(SoundMediaDataTask$DownLoadState oldState, SoundMediaDataTask$DownLoadState newState);

	void onError(SoundMediaDataTask$DownLoadError error);
}
