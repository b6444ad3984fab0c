package com.meltavex.newnet.http;

import com.meltavex.newnet.HttpRequestWrapper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Parameters of one request: name/value pairs, sent in the query string of a GET or as a
 * form-encoded POST body, and for a download the path of the file to write.
 */
public class RequestParams {
    private static final String ENCODING = "UTF-8";

    // Insertion order is kept, so the parameters go out in the order they were put.
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private String filePath;
    private HttpRequestWrapper request;

    /**
     * A null key or value is ignored; a repeated key replaces the earlier value.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Where FileHttpResponseHandler writes the body; null for requests that are not downloads.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Called by HttpRequestWrapper.setParams to link these params to their request.
     */
    public void setRequest(HttpRequestWrapper request) {
        this.request = request;
    }

    /**
     * URL-encoded "a=1&b=2", empty when there are no parameters.
     */
    public String getParamString() {
        return URLEncodedUtils.format(toPairs(), ENCODING);
    }

    /**
     * A form-encoded (application/x-www-form-urlencoded; UTF-8) body of the parameters.
     */
    public HttpEntity getEntity() {
        try {
            return new UrlEncodedFormEntity(toPairs(), ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private List<NameValuePair> toPairs() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }
}
