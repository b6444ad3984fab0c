/*
 * Splits a native-scheme URL into the path after the prefix and a map of query parameters; the
 * constructor trims the URL and parses it at once. The URL must start with
 * NativeActionUtil.NATIVE_URL_PREFIX, because that many leading characters are cut off. Without a
 * "?" the params map stays null.
 */
package com.meltavex.teach.teacher.utils;

import android.text.TextUtils;

import java.util.HashMap;

class NativeUrlParse {
    public NativeUrlParse(String nUrl) {
        url = nUrl.trim();
        parseUrl();
    }

    private void parseParams(String[] params) {
        if (params != null && params.length > 0) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            int count = params.length;
            for (int i = 0; i < count; i++) {
                String pre = params[i];
                int pos = pre.indexOf('=');
                // pos > 0 rejects an empty key and pos < length-1 an empty value, so "=a", "a="
                // and "flag" are dropped; a later duplicate key overwrites an earlier one.
                if (pos > 0 && pos < -1 + pre.length()) {
                    this.params.put(pre.substring(0, pos), pre.substring(1 + pos));
                }
            }

        }
    }

    public String getPath() {
        return path;
    }

    public HashMap getParams() {
        return params;
    }

    public void parseUrl() {
        if (!TextUtils.isEmpty(url)) {
            String u = url.substring(NativeActionUtil.NATIVE_URL_PREFIX.length());
            int pos = u.indexOf("?");
            if (pos >= 0) {
                path = u.substring(0, pos);
                parseParams(u.substring(pos + 1).split("&"));
            } else {
                path = u;
            }
        }
    }

    private String url;
    private String path;
    private HashMap params;
}
