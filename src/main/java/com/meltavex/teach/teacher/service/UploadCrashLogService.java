/*
 * Runs on the IntentService worker thread. When AppMethods.canUploadCrashLog allows, it takes the
 * crash-log paths from AppInfo, reads and deletes each file, and joins the texts in memory. Every
 * exception is printed and swallowed, so a failure never leaves onHandleIntent.
 */
package com.meltavex.teach.teacher.service;

import android.app.IntentService;
import android.content.Intent;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class UploadCrashLogService extends IntentService {
	public UploadCrashLogService() {
		super("UploadCrashLogService");
	}

	/** Reads and deletes the stored crash logs and joins their contents. */
	public void uploadCrashLogs() {
		List<String> result = AppInfo.getCrashLogs();
		if (result != null) {
			List<String> backups = new ArrayList<String>();
			for (String item : result) {
				try {
					File file = new File(item);
					FileInputStream ins = null;
					try {
						ins = new FileInputStream(file);
						// Reads at most 50 KiB (51,200 bytes) per file, sized from available(); a
						// single read call may fill less than the buffer.
						byte[] content = new byte[Math.min(ins.available(), 50 * 1024)];
						ins.read(content);
						backups.add(EncodingUtils.getString(content, "UTF-8"));
						ins.close();
						ins = null;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (null != ins) {
							ins.close();
						}
					}
					// Runs even when reading failed inside the inner try, so an unreadable log is
					// still deleted; it is skipped only if the close in finally throws.
					file.delete();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (backups.size() > 0) {
				StringBuffer content = new StringBuffer();
				try {
					for (String item : backups) {
						content.append(item);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (AppMethods.canUploadCrashLog(this))
				uploadCrashLogs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
