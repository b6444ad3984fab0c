// Stand-in for com.garreno.letvupload.LetvUploadService of the Letv cloud upload SDK (not served
// by any registry). It keeps the SDK's contract as the video screens use it: one upload per local
// path on a background thread, progress in percent, then the cloud's video id, or an error; an
// upload can be stopped, asked about and given a new listener, and a stopped or failed upload of
// the same path goes on where the cloud left it. The file goes in chunks over HTTP to the cloud
// address in cloudUrl (the replacement API server's cloud part; no fixed address is named): each
// chunk the cloud takes is reported as progress, and each refusal as the cloud words it.
package com.garreno.letvupload;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LetvUploadService {
    /** Where the cloud's upload service answers; set to this machine's server before uploading. */
    public static String cloudUrl;

    static final int CHUNK = 64 * 1024;
    /** The cloud's answer code for "busy, send again later". */
    static final int BUSY = 20002;

    private static LetvUploadService instance;

    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    /** The cloud's video id of each path's last unfinished upload, to go on with. */
    private final Map<String, Integer> unfinished = new HashMap<String, Integer>();
    /** The last upload started for each path, running or not. */
    private final Map<String, Upload> last = new HashMap<String, Upload>();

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
        Upload upload = new Upload(path, listener, last.get(path));
        uploads.put(path, upload);
        last.put(path, upload);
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

    synchronized boolean finish(Upload upload, Integer videoId) {
        if (videoId == null) {
            unfinished.remove(upload.path);
        } else {
            unfinished.put(upload.path, videoId);
        }
        if (uploads.get(upload.path) == upload) {
            uploads.remove(upload.path);
            return true;
        }
        return false;
    }

    /** A refusal by the cloud, with its code and message. */
    static class CloudException extends IOException {
        final int code;

        CloudException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private class Upload extends Thread {
        final String path;
        volatile UploadListener listener;
        volatile boolean cancelled;
        /** The stopped upload of the same path; this one goes on where that one ends. */
        final Upload previous;
        Integer videoId;

        Upload(String path, UploadListener listener, Upload previous) {
            this.path = path;
            this.listener = listener;
            this.previous = previous;
        }

        @Override
        public void run() {
            File file = new File(path == null ? "" : path);
            RandomAccessFile in = null;
            try {
                if (previous != null) {
                    previous.join();
                }
                synchronized (LetvUploadService.this) {
                    videoId = unfinished.get(path);
                }
                if (cloudUrl == null) {
                    throw new IOException("no upload address set");
                }
                in = new RandomAccessFile(file, "r");
                long length = in.length();
                JSONObject init = videoId == null
                        ? post("/letvcloud/uploadInit", "fileName=" + URLEncoder.encode(file.getName(), "UTF-8") + "&size=" + length, null, 0)
                        : post("/letvcloud/uploadInit", "videoId=" + videoId, null, 0);
                videoId = init.getInt("videoId");
                long sent = init.getLong("received");
                int lastPercent = -1;
                byte[] buffer = new byte[CHUNK];
                while (sent < length) {
                    if (cancelled) {
                        finish(this, videoId);
                        return;
                    }
                    in.seek(sent);
                    int n = in.read(buffer, 0, (int) Math.min(CHUNK, length - sent));
                    try {
                        sent = post("/letvcloud/uploadPart", "videoId=" + videoId + "&offset=" + sent, buffer, n).getLong("received");
                    } catch (CloudException e) {
                        if (e.code != BUSY) {
                            throw e;
                        }
                        Thread.sleep(100);
                        continue;
                    }
                    int percent = (int) (sent * 100 / length);
                    if (percent != lastPercent && !cancelled) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
                post("/letvcloud/uploadDone", "videoId=" + videoId, null, 0);
            } catch (Exception e) {
                boolean current = finish(this, videoId);
                if (!cancelled && current) {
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
            boolean current = finish(this, null);
            if (!cancelled && current) {
                listener.onSuccess(videoId);
            }
        }
    }

    /** POSTs the form fields (and a chunk as a file part) to the cloud; returns the answer's data. */
    static JSONObject post(String endpoint, String form, byte[] chunk, int length) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(cloudUrl + endpoint).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            byte[] body;
            if (chunk == null) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                body = form.getBytes("UTF-8");
            } else {
                String boundary = "letvupload" + System.nanoTime();
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (String pair : form.split("&")) {
                    int eq = pair.indexOf('=');
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.substring(0, eq)
                            + "\"\r\n\r\n" + pair.substring(eq + 1) + "\r\n").getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"part\"; filename=\"part\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(chunk, 0, length);
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                body = out.toByteArray();
            }
            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.close();
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) > 0) {
                answer.write(buffer, 0, n);
            }
            is.close();
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            JSONObject status = json.getJSONObject("status");
            if (status.getInt("code") != 0) {
                throw new CloudException(status.getInt("code"), status.getString("msg"));
            }
            return json.getJSONObject("data");
        } finally {
            connection.disconnect();
        }
    }
}
