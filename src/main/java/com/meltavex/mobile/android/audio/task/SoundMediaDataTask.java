/*
 * Resolves a media source to a local file, either reusing a cached or local copy or streaming an
 * HTTP source into a temporary cache entry that is renamed under the source key when complete. run
 * picks the path and download does the transfer. Every outcome passes through postNotify, which
 * updates state and error, fires callbacks and enqueues a notify for readers of getNotifyQueue.
 * Cancellation is cooperative: the flag and thread interrupts are checked once per chunk.
 */
package com.meltavex.mobile.android.audio.task;

import android.util.Log;

import com.meltavex.mobile.android.audio.base.FileCacheProvider;
import com.meltavex.mobile.android.utils.AppMethods;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

public class SoundMediaDataTask implements MyService$ServiceTask {
	private FileCacheProvider cacheProvider;
	private LinkedBlockingQueue notifyQueue;
	/** 已下载的字节数 */
	private float downloadedBytes;
	private float totalBytes;
	/** 数据源地址或本地路径 */
	private String sourceUrl;
	private SoundMediaDataTask$DataDownLoadCallBack callback;
	/** 当前可用的文件路径 */
	private volatile String filePath;
	private SoundMediaDataTask$DownLoadState state;
	private SoundMediaDataTask$DownLoadError error;
	/** 取消信号 */
	private volatile boolean cancelled;

	@Override
	public void run() {
		// For a remote source, only a cache hit counts as existing. A missing local file ends the
		// task with ERROR_SOURCE.
		boolean fileState = false;
		String filePath = null;
		if (isRemoteSource()) {
			if (cacheProvider != null) {
				fileState = cacheProvider.exists2(sourceUrl);
				if (fileState) {
					filePath = cacheProvider.getFilePath(sourceUrl);
				}
			}
		} else {
			File file = new File(sourceUrl);
			fileState = file.exists();
			if (fileState) {
				filePath = sourceUrl;
			} else {
				postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_SOURCE));
				return;
			}
		}
		if (fileState) {
			if (callback != null) {
				callback.onFileExists();
			}
			// The local filePath shadows the volatile field; this copies it out so getFilePath
			// sees the reused path.
			this.filePath = filePath;
			postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST, filePath));
		} else {
			// Reached only for a remote source with no cached copy.
			download();
		}

	}

	/**
	 * 是否是网络文件
	 */
	private boolean isRemoteSource() {
		// Any source starting with http counts, so https is remote too; null is treated as local.
		return (sourceUrl != null) && sourceUrl.startsWith("http");
	}

	private boolean isCancelled() {
		// Thread.interrupted clears the interrupt as it reads it, so an interrupt is seen once,
		// while the cancelled flag stays set.
		return Thread.interrupted() || cancelled;
	}

	@Override
	public void cancel() {
		// Only sets a flag; the download loop notices it after its next read returns.
		cancelled = true;
	}

	public LinkedBlockingQueue getNotifyQueue() {
		return notifyQueue;
	}

	public String getFilePath() {
		return filePath;
	}

	public SoundMediaDataTask$DownLoadState getState() {
		return state;
	}

	private void download() {
		HttpURLConnection conn = null;
		InputStream input = null;
		OutputStream output = null;
		String targetFile = null;// 临时文件
		try {
			// Prepares the temporary entry first; any failure here is ERROR_FILE, and no
			// connection is ever opened.
			targetFile = cacheProvider.createTemporaryKey();
			output = cacheProvider.openOutputStream(targetFile);
			output = new BufferedOutputStream(output);
			// 进入准备下载状态
			setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_READY);
			if (callback != null) {
				callback.onReady();
			}
		} catch (Exception e) {
			postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_FILE));
			e.printStackTrace();
			return;
		}
		try {
			conn = (HttpURLConnection) new URL(sourceUrl).openConnection();
			conn.setRequestProperty("RANGE", "bytes=0-");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.connect();
			int atatusCode = conn.getResponseCode();
			// Any status of 300 or above, for example 404, is reported as ERROR_NET and the unused
			// temporary entry is removed.
			if (atatusCode >= 300) {
				postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
				cacheProvider.remove(targetFile);
				return;
			}
			input = conn.getInputStream();
			// A missing or non-numeric Content-Length gives 0, so onProgress may report a total of
			// 0.
			totalBytes = parseContentLength(conn);
			setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_START);
			if (callback != null) {
				callback.onStart();
			}
			byte[] pre = new byte[16 * 1024];
			while (true) {
				// Connectivity is checked before each read, so losing the network stops the
				// transfer within one chunk.
				if (!AppMethods.isNetworkAvailable()) {
					// 取消文件下载
					AppMethods.writeLog("网络不可用，isNetworkAvaiable = true", true, false);
					postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
					cacheProvider.remove(targetFile);
					return;
				}
				int length = input.read(pre);
				if (length == -1) {
					break;
				}
				// 当取消了下载，删除临时文件
				if (isCancelled()) {
					// Cancellation is checked after a read, so that chunk is dropped. The CANCEL
					// notify is posted before the entry is removed and onCancel fires.
					postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadState.DOWNLOAD_CANCEL, null));
					cacheProvider.remove(targetFile);
					if (callback != null) {
						callback.onCancel();
					}
					return;
				}
				// 写入本地临时文件
				output.write(pre, 0, length);
				Log.i("yy", length + "");
				// Accumulated as a float; for example, three full 16 KB reads give 49152.
				downloadedBytes += length;
				if (callback != null) {
					callback.onProgress(downloadedBytes, totalBytes);
				}
				// 通知当前临时文件路径
				filePath = cacheProvider.getTemporaryFilePath(targetFile);
				postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadState.DOWNLOAD_ING, filePath));
			}
			// Buffered bytes must reach the temporary file before it is renamed to the cache key
			// taken from sourceUrl. A failed rename is ERROR_FILE.
			output.flush();
			// 下载完毕后把临时文件转为缓存文件
			if (cacheProvider.rename(targetFile, sourceUrl)) {
				filePath = cacheProvider.getFilePath(sourceUrl);
				Log.i("yy", "finish:" + filePath);
				postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH, filePath));
			} else {
				postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_FILE));
				cacheProvider.remove(targetFile);
				return;
			}
			// onFinish fires only after a successful rename and the FINISH notify.
			if (callback != null) {
				callback.onFinish();
			}
		} catch (Exception e) {
			// Any exception while connecting or reading becomes ERROR_NET, including a 30-second
			// timeout, and the temporary entry is removed.
			AppMethods.writeLog("下载Exception," + e.toString(), true, false);
			postNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
			cacheProvider.remove(targetFile);
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns inside the try.
			closeQuietly(input);
			if (conn != null) {
				conn.disconnect();
			}
			closeQuietly(output);
		}
	}

	private void setState(SoundMediaDataTask$DownLoadState state) {
		// onStateChanged fires only on a real change; the old state is null on the first
		// transition.
		if (callback != null && !state.equals(this.state)) {
			callback.onStateChanged(this.state, state);
		}
		this.state = state;
		Log.i("yy", "download_state:" + this.state.name());
	}

	private void setError(SoundMediaDataTask$DownLoadError error) {
		// The state is set before onError, so listeners see DOWNLOAD_ERROR before the error
		// callback.
		setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR);
		this.error = error;
		if (callback != null) {
			callback.onError(error);
		}
		Log.i("yy", "download_error:" + this.error.name());
	}

	private void postNotify(SoundMediaDataTask$DownLoadNotify notify) {
		// The error is applied before the state. An error notify already carries DOWNLOAD_ERROR,
		// so the following setState fires no second onStateChanged. The queue is created lazily,
		// so getNotifyQueue returns null until the first notify.
		if (notify != null) {
			if (notify.getError() != null) {
				setError(notify.getError());
			}
			if (notify.getState() != null) {
				setState(notify.getState());
			}
			if (notifyQueue == null) {
				notifyQueue = new LinkedBlockingQueue();
			}
			try {
				// The queue has no bound, so put does not wait for space. If the thread is
				// interrupted here, the notify is still queued and the interrupt is kept.
				notifyQueue.put(notify);
			} catch (InterruptedException e) {
				notifyQueue.offer(notify);
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Close failures are ignored so that one failing stream does not stop the others from closing.
	 */
	private void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ignored) {
		}
	}

	private long parseContentLength(HttpURLConnection conn) {
		long length = 0;
		if (conn != null) {
			String content_len = conn.getHeaderField("Content-Length");
			try {
				// parseLong throws for a null header as well as for bad text, and both yield 0.
				length = Long.parseLong(content_len);
			} catch (Exception e) {
				length = 0;
			}
		}
		return length;
	}
}
