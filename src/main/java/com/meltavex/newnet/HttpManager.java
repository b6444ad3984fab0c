/*
 * Process-wide singleton that chooses the HTTP transport and sends requests through it. The
 * constructor selects HttpUrlConnectionUtils on SDK 9 and above, and HttpClientUtils below that.
 * The static post overloads only build an HttpRequestWrapper; nothing is sent until the caller
 * calls send or enqueue on it, which routes back to execute or enqueue here. init stores the
 * Context that getContext later returns.
 */
package com.meltavex.newnet;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meltavex.newnet.http.HttpClientUtils;
import com.meltavex.newnet.http.HttpUrlConnectionUtils;
import com.meltavex.newnet.http.RequestParams;

import java.util.List;

public class HttpManager {
    private static final String TAG = "HttpManager";

    public boolean useHttpUrlConnection = true;

    private Context context;
    /**
     * The choice is made once per singleton. For example, SDK 8 gives false and uses
     * HttpClientUtils.
     */
    private HttpManager() {
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= 9) {
            useHttpUrlConnection = true;
        } else {
            useHttpUrlConnection = false;
        }
    }

    /**
     * Reads instance without creating it, so init or getInstance must run first or this throws
     * NullPointerException.
     */
    public static void setDebug(boolean debug) {
        if (instance.useHttpUrlConnection) {
            HttpUrlConnectionUtils.setDebug(debug);
        } else {
            HttpClientUtils.getInstance().cancelAll(debug);
        }


    }
    private static HttpManager instance = null;

    /**
     * Creates the singleton if needed and stores the given context.
     *
     * @param context
     */
    public synchronized static void init(Context context) {
        if (null == instance) {
            instance = new HttpManager();
        }
        instance.context = context;
    }
    public static HttpRequestWrapper post(Context context, String url, HttpResponseHandler handler) {
        return post(context, url, handler, HttpRequestWrapper.HttpPriority.Normal);
    }

	public static HttpRequestWrapper post(Context context, String url, HttpResponseHandler handler,
			HttpRequestWrapper.HttpPriority priority) {
		return post(context, url, handler, priority, null, (RequestParams)null, null, null);
	}
    /**
     * The request's method is fixed to Post. Setting the handler and params also points them back
     * at this request. headers, params, contentType and host may all be null.
     */
    public static HttpRequestWrapper post(Context context, String url, HttpResponseHandler handler,
								   HttpRequestWrapper.HttpPriority priority, List headers, RequestParams params, String contentType, IRequestHost host) {
		Log.v(TAG, "post(), url: " + url);
		HttpRequestWrapper req = new HttpRequestWrapper(HttpRequestWrapper.HttpType.Post, url);
		req.setContext(context).setResponseHandler(handler).setParams(params).setHeaders(headers).setHost(host).setPriority(priority).setContentType(contentType);
		return req;
	}

    /**
     * Builds the request with a null context.
     */
    public static HttpRequestWrapper post(String url, HttpResponseHandler handler) {
        return post(null, url, handler);
    }
    /**
     * Creates the singleton if needed. The context stays null until init has run.
     */
    public static Context getContext() {
        return getInstance().context;
    }
    public static synchronized HttpManager getInstance() {
        if (null == instance) {
            instance = new HttpManager();
        }
        return instance;
    }
    /**
     * Sends through the chosen transport's sendAsync. A null request is ignored.
     */
    protected void execute(HttpRequestWrapper req) {
        if (null != req) {
            if (instance.useHttpUrlConnection) {
                HttpUrlConnectionUtils.sendAsync(req);
            } else {
                HttpClientUtils.getInstance().sendAsync(req);
            }
        }
    }
    /**
     * Sends through the chosen transport's sendSync. A null request is ignored.
     */
    protected void enqueue(HttpRequestWrapper req) {
        if (null != req) {
            if (instance.useHttpUrlConnection) {
                HttpUrlConnectionUtils.sendSync(req);
            } else {
                HttpClientUtils.getInstance().sendSync(req);
            }
        }
    }
}
