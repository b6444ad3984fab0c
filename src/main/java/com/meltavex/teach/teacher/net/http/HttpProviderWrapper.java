/*
 * Sends INetRequest objects as HTTP POSTs through HttpManager and hands every outcome to the
 * request's INetResponse as a JsonValue. send() checks connectivity, builds a shared user-agent on
 * first use, and wraps the body in a progress-reporting entity. It attaches the INetRequest to the
 * library request so the success and failure callbacks can fetch it back with
 * getRequestWrapper().getData(). Good bodies are parsed as JSON, or wrapped as {"html": text} for
 * type 3. No network, unparsable content, transport failures and exceptions while building the
 * call are reported as an object whose status holds a negative code and a localized message.
 */
package com.meltavex.teach.teacher.net.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.newnet.BinaryHttpResponseHandler;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper.HttpPriority;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonParser;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetProvider;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.INetUploadProgressResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;

public class HttpProviderWrapper implements INetProvider {
	
	/**
	 * Private, so the eagerly created static instance is the only one; it turns on JVM HTTP
	 * keep-alive to match the Connection header added to each request.
	 */
	private HttpProviderWrapper() {
		System.setProperty("http.keepAlive", "true");
	}
	
	private static HttpProviderWrapper instance = new HttpProviderWrapper();
	public static HttpProviderWrapper getInstance() {
		return instance;
	}
	
	/**
	 * Uses priority 1, which toPriority maps to Foreground, and passes false for isAsync.
	 */
	public void send(INetRequest req) {
		send(req, 1);
	}
	
	public void send(INetRequest req, int priotiry) {
		send(req, priotiry, false);
	}
	
	public void send(INetRequest req, int priority, boolean isAsync) {
		
		// A null request is dropped silently, because there is no callback to report to.
		if (req == null) return;
		
		String url = req.getUrl();
		int type = req.getType();
		INetResponse response = req.getResponse();
		Log.v("HttpProviderWrapper",
              "addRequest(), type:" + type + ", url:" + url + ", data:" + req.getData());
		
		// When offline, nothing is sent and the callback gets status code -98 with the
		// no-connection message.
		if (!AppMethods.isNetworkAvailable()) {
			if (response != null) {
				JsonObject status = new JsonObject();
				status.put(ServiceError.codeKey, -98L);
				String error = AppInfo.getContext().getResources().getString(R.string.http_no_connect_error);
				status.put(ServiceError.msgKey, error);
				JsonObject responseObj = new JsonObject();
				responseObj.putObject(ServiceError.statusKey, status);
				response.onResponse(req, responseObj);
			}
			return;
		}
		
		try {
			// Built once and cached in the static field for all later requests, so the app,
			// version and device values are the ones read on the first send.
			if (TextUtils.isEmpty(userAgent)) {
			  StringBuilder sb = new StringBuilder();
			  sb.append("appid=").append(ServiceProvider.appId);
			  sb.append("&version=").append(AppInfo.versionName);
			  sb.append("&fromId=").append(AppConfig.getFromId());
			  sb.append("&model=").append(Build.MODEL);
			  sb.append("&osName=").append(Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE);
			  sb.append("&deviceId=").append(AppInfo.deviceId);
			  userAgent = sb.toString();
			}
			byte[] body = req.getBody();
			// Wraps the body so that a response which also implements INetUploadProgressResponse
			// gets per-chunk progress while the entity is written.
			ProgressByteArrayEntity entity = new ProgressByteArrayEntity(body);
			if (response != null && response instanceof INetUploadProgressResponse) {
				entity.setListener((INetUploadProgressResponse) response);
			}
			com.meltavex.newnet.HttpRequestWrapper request = HttpManager.post(url, new BinaryHttpResponseHandler() {
				@Override
				public void onSuccess(byte[] arg0) {
					try {
						// A null body goes through onFailure, so the caller gets the same -99
						// error as for a transport failure.
						if (arg0 == null) {
							this.onFailure(new Throwable("http return content is null"), arg0);
							return;
						}
						Log.v("HttpProviderWrapper", "Request.onSuccess(), url:" + url);
						// This is the INetRequest attached with setData(req) when the call was
						// built.
						INetRequest request = (INetRequest) getRequestWrapper().getData();
						String content = null;
						try {
							// The decoded text is used only for logging and for the type 3 html
							// wrapper. Other types parse the raw bytes again, so removing the
							// literal two-character sequence backslash-r has no effect on JSON
							// parsing. If decoding fails, content stays null.
							content = new String(arg0, "UTF-8");
							content = content.replace("\\r", "");
							Log.v("HttpProviderWrapper", "url: " + url + ", content: " + content);
						} catch (UnsupportedEncodingException ex) {
							ex.printStackTrace();
						}
						JsonValue content_json = null;
						// 类型3：把返回内容当作html文本包装
						if (type == 3) {
							JsonObject htmlObj = new JsonObject();
							htmlObj.put("html", content);
							content_json = htmlObj;
						} else {
							content_json = parseJson(arg0, request);
						}
						
						// A null parse result becomes a -99 status with the generic HTTP error
						// message, so the callback always gets a non-null value.
						if (content_json == null) {
							JsonObject status = new JsonObject();
							status.put(ServiceError.codeKey, -99L);
							String error = AppInfo.getContext().getResources().getString(R.string.http_error);
							status.put(ServiceError.msgKey, error);
							JsonObject errorJson = new JsonObject();
							errorJson.putObject(ServiceError.statusKey, status);
							content_json = errorJson;
						}
						if (request != null && request.getResponse() != null) {
							request.getResponse().onResponse(request, content_json);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(Throwable error, byte[] arg0) {
					AppMethods.writeLog("Request.onFailure(), url:" + url+", error:" + error, true, false);
					// Throwable detail is added to the message only in debuggable builds; see
					// appendErrorDetail.
					super.onFailure(error, arg0);
					try {
						JsonObject status = new JsonObject();
						status.put(ServiceError.codeKey, -99L);
						String errorMsg = appendErrorDetail(AppInfo.getContext().getResources().getString(R.string.http_error),
	                          error);
						status.put(ServiceError.msgKey, errorMsg);
						JsonObject errorJson = new JsonObject();
						errorJson.putObject(ServiceError.statusKey, status);
						INetRequest request = (INetRequest) getRequestWrapper().getData();
						if (request != null && request.getResponse() != null) {
							request.getResponse().onResponse(request, errorJson);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}).addHeader("Accept", "*/*").
			addHeader("Connection", "keep-alive").
			addHeader("user-agent", userAgent).
			setEntity(entity).
			setAsync(req.isCompressed()).
			setPriority(toPriority(type, priority)).
			setData(req);
			// Stores the library request on the INetRequest before sending; the chain above must
			// finish first so the wrapper exists.
			req.setRequestWrapper(request);
			// Type 2 bodies are raw multipart bytes from the data parameter, so they get a
			// multipart type with a fixed boundary. All other types send the signed form-encoded
			// string from getBody.
			if (type == 2) {
				request.addHeader("Content-Type", "multipart/form-data; charset=" + "UTF-8" + "; boundary=" + "FlPm4LpSXsE");
			} else {
				request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + "UTF-8");
			}
			// All headers must be set before this call. isAsync comes from the three-argument send
			// and is false on the shorter overloads.
			request.send(isAsync);
		} catch (Exception e) {
			AppMethods.writeLog("addRequest   http call failed    " + e.getMessage(), true, false);
			e.printStackTrace();
			if (response != null) {
				JsonObject status = new JsonObject();
				status.put(ServiceError.codeKey, -99L);
				String errorMsg = appendErrorDetail(AppInfo.getContext().getResources().getString(R.string.http_error),
				                                    e);
				status.put(ServiceError.msgKey, errorMsg);
				JsonObject errorJson = new JsonObject();
				errorJson.putObject(ServiceError.statusKey, status);
				response.onResponse(req, errorJson);
			}
		}
	}
	
	/**
	 * Priority 1 always wins, so type 2 with priority 1 gives Foreground. Otherwise types 1 and 2
	 * map to Background, and 0, 3 or any other type to Normal; for example, a type 2 upload sent
	 * with priority 0 runs as Background.
	 */
	static private HttpPriority toPriority(int type, int priority) {
		HttpPriority ret = HttpPriority.Normal;
		if (priority == 1) {
			ret = HttpPriority.Foreground;
		} else {
			switch (type) {
			case 1:
			case 2:
				ret = HttpPriority.Background;
				break;
			case 0:
			case 3:
			default:
				ret = HttpPriority.Normal;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Decodes the bytes as UTF-8 and parses them. It returns null for null content or a failed
	 * decode, and it ignores the request argument.
	 */
	protected static JsonValue parseJson(byte[] content, INetRequest request) {
		JsonValue obj = null;
		if (content != null) {
			try {
				obj = JsonParser.parse(new String(content, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}
	
	/**
	 * Only in debuggable builds is a non-empty throwable message appended. An exception whose
	 * message is "timeout" gives "<http_error text>, detail: timeout"; release builds return the
	 * message unchanged.
	 */
	private static String appendErrorDetail(String error, Throwable t) {
		if (t != null) {
			if (AppInfo.isDebuggable()) {
				String msg = t.getMessage();
				if (!TextUtils.isEmpty(msg)) {
					error = error + ", detail: " + msg;
				}
			}
		}
		return error;
	}
	
	public void cancel() {
        HttpManager.setDebug(false);
	}
	
	public void stop() {
        HttpManager.setDebug(true);
	}
	
	/**
	 * Shared by all requests and filled lazily by send; it stays empty until the first request
	 * gets past the network check.
	 */
	private static String userAgent;
	
	/**
	 * Byte-array entity that writes its content in 1024-byte chunks and reports to an optional
	 * upload listener.
	 */
	class ProgressByteArrayEntity extends ByteArrayEntity {
		public ProgressByteArrayEntity(byte[] arg0) {
			super(arg0);
		}

		@Override
		public void writeTo(OutputStream outstream) throws IOException {
			if (outstream == null) {
	            throw new IllegalArgumentException("Output stream may not be null");
	        }
			// A thread that is already interrupted writes nothing, and this check clears the
			// interrupt flag.
			if (Thread.interrupted()) {
                return;
            }
	        // With 2500 bytes it writes 1024 (progress 1024), then 1024 (progress 2048), then the
	        // last 452, and calls onUploadComplete instead of a final progress call. An empty body
	        // writes zero bytes and completes at once.
	        if (listener != null) {
	        	listener.onUploadStart(content.length);
	        	int block_size = 1024;
		        for (int i = 0; ; i+=block_size) {
		        	if (content.length <= i + block_size) {
		                outstream.write(this.content, i, this.content.length - i);
		                listener.onUploadComplete();
		                break;
		        	} else {
		        		outstream.write(this.content, i, block_size);
		        		outstream.flush();
		        	}
					listener.onUploadProgress(i+block_size);
					
					// Stops between chunks when interrupted, without calling onUploadComplete.
					// Thread.interrupted clears the flag, so the later check normally passes and
					// the partial body is flushed.
					if (Thread.interrupted()) {
		                break;
		            }
		        }
	        } else {
	        	// Without a listener the whole array is written in one call.
	        	outstream.write(this.content);
	        }
	        if (Thread.interrupted()) {
                return;
            }
	        outstream.flush();
		}
		
		public void setListener(INetUploadProgressResponse l) {
			this.listener = l;
		}
		
		private INetUploadProgressResponse listener;
	}
}
