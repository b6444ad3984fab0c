/*
 * Holds one request's url, type, JSON parameters, callback and signing key, and turns the
 * parameters into the POST body that HttpProviderWrapper sends. For type 2 the body is the raw
 * bytes of the data parameter. For other types it is a URL-encoded name=value string, with a sig
 * appended when a secret key is set. The key defaults to the current user's secret, or to empty
 * when that is null, and setSecretKey can replace it.
 */
package com.meltavex.teach.teacher.net.http;

import android.util.Log;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

public class HttpRequestWrapper implements INetRequest {

	private JsonObject params = null;
	private String url = null;
	private INetResponse response = null;
	private int type = 0;
	private int priority = 1;
	private com.meltavex.newnet.HttpRequestWrapper request;
    private String secretKey;

    public HttpRequestWrapper() {
        // The key is read once at construction, so a later change to the user's secret does not
        // affect this request unless setSecretKey is called.
        secretKey = UserInfo.getInstance().getUserSecret2() == null ? "" : UserInfo.getInstance().getUserSecret2();
    }

	@Override
	public boolean isCompressed() {
		// True only when the gz parameter is exactly "compression"; missing params or a missing gz
		// give false.
		if (params != null) {
			String compression = params.getString("gz");
			if (compression != null)
			if (compression.equals("compression"))
				return true;
		}
		return false;
	}

	@Override
	public INetResponse getResponse() {
		return response;
	}

	@Override
	public JsonObject getData() {
		return params;
	}
	
	@Override
	public byte[] getBody() {
		// Returns null when no params are set. For type 2 the data parameter's bytes are sent as
		// they are, without a signature.
		byte[] bytes = null;
		if (params != null) {
			if( 2 == getType() ){
				bytes = params.getBytes("data");
			}else{
			  try {
				bytes = buildQueryString().getBytes("UTF-8");
			  } catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			  }
			}
		}
		
		return bytes;
	}
	
	/**
	 * 组装请求参数字符串，并附加签名
	 */
	public String buildQueryString() {
		if (params == null) {
			return "";
		}
		StringBuilder params_string = new StringBuilder();
		String[] names = params.keys();
		
		if (names == null || names.length == 0) {
			return "";
		}


		Vector params_vector = new Vector();

		// Each pair goes into the body URL-encoded, but the sig input uses the raw value cut to
		// 100 characters. For example, {a: "x y"} gives body "a=x+y&" and sig input "a=x y".
		for (String name : names) {
			String value = params.getValue(name).toString();
			params_string.append(name).append('=').append(URLEncoder.encode(value)).append('&');
				if (value.length() > 100) {
					value = value.substring(0, 100);
				}
			params_vector.add(name + "=" + value);
		}

		String[] params_array = new String[params_vector.size()];
		params_vector.copyInto(params_array);

        Log.d("ParamsSign", "getParamsString" + secretKey.length());
		// Without a key no sig is added and the string keeps its trailing '&'; with a key it ends
		// in "&sig=" followed by the signature.
		if (secretKey.length() != 0) {
            Log.d("ParamsSign", "sig值是" +ServiceProvider.getSig(params_array, secretKey));
			params_string.append("sig=").append(
                    ServiceProvider.getSig(params_array, secretKey));
		}

		return params_string.toString();
	}

	@Override
	public void setData(JsonObject data) {
		this.params = data;
	}

	@Override
	public void setResponse(INetResponse response) {
		this.response = response;
	}

    @Override
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

	@Override
	public final void setRequestWrapper(com.meltavex.newnet.HttpRequestWrapper request) {
		this.request = request;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Builds the same string as buildQueryString, but with values not URL-encoded and without the
	 * signature logging.
	 */
	@Override
	public String toString() {
		if (params == null) {
			return "";
		}
		StringBuilder params_string = new StringBuilder();
		String[] names = params.keys();
		
		if (names == null || names.length == 0) {
			return "";
		}
		
		Vector params_vector = new Vector();

		for (String name : names) {
			String value = params.getValue(name).toString();
			params_string.append(name).append('=').append(value).append('&');
			if (value.length() > 100) {
				value = value.substring(0, 100);
			}
			params_vector.add(name + "=" + value);
		}
		
		String[] params_array = new String[params_vector.size()];
		params_vector.copyInto(params_array);
		
		if (secretKey.length() != 0) {
			params_string.append("sig=").append(
					ServiceProvider.getSig(params_array, secretKey));
		}

		return params_string.toString();
	}
}
