package com.meltavex.newnet.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Allows up to maxRetries further attempts after an I/O failure, with a short pause before each.
 * Failures a new attempt cannot mend are not retried: an unknown host, an SSL failure, a timeout
 * or an interrupt, or an interrupted thread.
 */
public class RetryHandler implements HttpRequestRetryHandler {
    private static final int RETRY_SLEEP_TIME_MILLIS = 1000;

    private final int maxRetries;

    public RetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * @param executionCount 1 after the first failure, 2 after the second, and so on
     * @param context        may be null; it is not read
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (executionCount > maxRetries) {
            return false;
        }
        if (exception instanceof UnknownHostException || exception instanceof SSLException
                || exception instanceof InterruptedIOException) {
            return false;
        }
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        try {
            Thread.sleep(RETRY_SLEEP_TIME_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }
}
