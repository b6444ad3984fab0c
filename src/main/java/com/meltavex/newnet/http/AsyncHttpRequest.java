/*
 * Runs one HTTP request on a pool thread and reports its life cycle through the response handler.
 * run first cancels if the host is no longer active, then sends start, runs executeWithRetry,
 * reports any escaping exception as a failure, and in every case sends finish. executeWithRetry
 * calls executeRequest in a loop. Unknown-host, socket and timeout errors fail at once, while
 * other I/O errors, null pointers and GzipException ask the client's retry handler; once it
 * declines, a ConnectException carrying the last cause is thrown to run.
 */
package com.meltavex.newnet.http;

import android.util.Log;

import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.exception.GzipException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 在线程池中执行的异步Http请求，失败时按RetryHandler重试
 */
class AsyncHttpRequest implements Runnable {
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final HttpResponseHandler responseHandler;
    /**
     * Counts failed attempts; it is incremented before each retryRequest call, so the first
     * failure is reported as 1.
     */
    private int retryCount;
    private final IRequestHost host;

    public AsyncHttpRequest(AbstractHttpClient client, HttpContext context,
            HttpUriRequest request, HttpResponseHandler responseHandler, IRequestHost host) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.responseHandler = responseHandler;
        this.host = host;
    }

    /**
     * An interrupted thread does nothing and returns normally, and an IOException raised after an
     * interrupt is swallowed, so a cancelled request is not reported as a failure.
     */
    private void executeRequest() throws IOException {
        if (!Thread.currentThread().isInterrupted()) {
            try {
                HttpResponse response = client.execute(request, context);

                if (!Thread.currentThread().isInterrupted() && responseHandler != null) {
                    responseHandler.handleResponse(response);
                } else if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            } catch (IOException e) {
                if (!Thread.currentThread().isInterrupted()) {
                    throw e;
                }
            }
        }
    }

    private void executeWithRetry() throws UnknownHostException, SocketException, ConnectException {

        IOException cause = null;
        HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
        boolean retry = true;

        while (retry) {
            try {
                executeRequest();
                return;
            } catch (UnknownHostException e) {
                Log.e("AsyncHttpRequest", "can't resolve host");
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(e, null);
                }
                return;
            } catch (SocketException e) {
                Log.e("AsyncHttpRequest", "can't resolve host");
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(e, null);
                }
                return;
            } catch (SocketTimeoutException e) {
                Log.e("AsyncHttpRequest", "socket time out");
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(e, null);
                }
                return;
            } catch (IOException e) {
                cause = e;
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            } catch (NullPointerException e) {
                e.printStackTrace();
                cause = new IOException("NPE in HttpClient" + e.getMessage());
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            } catch (GzipException ge) {
                cause = ge.getIoException();
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
                if (retry) {
                    // 重试时不再对响应进行解压缩处理
                    responseHandler.getRequestWrapper().setAsync(false);
                }
                continue;
            }
        }

        // Reached only when the retry handler declines; run catches this as an IOException and
        // sends it as the failure.
        ConnectException ex = new ConnectException();
        ex.initCause(cause);
        throw ex;
    }

    @Override
    public void run() {
        try {
            /**
             * 再次确认是否cancel了,因为在任务执行队列队列时,也应该确认一下是否cancel
             */
            if (host != null && !host.isActive()) {
                // 如果不是active则表示,视图被销毁了,无需显示执行结果,取消掉任务执行,保证安全
                if (responseHandler != null) {
                    responseHandler.sendCancelMessage();
                }
                // The finally block still runs on this return, so a cancelled task sends cancel
                // and then finish.
                return;
            }
            if (responseHandler != null) {
                responseHandler.sendStartMessage();
            }

            executeWithRetry();
        } catch (IOException e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(e, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(e, null);
            }
        } finally {
            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
            }
        }
    }
}
