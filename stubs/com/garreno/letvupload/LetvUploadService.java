// Stand-in for com.garreno.letvupload.LetvUploadService of the Letv cloud upload SDK (not served
// by any registry). It keeps the SDK's contract as the video screens use it: one upload per local
// path on a background thread, progress in percent, then the cloud's video id, or an error; an
// upload can be stopped, asked about and given a new listener. No cloud is reached: the file is
// read through in chunks (so a missing or unreadable file fails as it would) and the id is one
// this process hands out.
package com.garreno.letvupload;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class LetvUploadService {
    private static LetvUploadService instance;
    private static final AtomicInteger nextVideoId = new AtomicInteger(1000);

    private final Map<String, Upload> uploads = new HashMap<String, Upload>();

    private LetvUploadService(Context context) {
    }

    public static synchronized LetvUploadService getInstance(Context context) {
        if (instance == null) {
            instance = new LetvUploadService(context);
        }
        return instance;
    }

    /** Starts uploading the file at path; an upload already running for it is stopped first. */
    public synchronized void startUpload(String path, UploadListener listener) {
        stopUpload(path);
        Upload upload = new Upload(path, listener);
        uploads.put(path, upload);
        upload.start();
    }

    /** Stops the upload of path without calling its listener again. */
    public synchronized void stopUpload(String path) {
        Upload upload = uploads.remove(path);
        if (upload != null) {
            upload.cancelled = true;
        }
    }

    public synchronized boolean isUploading(String path) {
        return uploads.containsKey(path);
    }

    /** Sends the rest of a running upload's callbacks to listener; false when none is running. */
    public synchronized boolean attachListener(String path, UploadListener listener) {
        Upload upload = uploads.get(path);
        if (upload == null) {
            return false;
        }
        upload.listener = listener;
        return true;
    }

    synchronized boolean finish(Upload upload) {
        if (uploads.get(upload.path) == upload) {
            uploads.remove(upload.path);
            return true;
        }
        return false;
    }

    private class Upload extends Thread {
        final String path;
        volatile UploadListener listener;
        volatile boolean cancelled;

        Upload(String path, UploadListener listener) {
            this.path = path;
            this.listener = listener;
        }

        @Override
        public void run() {
            File file = new File(path == null ? "" : path);
            long length = file.length();
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] buffer = new byte[64 * 1024];
                long read = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return;
                    }
                    read += n;
                    int percent = length > 0 ? (int) (read * 100 / length) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
                if (lastPercent != 100 && !cancelled) {
                    listener.onProgress(100);
                }
            } catch (IOException e) {
                if (!cancelled && finish(this)) {
                    listener.onError(new UploadError(e.getMessage()));
                }
                return;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (!cancelled && finish(this)) {
                listener.onSuccess(nextVideoId.incrementAndGet());
            }
        }
    }
}
