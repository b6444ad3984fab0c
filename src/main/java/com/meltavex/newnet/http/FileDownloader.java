package com.meltavex.newnet.http;

import android.util.Log;

import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.HttpResponseException;

/**
 * Downloads a URL into a file over HttpURLConnection, resuming a partial file: when the file
 * already holds N bytes only bytes N onwards are asked for, and a 206 reply is appended to it. A
 * server that ignores the range (200) has the file rewritten from the start.
 *
 * The handler gets the usual callbacks: start; progress as (percent of the whole file, bytes held);
 * then onDownloadComplete with the file, onFailure with the file as far as it was written, or
 * cancel when its host turns inactive or the thread is interrupted (the partial file stays for the
 * next attempt); and always finish.
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    private static final int TIMEOUT = 30 * 1000;
    private static final int BUFFER_SIZE = 8192;

    /**
     * @param sync true downloads on the calling thread and returns when done; false returns at
     *             once and downloads on a background thread
     */
    public static void downloadFileResumable(String url, final String filePath,
            final FileHttpResponseHandler handler, IRequestHost host, boolean sync) {
        RequestParams params = new RequestParams();
        params.setFilePath(filePath);
        // The request links the handler to the host and the path, which its isCancelled and
        // saveToFile read.
        final HttpRequestWrapper request = new HttpRequestWrapper(HttpRequestWrapper.HttpType.Get, url)
                .setParams(params).setHost(host).setResponseHandler(handler);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                download(request, new File(filePath), handler);
            }
        };
        if (sync) {
            task.run();
        } else {
            new Thread(task, "download").start();
        }
    }

    private static void download(HttpRequestWrapper request, File file, FileHttpResponseHandler handler) {
        HttpURLConnection conn = null;
        try {
            IRequestHost host = request.getHost();
            if (host != null && !host.isActive()) {
                handler.sendCancelMessage();
                return;
            }
            handler.sendStartMessage();

            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long held = file.exists() ? file.length() : 0;
            conn = open(request.getUrl(), held);
            int status = conn.getResponseCode();
            if (status == 416 && held > 0) {
                // The range starts at the end: the file is whole if its size is the server's.
                long total = totalOf(conn.getHeaderField("Content-Range"));
                if (total == held) {
                    handler.sendSuccessMessage(200, HttpUrlConnectionUtils.headersOf(conn), file);
                    return;
                }
                conn.disconnect();
                file.delete();
                held = 0;
                conn = open(request.getUrl(), 0);
                status = conn.getResponseCode();
            }
            if (status >= 300) {
                handler.sendFailureMessage(new HttpResponseException(status, conn.getResponseMessage()), file);
                return;
            }
            boolean append = status == 206 && held > 0;
            if (!append) {
                held = 0;
            }
            long remaining = conn.getContentLength();
            long total = remaining < 0 ? -1 : held + remaining;

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                long done = held;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (handler.isCancelled()) {
                        handler.sendCancelMessage();
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // e.g. 3072 bytes held of a 4096-byte file reports 75.
                    handler.updateProgress(total > 0 ? (int) (done * 100 / total) : 0, (int) done);
                }
            } finally {
                out.close();
                in.close();
            }
            handler.sendSuccessMessage(status, HttpUrlConnectionUtils.headersOf(conn), file);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + request.getUrl() + ", " + e);
            handler.sendFailureMessage(e, file);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            handler.sendFinishMessage();
        }
    }

    private static HttpURLConnection open(String url, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setUseCaches(false);
        // Byte offsets must be those of the stored file, so no transparent compression.
        conn.setRequestProperty("Accept-Encoding", "identity");
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return conn;
    }

    /**
     * The total from "bytes *&#47;12345" (or "bytes 0-9/12345"); -1 when absent or unknown.
     */
    private static long totalOf(String contentRange) {
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException e) {
                    // "*": unknown
                }
            }
        }
        return -1;
    }
}
