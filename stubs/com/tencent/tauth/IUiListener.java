// Stands in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

/** Receives the end of a QQ sign-in, on the main thread. */
public interface IUiListener {

    /** response is an org.json.JSONObject holding access_token, openid and expires_in. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
