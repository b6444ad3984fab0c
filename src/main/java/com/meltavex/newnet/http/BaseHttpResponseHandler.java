/*
 * Turns an HTTP response into handler callbacks, on a Looper thread or on the worker itself.
 * handleResponse runs on the worker: it can wrap the body for decompression, asks
 * shouldHandleResponse, calls parseResponse, then sends a success for codes under 300 and a
 * failure otherwise. Each send goes through dispatchMessage, which queues the message on the
 * Handler if one was created, or else calls handleMessage straight away. responseState makes sure
 * a finish is preceded by a result: if no success, failure or cancel was handled, handleFinish
 * first sends a failure with a null error. The default callbacks chain down to the abstract
 * onSuccess and onFailure.
 */
package com.meltavex.newnet.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.IRequestHost;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * 封装Http的返回结果，主要用于解压缩和statusCode和解析数据
 */
public abstract class BaseHttpResponseHandler {
    /**
     * Values for Message.what; handleMessage switches on them and ignores any other code.
     */
    protected static final int SUCCESS_MESSAGE = 0;
    protected static final int FAILURE_MESSAGE = 1;
    protected static final int START_MESSAGE = 2;
    protected static final int FINISH_MESSAGE = 3;
    protected static final int PROGRESS_MESSAGE = 4;

    protected static final int CANCELED_MESSAGE = 5;

    /**
     * INIT until a success, failure or cancel sets END; handleFinish then sets FINISHED.
     */
    private ResponseState responseState = ResponseState.INIT;

    /**
     * Null means no decompression wrapping and no host-based cancellation in isCancelled.
     */
    protected HttpRequestWrapper requestWrapper;

    /**
     * Null unless postToLooper was requested and the constructing thread has a Looper; when null,
     * callbacks run on the thread that sends them.
     */
    private Handler handler;
    private boolean postToLooper;
    
    private Object data;

    private static enum ResponseState {
        INIT, END, FINISHED
    }

    public BaseHttpResponseHandler() {
        this(false);
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so building this on the
     * UI thread puts callbacks there; the myLooper check skips the Handler on threads without a
     * Looper.
     */
    public BaseHttpResponseHandler(boolean postToLooper) {
        this.postToLooper = postToLooper;
        if (this.postToLooper && null != Looper.myLooper()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    BaseHttpResponseHandler.this.handleMessage(msg);
                }

            };
        }

    }

    /**
     * 请求成功时回调
     */
    public void onSuccessCode(int statusCode, Object response) {
        onSuccess(response);
    }

    /**
     * The default chain drops headers and then the status code; a subclass overrides the level
     * whose data it needs.
     */
    public void onSuccessHeaders(int statusCode, Header[] headers, Object response) {
        onSuccessCode(statusCode, response);
    }

    public void onFailureWithData(Throwable error, Object responseData) {
        onFailure(error);
    }

    /**
     * 内部使用，在线程池中进行处理
     */
    protected void handleResponse(HttpResponse response) {
        StatusLine status = response.getStatusLine();

        if (response != null) {
            // The body is wrapped only when the wrapper is async and HttpManager is not using
            // HttpURLConnection; after a GzipException retry the flag is false.
            if (this.requestWrapper != null && this.requestWrapper.isAsync()
                    && !HttpManager.getInstance().useHttpUrlConnection) {
                response.setEntity(new InflatingEntity(response.getEntity()));
            }
        }
        int httpCode = status.getStatusCode();

        HttpEntity entity = response.getEntity();
        // A missing entity counts as length 0; otherwise the entity's own reported length is
        // passed through.
        long contentLength = entity != null ? entity.getContentLength() : 0;

        // A veto sends a cancel instead of a result, which still marks the state as END.
        if (!shouldHandleResponse(httpCode, contentLength)) {
            sendCancelMessage();
            return;
        }

        Object rs = parseResponse(httpCode, entity);

        if (httpCode >= 300) {
            sendFailureMessage(new HttpResponseException(status.getStatusCode(), status
                    .getReasonPhrase()), rs);
        } else {
            sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), rs);
        }
    }

    /**
     * 在线程池中执行
     */
    protected abstract Object parseResponse(int httpCode, HttpEntity entity);

    /**
     * The status code is boxed at index 0, headers at 1 and body at 2; handleMessage unpacks these
     * same positions.
     */
    protected void sendSuccessMessage(int statusCode, Header[] headers, Object response) {
        dispatchMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { new Integer(statusCode),
                headers, response }));
    }

    protected void sendFailureMessage(Throwable e, Object responseBody) {
        dispatchMessage(obtainMessage(FAILURE_MESSAGE, new Object[] { e, responseBody }));
    }

    protected void processSuccess(int statusCode, Header[] headers, Object response) {
        responseState = ResponseState.END;
        onSuccessHeaders(statusCode, headers, response);
    }

    protected void processFailure(Throwable e, Object respnseBody) {
        responseState = ResponseState.END;
        onFailureWithData(e, respnseBody);
    }

    public abstract void onSuccess(Object response);

    @Deprecated
    public abstract void onFailure(Throwable error);

    /**
     * With a Handler, the callback runs later on its Looper thread; without one, it runs now, on
     * the worker thread.
     */
    protected void dispatchMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns true if response should be handled. Invoked before parseResponse.
     * 
     * @param httpCode
     *            HTTP response status code
     * @param contentLength
     *            declared content length
     * @return true if response should be handled
     */
    public boolean shouldHandleResponse(int httpCode, long contentLength) {
        // Accepts everything by default; a subclass can return false to skip parsing based on the
        // status code or the declared length.
        return true;
    }

    protected void handleMessage(Message msg) {
        Object[] response;
        switch (msg.what) {
            case SUCCESS_MESSAGE:
                response = ((Object[]) msg.obj);
                processSuccess(((Integer) response[0]).intValue(),
                        (Header[]) response[1], response[2]);
                break;
            case FAILURE_MESSAGE:
                response = (Object[]) msg.obj;
                processFailure(((Throwable) response[0]), response[1]);
                break;
            case START_MESSAGE:
                handleStart();
                break;
            case FINISH_MESSAGE:
                handleFinish();
                break;
            case CANCELED_MESSAGE:
                handleCancel();
                break;
            case PROGRESS_MESSAGE:
                response = (Object[]) msg.obj;
                handleProgress(((Integer) response[0]).intValue(), ((Integer) response[1])
                        .intValue());
                break;
        }
    }

    /**
     * 是否停止请求，用来打断http链接
     */
    protected boolean isCancelled() {
        // An interrupted thread counts as cancelled; otherwise only a bound host that is no longer
        // active cancels the request.
        if (Thread.currentThread().isInterrupted()) {
            return true;
        }
        // 没有绑定的host时不取消
        if (requestWrapper == null) {
            return false;
        }

        IRequestHost host = requestWrapper.getHost();
        if (host == null) {
            return false;
        }
        return !host.isActive();

    }

    /**
     * Messages built without a Handler have no target, which is fine because dispatchMessage then
     * calls handleMessage directly.
     */
    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg = null;
        if (handler != null) {
            msg = handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = response;
        }
        return msg;
    }

    public abstract void onCancel();

    public abstract void onFinish();

    public abstract void onStart();

    public HttpRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    protected void sendStartMessage() {
        dispatchMessage(obtainMessage(START_MESSAGE, null));
    }

    protected void sendFinishMessage() {
        dispatchMessage(obtainMessage(FINISH_MESSAGE, null));
    }

    protected void sendCancelMessage() {
        dispatchMessage(obtainMessage(CANCELED_MESSAGE, null));
    }

    protected void handleStart() {
        onStart();
    }

    protected void handleCancel() {
        responseState = BaseHttpResponseHandler.ResponseState.END;
        onCancel();
    }

    protected void handleFinish() {
        // If executeRequest returned early after an interrupt, no result was handled, so
        // onFailureWithData is called here with a null error and null data before onFinish.
        if (responseState != ResponseState.END) {
            processFailure(null, null);
        }
        responseState = ResponseState.FINISHED;
        onFinish();
    }

    /**
     * 更新进度时通知对象执行的方法,将放在UI线程调用的方法
     */
    public abstract void onProgress(int count, int current);

    public void updateProgress(int count, int current) {
        // Both ints are boxed into Integers and unboxed by the progress case in handleMessage.
        dispatchMessage(obtainMessage(PROGRESS_MESSAGE, new Object[] { count, current }));
    }

    protected void handleProgress(int count, int current) {
        onProgress(count, current);
    }
}
