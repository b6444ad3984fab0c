package com.meltavex.newnet.http;

import android.util.Log;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Sends requests with HttpURLConnection, the path HttpManager takes from API 9 on. The reply is
 * handed to the request's handler as an HttpResponse, so handlers parse it as on the HttpClient
 * path: start, then success or failure (a status of 300 or more fails with the parsed body), then
 * finish; or cancel, then finish, when the host is no longer active. Failures follow
 * AsyncHttpRequest: an unknown host, a socket error or a timeout fail at once, other I/O errors
 * are retried twice.
 */
public class HttpUrlConnectionUtils {
    private static final String TAG = "HttpUrlConnectionUtils";

    // As AsyncHttpClient: 30 seconds to connect and to read.
    private static final int TIMEOUT = 30 * 1000;
    private static final int MAX_RETRIES = 2;
    private static final int POOL_SIZE = 3;

    private static final AtomicLong sequence = new AtomicLong();

    /**
     * Queued requests are taken by priority, Foreground first, and in arrival order within one
     * priority.
     */
    private static final ThreadPoolExecutor executor;

    /**
     * Asynchronous requests not yet done, so they can be cancelled together.
     */
    private static final List<RequestTask> pending = new ArrayList<RequestTask>();

    static {
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), threadFactory("http"));
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the request and returns at once. The handler is called from a pool thread. The
     * request's future is set, so it can be cancelled on its own.
     */
    public static void sendAsync(HttpRequestWrapper req) {
        RequestTask task = new RequestTask(new Call(req));
        synchronized (pending) {
            pending.add(task);
        }
        req.setFuture(task);
        executor.execute(task);
    }

    /**
     * Sends the request on the calling thread and returns after the handler has received the
     * outcome and finish.
     */
    public static void sendSync(HttpRequestWrapper req) {
        new Call(req).run();
    }

    /**
     * HttpManager.setDebug calls this where the HttpClient path calls cancelAll with the same
     * flag, and HttpProviderWrapper's cancel (false) and stop (true) reach it through there: it
     * cancels every asynchronous request not yet done, so their handlers are not called. false
     * leaves requests already running to finish; true also aborts them.
     */
    public static void setDebug(boolean mayInterruptIfRunning) {
        List<RequestTask> tasks;
        synchronized (pending) {
            tasks = new ArrayList<RequestTask>(pending);
        }
        for (RequestTask task : tasks) {
            task.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * The reply headers, without the status line (whose key is null).
     */
    static Header[] headersOf(HttpURLConnection conn) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                headers.add(new BasicHeader(field.getKey(), value));
            }
        }
        return headers.toArray(new Header[headers.size()]);
    }

    private static ThreadFactory threadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    /**
     * One queued request. Cancelling with interrupt also aborts its connection.
     */
    private static final class RequestTask extends FutureTask<Object> implements Comparable<RequestTask> {
        private final Call call;
        private final long order = sequence.getAndIncrement();

        RequestTask(Call call) {
            super(call, null);
            this.call = call;
        }

        @Override
        public int compareTo(RequestTask other) {
            int byPriority = call.priority() - other.call.priority();
            if (byPriority != 0) {
                return byPriority;
            }
            return order < other.order ? -1 : (order == other.order ? 0 : 1);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            boolean cancelled = super.cancel(mayInterruptIfRunning);
            if (cancelled && mayInterruptIfRunning) {
                call.abort();
            }
            return cancelled;
        }

        @Override
        protected void done() {
            synchronized (pending) {
                pending.remove(this);
            }
        }
    }

    /**
     * Sends one request, with retries, and reports to its handler.
     */
    private static final class Call implements Runnable {
        private final HttpRequestWrapper request;
        private final HttpResponseHandler handler;
        private volatile HttpURLConnection connection;
        private volatile boolean aborted = false;

        Call(HttpRequestWrapper request) {
            this.request = request;
            this.handler = request.getResponseHandler();
        }

        int priority() {
            HttpRequestWrapper.HttpPriority p = request.getPriority();
            return (p != null ? p : HttpRequestWrapper.HttpPriority.Normal).ordinal();
        }

        void abort() {
            aborted = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }

        private boolean stopped() {
            return aborted || Thread.currentThread().isInterrupted();
        }

        @Override
        public void run() {
            try {
                // 视图已销毁时不再发送
                IRequestHost host = request.getHost();
                if (host != null && !host.isActive()) {
                    if (handler != null) {
                        handler.sendCancelMessage();
                    }
                    return;
                }
                if (handler != null) {
                    handler.sendStartMessage();
                }
                sendWithRetry();
            } catch (Exception e) {
                e.printStackTrace();
                if (handler != null && !stopped()) {
                    handler.sendFailureMessage(e, null);
                }
            } finally {
                if (handler != null) {
                    handler.sendFinishMessage();
                }
            }
        }

        private void sendWithRetry() throws IOException {
            RetryHandler retryHandler = new RetryHandler(MAX_RETRIES);
            int executionCount = 0;
            while (true) {
                try {
                    sendOnce();
                    return;
                } catch (UnknownHostException e) {
                    fail(e);
                    return;
                } catch (SocketException e) {
                    fail(e);
                    return;
                } catch (SocketTimeoutException e) {
                    fail(e);
                    return;
                } catch (IOException e) {
                    if (stopped()) {
                        return;
                    }
                    if (!retryHandler.retryRequest(e, ++executionCount, null)) {
                        throw e;
                    }
                    Log.v(TAG, "retry " + executionCount + ": " + request.getUrl());
                }
            }
        }

        private void fail(IOException e) {
            Log.e(TAG, "request failed: " + request.getUrl() + ", " + e);
            // An aborted request fails with a socket error; its handler hears nothing more.
            if (handler != null && !stopped()) {
                handler.sendFailureMessage(e, null);
            }
        }

        private void sendOnce() throws IOException {
            boolean post = request.getType() == HttpRequestWrapper.HttpType.Post;
            RequestParams params = request.getParams();
            String url = post ? request.getUrl() : AsyncHttpClient.appendParams(request.getUrl(), params);
            Log.v(TAG, (post ? "POST " : "GET ") + url);

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            try {
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                conn.setUseCaches(false);
                conn.setRequestMethod(post ? "POST" : "GET");
                Header[] headers = request.getHeaderArray();
                if (headers != null) {
                    for (Header header : headers) {
                        conn.addRequestProperty(header.getName(), header.getValue());
                    }
                }
                if (request.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", request.getContentType());
                }
                if (post) {
                    // The wrapper's entity wins; otherwise the params are sent form-encoded.
                    HttpEntity entity = request.getEntity();
                    if (entity == null && params != null) {
                        entity = params.getEntity();
                    }
                    writeBody(conn, entity);
                }

                int status = conn.getResponseCode();
                if (stopped() || handler == null) {
                    return;
                }
                handler.handleResponse(toResponse(conn, status));
            } finally {
                connection = null;
                conn.disconnect();
            }
        }

        private void writeBody(HttpURLConnection conn, HttpEntity entity) throws IOException {
            conn.setDoOutput(true);
            if (entity == null) {
                conn.setFixedLengthStreamingMode(0);
                conn.getOutputStream().close();
                return;
            }
            if (conn.getRequestProperty("Content-Type") == null && entity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            // Streaming rather than buffering, so upload progress follows the bytes really sent.
            long length = entity.getContentLength();
            if (length >= 0 && length <= Integer.MAX_VALUE) {
                conn.setFixedLengthStreamingMode((int) length);
            } else {
                conn.setChunkedStreamingMode(0);
            }
            OutputStream out = conn.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }

        private BasicHttpResponse toResponse(HttpURLConnection conn, int status) throws IOException {
            BasicHttpResponse response = new BasicHttpResponse(
                    new BasicStatusLine(HttpVersion.HTTP_1_1, status, conn.getResponseMessage()));
            response.setHeaders(headersOf(conn));

            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                long length = conn.getContentLength();
                // A gzip body that the platform has not already inflated (it drops the header when
                // it has) is inflated here; its uncompressed length is unknown.
                if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                    length = -1;
                }
                InputStreamEntity entity = new InputStreamEntity(in, length);
                entity.setContentType(conn.getContentType());
                response.setEntity(entity);
            }
            return response;
        }
    }
}
