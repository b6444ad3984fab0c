package com.meltavex.newnet.http;

import com.meltavex.newnet.HttpRequestWrapper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends requests with Apache HttpClient, the path HttpManager takes before API 9. Asynchronous
 * requests go to AsyncHttpClient's thread pool; synchronous ones go through a second client whose
 * tasks run on the calling thread, so both paths share the retry, host and handler logic.
 */
public class HttpClientUtils {
    private static HttpClientUtils instance = null;

    private final AsyncHttpClient asyncClient;
    private final AsyncHttpClient syncClient;

    private HttpClientUtils() {
        asyncClient = new AsyncHttpClient();
        syncClient = new AsyncHttpClient();
        syncClient.setExecutor(new CallingThreadExecutor());
    }

    public static synchronized HttpClientUtils getInstance() {
        if (instance == null) {
            instance = new HttpClientUtils();
        }
        return instance;
    }

    /**
     * Returns at once; the handler is called from a pool thread.
     */
    public void sendAsync(HttpRequestWrapper req) {
        asyncClient.execute(req);
    }

    /**
     * Returns after the handler has received the outcome and finish.
     */
    public void sendSync(HttpRequestWrapper req) {
        syncClient.execute(req);
    }

    /**
     * Cancels the asynchronous requests registered under a Context. true also interrupts those
     * already running.
     */
    public void cancelAll(boolean mayInterruptIfRunning) {
        asyncClient.cancelAll(mayInterruptIfRunning);
    }

    /**
     * Runs each submitted task at once on the submitting thread.
     */
    private static class CallingThreadExecutor extends AbstractExecutorService {
        private volatile boolean shutdown = false;

        @Override
        public void execute(Runnable command) {
            command.run();
        }

        @Override
        public void shutdown() {
            shutdown = true;
        }

        @Override
        public List<Runnable> shutdownNow() {
            shutdown = true;
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public boolean isTerminated() {
            return shutdown;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}
