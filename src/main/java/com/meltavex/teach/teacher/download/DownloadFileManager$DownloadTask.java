/*
 * Runnable that wraps one resumable download. The constructor stores the info and listener and
 * builds the response handler and the request host. run then performs the transfer into
 * filePath.tmp on the manager's executor.
 */
package com.meltavex.teach.teacher.download;

import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.http.FileDownloader;

public class DownloadFileManager$DownloadTask implements Runnable {
	public DownloadFileBaseInfo info;
	public boolean active;
	public int progress;
	DownloadFileListener listener;
	/**
	 * Reference to this task, used by the response handler when it removes the task from the
	 * manager's list.
	 */
	DownloadFileManager$DownloadTask self;
	private FileHttpResponseHandler fileHandler;
	private IRequestHost requestHost;

	public DownloadFileManager$DownloadTask(DownloadFileBaseInfo info,
			DownloadFileListener listener) {
		self = this;
		active = true;

		this.info = info;
		this.listener = listener;

		init();
	}
	
	private void init() {
		fileHandler = new DownloadFileManager$DownloadTask$1(this);

		requestHost = new DownloadFileManager$DownloadTask$2(this);
	}

	@Override
	public void run() {
		// The handler moves the .tmp file to filePath once the download is complete.
		FileDownloader.downloadFileResumable(info.url, info.filePath+".tmp", fileHandler,
				requestHost, true);
	}

}
