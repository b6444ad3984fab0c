// Stands in for the Renren SDK (com.renn.rennsdk), which no registry serves.
// The SDK signed in through the Renren app or a Renren web page; neither is reachable where this
// stand-in runs: its sign-in keeps a new access token for the Renren account signed in on this
// device (uid) and ends in LoginListener.onLoginSuccess.
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The app's handle on Renren sign-in; one per process. */
public class RennClient {

    /** Receives the end of a sign-in, on the main thread. */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }

    /** The id of the Renren account signed in on this device. */
    public static long deviceUid = 880001L;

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
                accessToken = new AccessToken();
                accessToken.accessToken = UUID.randomUUID().toString().replace("-", "");
                uid = deviceUid;
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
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
