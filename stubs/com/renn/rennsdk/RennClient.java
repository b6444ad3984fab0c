// Stands in for the Renren SDK (com.renn.rennsdk), which no registry serves.
// The SDK signed in through the Renren app or a Renren web page; neither is reachable where this
// stand-in runs, so every sign-in ends in LoginListener.onLoginCanceled and no token is kept.
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The app's handle on Renren sign-in; one per process. */
public class RennClient {

    /** Receives the end of a sign-in, on the main thread. */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }

    private static RennClient instance;

    private LoginListener loginListener;
    private AccessToken accessToken;
    private Long uid;

    private RennClient() {
    }

    public static synchronized RennClient getInstance(Context context) {
        if (instance == null) {
            instance = new RennClient();
        }
        return instance;
    }

    public void init(String appId, String apiKey, String secretKey) {
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void login(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onLoginCanceled();
                }
            }
        });
    }

    /** The token of the signed-in user, or null. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The signed-in user's id, or null. */
    public Long getUid() {
        return uid;
    }

    /** Forgets the signed-in user and token. */
    public void logout() {
        accessToken = null;
        uid = null;
    }
}
