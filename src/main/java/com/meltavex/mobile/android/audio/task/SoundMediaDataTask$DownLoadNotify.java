/*
 * A snapshot of one task event: state, optional error and file path, pushed onto the task's notify
 * queue. The error-only constructor always sets state DOWNLOAD_ERROR and no path, while the state
 * constructors leave the error null, so postNotify applies the error only for error notifies.
 */
package com.meltavex.mobile.android.audio.task;

public class SoundMediaDataTask$DownLoadNotify {
	private SoundMediaDataTask$DownLoadState state;
	private SoundMediaDataTask$DownLoadError error;
	private String filePath;
	/**
	 * Back-reference to the task that produced this event, so a queue reader can tell which task
	 * it came from.
	 */
	final SoundMediaDataTask task;

	public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask task, SoundMediaDataTask$DownLoadState state,
			SoundMediaDataTask$DownLoadError error, String filePath) {
		this.task = task;
		this.state = state;
		this.error = error;
		this.filePath = filePath;
	}

	public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask task, SoundMediaDataTask$DownLoadState state, String filePath) {
		this(task, state, null, filePath);
	}

	public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask task, SoundMediaDataTask$DownLoadError error) {
		this(task, SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR, error, null);
	}

	public SoundMediaDataTask$DownLoadError getError() {
		return error;
	}

	public SoundMediaDataTask$DownLoadState getState() {
		return state;
	}

}
