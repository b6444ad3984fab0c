package com.meltavex.android.common.pay.net;

import com.meltavex.android.common.pay.IAppData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The pay server's HTTP calls: form-encoded POSTs that carry the app data (user, session, app,
 * channel, platform) and answer JSON text with a status block {code, msg} and data. The calls
 * block, so they are made off the UI thread.
 */
public final class PayHttp {

    /**
     * Base address of the pay server; the paths ("/createTrade", "/verify") are relative to it.
     */
    static String serverUrl = "http://pay-api.example";

    static final int TIMEOUT_MS = 20000;

    private PayHttp() {
    }

    /**
     * Asks the pay server to open a trade for the order; its answer holds the signed trade info
     * for the pay SDK and the trade id to verify afterwards.
     */
    public static String createTrade(String orderNo, int amount, int payType, String notifyUrl,
            IAppData appData) throws IOException {
        DataBuilder builder = new DataBuilder(appData);
        builder.addParam("orderNo", orderNo);
        builder.addParam("amount", Integer.toString(amount));
        builder.addParam("payType", Integer.toString(payType));
        builder.addParam("notifyUrl", notifyUrl);
        return post("/createTrade", builder);
    }

    /**
     * POSTs the built form to the pay server and returns the answer's body as text. An HTTP status
     * other than 200 throws.
     */
    public static String post(String path, DataBuilder builder) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = builder.build().getBytes("UTF-8");
            OutputStream os = connection.getOutputStream();
            try {
                os.write(body);
            } finally {
                os.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("pay server answered HTTP " + code);
            }
            InputStream is = connection.getInputStream();
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                }
                return new String(bos.toByteArray(), "UTF-8");
            } finally {
                is.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A form of one pay request: starts with the app data, callers add their own parameters.
     */
    public static class DataBuilder {
        private final StringBuilder form = new StringBuilder();

        public DataBuilder(IAppData appData) {
            addParam("userId", Long.toString(appData.getUserId()));
            addParam("sessionKey", appData.getSessionKey());
            addParam("appId", Integer.toString(appData.getAppId()));
            addParam("channelId", Integer.toString(appData.getChannelId()));
            addParam("platform", Integer.toString(appData.getPlatform()));
        }

        /**
         * A null value is sent as an empty one.
         */
        public DataBuilder addParam(String name, String value) {
            try {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value != null ? value : "", "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        String build() {
            return form.toString();
        }
    }
}
