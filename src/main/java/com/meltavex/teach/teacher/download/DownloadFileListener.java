/*
 * Callbacks a download caller receives: onStart once the task is queued, onProgress with progress
 * and total, then onFinish or onError.
 */
package com.meltavex.teach.teacher.download;

public interface DownloadFileListener {

	public abstract void onStart(DownloadFileBaseInfo info);

	public abstract void onProgress(DownloadFileBaseInfo info, int progress,
                                    int total);

	public abstract void onFinish(DownloadFileBaseInfo info);

	public abstract void onError(DownloadFileBaseInfo info);
}
