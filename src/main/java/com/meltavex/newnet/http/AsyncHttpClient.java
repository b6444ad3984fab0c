/*
 * Builds one shared Apache DefaultHttpClient and runs GET and POST requests on a thread pool,
 * returning a Future for each. The constructor sets pooled, thread-safe connections with 30-second
 * timeouts, a system proxy on non-WiFi networks, a header-adding interceptor and a retry handler.
 * get, post and postEntity each build a request and pass it to sendRequest, which wraps it in an
 * AsyncHttpRequest and submits it to the executor. Futures are kept as weak references grouped by
 * Context, so cancelRequests and cancelAll can stop one screen's work or all of it. execute is the
 * entry point for an HttpRequestWrapper: it picks the method by type and stores the resulting
 * Future back on the wrapper.
 */
package com.meltavex.newnet.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class AsyncHttpClient {

    /**
     * One value, in milliseconds, serves three limits: waiting for a pooled connection,
     * connecting, and waiting on a socket read.
     */
    private static int defaultTimeout = 30 * 1000;// 默认超时时间为30秒
    private final DefaultHttpClient httpClient; // this is shared between
                                                // threads
    private final HttpContext httpContext;
    /**
     * Stays null until the first sendRequest creates the default pool, so setExecutor must be
     * called before the first request to replace that pool.
     */
    private ExecutorService executor = null;
    // 用于存放request的弱引用，方便取消停止某个Context的请求
    private final Map requestsByContext;
    /**
     * Maps header name to value; it starts empty and the interceptor reads it each time a request
     * is sent.
     */
    final Map extraHeaders;

    public AsyncHttpClient() {
        BasicHttpParams httpParams = new BasicHttpParams();

        // The connection-manager timeout is how long a request waits for a free pooled connection;
        // the pool allows 15 per route and 30 in total.
        ConnManagerParams.setTimeout(httpParams, defaultTimeout);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(15));
        ConnManagerParams.setMaxTotalConnections(httpParams, 30);

        HttpConnectionParams.setSoTimeout(httpParams, defaultTimeout);
        HttpConnectionParams.setConnectionTimeout(httpParams, defaultTimeout);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        // Register standard protocols.
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Register the "http" protocol scheme, it is required
        // by the default operator to look up socket factories.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // The thread-safe manager is what lets the executor's threads share httpClient at the same
        // time.
        final ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams,
                schemeRegistry);

        httpClient = new DefaultHttpClient(cm, httpParams);
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());

        // 非WiFi网络下使用系统默认代理
        Context context = HttpManager.getContext();
        // The proxy is chosen once, here; later network changes do not alter it, and without a
        // Context no proxy is set.
        if (context != null) {
            ConnectivityManager cm1 = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetInfo = cm1.getActiveNetworkInfo();
            // A proxy is considered only when there is an active network and it is not WiFi; with
            // no active network none is set.
            if (activeNetInfo != null && activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                String h = Proxy.getDefaultHost();
                int p = Proxy.getDefaultPort();
                // Both a non-empty host and a positive port are needed before the proxy is
                // installed.
                if (!TextUtils.isEmpty(h) && p > 0) {
                    HttpHost proxy = new HttpHost(h, p);
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                }
            }
        }

        // The interceptor reads extraHeaders when each request is sent, not now, so the map being
        // assigned further down is fine, and headers added later reach later requests.
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            public void process(HttpRequest request, HttpContext context) {
                // 将额外的header加入到所有发出的请求
                for (String header : (Set<String>) extraHeaders.keySet()) {
                    request.addHeader(header, (String) extraHeaders.get(header));
                }
            }
        });

        // AsyncHttpRequest fetches this handler through getHttpRequestRetryHandler and asks it
        // after each retryable failure.
        httpClient.setHttpRequestRetryHandler(new RetryHandler(2));// 2次重试

        requestsByContext = new WeakHashMap();
        extraHeaders = new HashMap();
    }

    public static String appendParams(String url, RequestParams requestParams) {
        if (requestParams != null) {
            String paramsString = requestParams.getParamString();
            // 判断url是否包含参数，如果有添加&，没有，添加?
            if (url.indexOf("?") == -1) {
                url = url + "?" + paramsString;
            } else {
                url = url + "&" + paramsString;
            }
        }
        return url;
    }

    /**
     * A null entity leaves the request without a body instead of clearing one.
     */
    private HttpEntityEnclosingRequestBase attachEntity(HttpEntityEnclosingRequestBase baseRequest,
            HttpEntity entity) {
        if (entity != null) {
            baseRequest.setEntity(entity);
        }
        return baseRequest;
    }

    /**
     * Null-safe: no params means no entity.
     */
    private HttpEntity toEntity(RequestParams requestParams) {
        return (requestParams != null) ? requestParams.getEntity() : null;
    }

    /**
     * Keys are copied to a list first because cancelRequests removes entries from the map, and
     * removing while iterating its key set would throw ConcurrentModificationException.
     */
    public void cancelAll(boolean mayInterruptIfRunning) {
        if (!requestsByContext.isEmpty()) {
            List<Context> keys = new ArrayList<Context>();
            keys.addAll(requestsByContext.keySet());
            for (Context context : keys) {
                cancelRequests(context, mayInterruptIfRunning);
            }
        }

    }

    /**
     * GET sends its params in the query string and never passes a content type.
     */
    public Future get(Context context, String url, Header[] headers, RequestParams requestParams,
            HttpResponseHandler responseHandler, IRequestHost host) {
        url = appendParams(url, requestParams);
        HttpUriRequest request = new HttpGet(url);
        if (headers != null)
            request.setHeaders(headers);

        return sendRequest(httpClient, httpContext, request, null, responseHandler, context,
                host);
    }

    /**
     * POST sends its params as the body entity; the content type, if any, is added as a header in
     * sendRequest.
     */
    public Future post(Context context, String url, Header[] headers, RequestParams requestParams,
            String contentType, HttpResponseHandler responseHandler, IRequestHost host) {
        HttpEntityEnclosingRequestBase request = new HttpPost(url);
        if (requestParams != null) {
            request.setEntity(toEntity(requestParams));
        }
        if (headers != null)
            request.setHeaders(headers);
        return sendRequest(httpClient, httpContext, request, contentType, responseHandler,
                context, host);
    }

    /**
     * Same as post, but the body is an entity the caller has already built.
     */
    public Future postEntity(Context context, String url, Header[] headers, HttpEntity requestEntity,
            String contentType, HttpResponseHandler
            responseHandler, IRequestHost host) {
        HttpEntityEnclosingRequestBase request = attachEntity(new HttpPost(url),
                requestEntity);
        if (headers != null)
            request.setHeaders(headers);
        return sendRequest(httpClient, httpContext, request, contentType, responseHandler,
                context, host);
    }

    protected Future
            sendRequest(
                    DefaultHttpClient client,
                    HttpContext httpContext,
                    HttpUriRequest uriRequest,
                    String contentType,
                    HttpResponseHandler responseHandler,
                    Context context,
                    IRequestHost host) {
        // The header is added after the caller's headers were set, so setHeaders cannot drop it;
        // if the caller also sent a Content-Type, the request carries both.
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }

        // The default pool has three threads, so at most three requests run at once and the rest
        // wait in its queue.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }

        AsyncHttpRequest request = new AsyncHttpRequest(client, httpContext, uriRequest,
                responseHandler, host);
        // Cancelling this Future with interruption interrupts the worker thread, which
        // AsyncHttpRequest checks before and after the network call.
        Future f = executor.submit(request);

        // Requests sent without a Context are not tracked, so neither cancelRequests nor cancelAll
        // can reach them.
        if (context != null) {
            // Add request to request map
            List requestList = (List) requestsByContext.get(context);
            if (requestList == null) {
                requestList = new LinkedList();
                requestsByContext.put(context, requestList);
            }

            /**
             * 使用弱引用,已经被gc掉的Future引用对象的get方法会返回null
             */
            requestList.add(new WeakReference(f));
        }

        return f;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Cancels every Future for this Context that is still reachable, then drops the entry; a null
     * Context finds nothing because sendRequest never stores one.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        List requestList = (List) requestsByContext.get(context);
        if (requestList != null) {
            for (Object requestRef : requestList) {
                Future request = (Future) ((WeakReference) requestRef).get();
                // A null here means the Future was garbage-collected, so there is nothing to
                // cancel.
                if (request != null) {
                    request.cancel(mayInterruptIfRunning);
                }
            }
        }
        requestsByContext.remove(context);
    }

    public void execute(HttpRequestWrapper requestWrapper) {
        if (requestWrapper != null) {
            Future future;
            // GET passes a null Context, so GETs started here are never tracked for
            // cancelRequests, unlike the POST branches, which pass the wrapper's Context.
            if (requestWrapper.getType() == HttpRequestWrapper.HttpType.Get) {
                future = this.get(null, requestWrapper.getUrl(), requestWrapper
                        .getHeaderArray(),
                        requestWrapper.getParams(), requestWrapper
                                .getResponseHandler(), requestWrapper.getHost());
            } else if (requestWrapper.getType() == HttpRequestWrapper.HttpType.Post) {
                // A ready-made entity takes priority; without one, the wrapper's params become the
                // body.
                HttpEntity entity = requestWrapper.getEntity();
                if (entity == null) {
                    future = this.post(requestWrapper.getContext(), requestWrapper
                            .getUrl(),
                            requestWrapper.getHeaderArray(), requestWrapper.getParams(),
                            requestWrapper
                                    .getContentType(), requestWrapper.getResponseHandler(),
                            requestWrapper.getHost());
                } else {
                    future = this.postEntity(requestWrapper.getContext(), requestWrapper
                            .getUrl(),
                            requestWrapper.getHeaderArray(), entity,
                            requestWrapper.getContentType(), requestWrapper.getResponseHandler(), requestWrapper.getHost());
                }
            } else {
                // Types other than Get and Post are rejected, and no Future is set on the wrapper.
                throw new RuntimeException("not supported request type");
            }

            requestWrapper.setFuture(future);
        }
    }

}
