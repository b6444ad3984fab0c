// Stands in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
// The SDK signed in through the QQ app, or a QQ web page when the app is missing. Neither is
// reachable where this stand-in runs, so every sign-in ends in IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The app's handle on QQ sign-in for one app id. */
public class Tencent {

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
                listener.onError(new UiError(-1, "QQ sign-in is not available on this device", null));
            }
        });
        return 0;
    }

    /** Forgets the session the SDK kept from the last sign-in; there is none here. */
    public void logout(Context context) {
    }
}
