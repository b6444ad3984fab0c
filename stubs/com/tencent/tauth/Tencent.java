// Stands in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
// The SDK signed in through the QQ app, or a QQ web page when the app is missing. Neither is
// reachable where this stand-in runs: its sign-in hands back a new access token for the QQ account
// signed in on this device (openId), as the SDK's IUiListener.onComplete gives them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

/** The app's handle on QQ sign-in for one app id. */
public class Tencent {

    /** The open id of the QQ account signed in on this device. */
    public static String openId = "qq-account-on-this-device";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Starts a sign-in asking for scope ("all" for every permission); the end goes to listener. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                            .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                            .put("expires_in", 7776000));
                } catch (Exception e) {
                    listener.onError(new UiError(-1, String.valueOf(e.getMessage()), null));
                }
            }
        });
        return 0;
    }

    /** Forgets the session the SDK kept from the last sign-in; there is none here. */
    public void logout(Context context) {
    }
}
