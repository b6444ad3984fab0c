package com.meltavex.newnet;

import android.util.Log;

import com.meltavex.newnet.http.BaseHttpResponseHandler;

import java.io.File;

/**
 * Base of the app's response handlers. BaseHttpResponseHandler turns a response into start,
 * outcome and finish callbacks; this class ties the handler to its request and hands the parsed
 * body on in its typed form: the bytes for BinaryHttpResponseHandler, the written File for
 * FileHttpResponseHandler. Every callback does nothing by default, so subclasses override only
 * the ones they need. Callbacks are posted to the looper of the thread that creates the handler
 * (the UI thread for the screens, which update their views in them); a thread with no looper gets
 * them on the pool thread.
 */
public abstract class HttpResponseHandler extends BaseHttpResponseHandler {
    private static final String TAG = "HttpResponseHandler";

    /**
     * The request this handler answers, set by HttpRequestWrapper.setResponseHandler.
     * FileHttpResponseHandler reads the target path from its params.
     */
    protected HttpRequestWrapper request;

    public HttpResponseHandler() {
        super(true);
    }

    public void setRequest(HttpRequestWrapper request) {
        this.request = request;
        // The base class reads the same request for its host and its gzip flag.
        this.requestWrapper = request;
    }

    /**
     * A file handler's body is the written File (null when nothing was written); any other
     * handler's body is the bytes read.
     */
    @Override
    public void onSuccess(Object response) {
        if (this instanceof FileHttpResponseHandler) {
            onDownloadComplete((File) response);
        } else {
            onSuccess((byte[]) response);
        }
    }

    /**
     * Failures carry the parsed body when there is one: the file as far as it was written, or the
     * bytes of an error reply. Failures before any reply carry null.
     */
    @Override
    public void onFailureWithData(Throwable error, Object responseData) {
        if (this instanceof FileHttpResponseHandler) {
            onFailure(error, (File) responseData);
        } else {
            onFailure(error, responseData instanceof byte[] ? (byte[]) responseData : null);
        }
    }

    @Override
    @Deprecated
    public void onFailure(Throwable error) {
        onFailureWithData(error, null);
    }

    public void onSuccess(byte[] content) {
    }

    public void onFailure(Throwable error, byte[] content) {
        Log.w(TAG, "request failed: " + (request != null ? request.getUrl() : null), error);
    }

    public void onFailure(Throwable error, File file) {
        Log.w(TAG, "download failed: " + (request != null ? request.getUrl() : null), error);
    }

    public void onDownloadComplete(File file) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    /**
     * @param count   percent done, 0 to 100
     * @param current bytes done
     */
    @Override
    public void onProgress(int count, int current) {
    }
}
