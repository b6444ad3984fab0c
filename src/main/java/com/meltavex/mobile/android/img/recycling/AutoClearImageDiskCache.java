/*
 * Keeps an image cache directory from growing without limit by deleting its oldest files on
 * background threads. CountCheckTask counts the directory entries and, at 5000 or more, asks the
 * shared instance to start a ClearTask. startClearTask2 does not start a new ClearTask while the
 * last one is pending or running. ClearTask sorts the files by last-modified time, oldest first,
 * and removes the first third.
 */
package com.meltavex.mobile.android.img.recycling;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class AutoClearImageDiskCache {

	/**
	 * Most recently started clear task. Its status decides whether a new one may start, since an
	 * AsyncTask instance can be executed only once.
	 */
	private ClearTask clearTask;

	public synchronized void startClearTask2() {
		Log.v("AutoClearImageDiskCache", "startClearTask()");
		boolean start = true;
		if (clearTask != null) {
			AsyncTask.Status status = clearTask.getStatus();
			if (status == AsyncTask.Status.PENDING
					|| status == AsyncTask.Status.RUNNING) {
				start = false;
			}
		}
		if (start) {
			// With no cache path nothing starts, and clearTask keeps its previous, already
			// finished task.
			String path = RecyclingUtils.getImageCacheDirPath();
			if (TextUtils.isEmpty(path)) {
				return;
			}
			clearTask = new ClearTask(path);
			clearTask.execute();
		}
	}

	// Deletes the oldest third of the cached files once there are more than 100
	static class ClearTask extends AsyncTask<Void, Integer, Boolean> {

		private String directoryPath;

		public ClearTask(String directoryPath) {
			this.directoryPath = directoryPath;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			handleResult(result);
		}

		protected void handleResult(Boolean result) {
			if (result == null) {
				return;
			}
			if (!result) {

			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			return clearOldFiles(arg0);
		}

		/**
		 * Returns true after deleting, and false when the listing fails or holds 100 entries or
		 * fewer. Returns null when the path is empty, the directory is missing, or an error was
		 * caught.
		 */
		protected Boolean clearOldFiles(Void... arg0) {
			try {
				if (TextUtils.isEmpty(directoryPath)) {
					return null;
				}
				File cacheDir = new File(directoryPath);
				if (cacheDir.exists() && cacheDir.isDirectory()) {
					File[] files = cacheDir.listFiles();
					if (files == null) {
						return false;
					} else if (files.length <= 100) {
						return false;
					}
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					try {
						// A sort failure is only logged, and deletion goes ahead in the listing's
						// order.
						Arrays.sort(files, new LastModifiedFileComparator());
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Integer division: with 150 files, the 50 oldest are deleted. The result of
					// each delete is not checked.
					for (int i = 0; i < files.length / 3; i++) {
						File file = files[i];
						String info = "delete " + file.getName() + "\t"
								+ format.format(new Date(file.lastModified()));
						Log.v("AutoClearImageDiskCache", info);
						file.delete();
					}
					return true;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	// Starts a clear task when the cache directory holds 5000 files or more
	static class CountCheckTask extends AsyncTask<Void, Integer, Boolean> {

		/**
		 * Re-read from RecyclingUtils on each run.
		 */
		private String directoryPath;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the main thread. A null result, meaning fewer than 5000 files or a caught
			// error, starts nothing.
			if (result != null && result) {
				AutoClearImageDiskCache.getInstance().startClearTask2();
			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			try {
				directoryPath = RecyclingUtils.getImageCacheDirPath();
				if (!TextUtils.isEmpty(directoryPath)) {
					File cacheDir = new File(directoryPath);
					if (cacheDir.exists() && cacheDir.isDirectory()) {
						String[] fileNames = cacheDir.list();
						if (fileNames != null) {
							Log.v("AutoClearImageDiskCache", "image count:"
									+ fileNames.length);
							// After this trigger, ClearTask removes a third, for example 1666 of
							// 5000 files.
							if (fileNames.length >= 5000) {
								return true;
							}
						}
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	static class LastModifiedFileComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			File f1 = (File) o1;
			File f2 = (File) o2;
			// Returns only the sign of the difference, so sorting puts the oldest files first.
			long diff = f1.lastModified() - f2.lastModified();
			if (diff < 0l) {
				return -1;
			} else if (diff > 0l) {
				return 1;
			}
			return 0;
		}

	}

	private static AutoClearImageDiskCache sInstance = null;

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static AutoClearImageDiskCache getInstance() {
		if (sInstance == null) {
			sInstance = new AutoClearImageDiskCache();
		}
		return sInstance;
	}

}
