/*
 * Mutable description of one HTTP request: method, URL, priority, params, body entity, headers,
 * response handler, host and context. It is built through chainable setters that each return this.
 * setParams and setResponseHandler also give those objects a back-reference to this request.
 * FileHttpResponseHandler relies on that link to read its target path. send and enqueue pass the
 * request to the HttpManager singleton, which forwards it to the transport it chose.
 */
package com.meltavex.newnet;

import android.content.Context;

import com.meltavex.newnet.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class HttpRequestWrapper {
	/**
	 * Get sends the params in the query string, Post sends them (or the entity) as the body.
	 */
	public enum HttpType {
		Get, Post
	}

	/**
	 * Order in which queued requests are sent: Foreground first, Background last.
	 */
	public enum HttpPriority {
		Foreground, Normal, Background
	}

	private Context context;

	public Context getContext() {
		return context;
	}

	/**
	 * Defaults used when a setter is never called; the constructor always overrides type.
	 */
	private HttpType type				= HttpType.Get;
	private HttpPriority priority		= HttpPriority.Normal; 
	private IRequestHost host 			= null;
	private HttpResponseHandler responseHandler 	= null;
	private Future future 				= null;
	private RequestParams params 		= null;
	private HttpEntity entity 			= null;
	private List headers				= null;
	private Object data					= null;
	private String url 					= null;
	private String contentType			= null;
	private boolean async				= false;

	public HttpRequestWrapper(HttpType type, String url) {
		this.type = type;
		this.url  = url;
	}
	public HttpRequestWrapper setContentType(String contentType) {
		this.contentType = contentType;
		return this;
	}
	public HttpRequestWrapper setPriority(HttpPriority priority) {
		this.priority = priority;
		return this;
	}
	public HttpRequestWrapper setEntity(HttpEntity entity) {
		this.entity = entity;
		return this;
	}
	public HttpRequestWrapper setFuture(Future future) {
		this.future = future;
		return this;
	}
	public HttpRequestWrapper setHost(IRequestHost host) {
		this.host = host;
		return this;
	}
	public HttpRequestWrapper setAsync(boolean async) {
		this.async = async;
		return this;
	}
	/**
	 * A null argument clears the field but does not unlink any params set earlier.
	 */
	public HttpRequestWrapper setParams(RequestParams params) {
		this.params = params;
		if (null != this.params) {
			this.params.setRequest(this);
		}
		return this;
	}
	/**
	 * The link is one-way; an earlier handler keeps pointing at this request.
	 */
	public HttpRequestWrapper setResponseHandler(HttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		if (null != this.responseHandler) {
			this.responseHandler.setRequest(this);
		}
		return this;
	}
	public HttpRequestWrapper setHeaders(List headers) {
		this.headers = headers;
		return this;
	}
	public HttpRequestWrapper setData(Object data) {
		this.data = data;
		return this;
	}
	public HttpRequestWrapper setContext(Context context) {
		this.context = context;
		return this;
	}

	public String getContentType() {
		return contentType;
	}
	public Object getData() {
		return data;
	}
	public boolean isAsync() {
		return async;
	}
	/**
	 * Creates the list on first use. If a list was passed to setHeaders, the new header is
	 * appended to that same list. Duplicate names are kept.
	 */
	public HttpRequestWrapper addHeader(String key, String val) {
		if (null == headers) {
			headers = new ArrayList();
		}
		headers.add(new BasicHeader(key, val));
		return this;
	}

	/**
	 * When forceNetwork is true, the request goes to HttpManager.enqueue (sendSync). Otherwise it
	 * goes to HttpManager.execute (sendAsync). Either way this same object is returned.
	 */
	public HttpRequestWrapper send(boolean forceNetwork) {
		HttpRequestWrapper req = this;
		if (forceNetwork) {
			req = enqueue();
		} else {
			HttpManager.getInstance().execute(this);
		}
		return req;
	}
	public HttpRequestWrapper enqueue() {
		HttpManager.getInstance().enqueue(this);
		return this;
	}
	public HttpType getType() {
		return type;
	}
	public HttpPriority getPriority() {
		return priority;
	}
	public String getUrl() {
		return url;
	}
	public RequestParams getParams() {
		return params;
	}
	public HttpResponseHandler getResponseHandler() {
		return responseHandler;
	}
	public IRequestHost getHost() {
		return host;
	}

	/**
	 * Returns null rather than an empty array when no headers were ever set.
	 */
	public Header[] getHeaderArray() {
		Header[] arr = null;
		if (null != headers) {
			arr = new Header[headers.size()];
			headers.toArray(arr);
		}
		return arr;
	}

	/**
	 * Keys are header names, so a repeated name keeps only the last value. For example, two Accept
	 * headers leave just the second. Every element must be a Header because of the cast.
	 */
	public Map getHeaderMap() {
		Map map = null;
		if (null != headers) {
			map = new HashMap();
			for (Iterator iterator = headers.iterator(); iterator
					.hasNext();) {
				Header header = (Header) iterator.next();
				map.put(header.getName(), header.getValue());
			}
		}
		return map;
	}
	public HttpEntity getEntity() {
		return entity;
	}
}
