package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.android.utils.Variables.AccessTokenType;
import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.login.CompleteUserInfoFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 第三方应用授权登录 (WeChat, QQ, Renren).
 *
 * authLogin gets an access token and open id from the provider, keeps them, and asks the server
 * (/loginByThirdParty) for the teacher account bound to them. A bound account is signed in the way
 * SignInFragment signs in by phone; an unbound one goes to BindPhoneNumberForThirdPartyFragment,
 * which registers or binds a phone for it. Both screens are opened for SignInFragment's request
 * code 43978, whose result SignInFragment turns into the signed-in main screen.
 *
 * A provider that fails or is cancelled is reported to the caller's handler (what 2: failed, 3:
 * cancelled); the handler then calls logout2, which drops the kept token so the next try asks the
 * provider again.
 */
public class ThirdPartyAuthLoginManager {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String RENREN_APP_ID = "YOUR_RENREN_APP_ID";
    private static final String RENREN_API_KEY = "YOUR_RENREN_API_KEY";
    private static final String RENREN_SECRET_KEY = "YOUR_RENREN_SECRET_KEY";

    /** Where the last provider token and open id are kept, per AccessTokenType name. */
    private static final String PREFS_NAME = "third_party_auth";
    private static final String KEY_ACCESS_TOKEN = "_access_token";
    private static final String KEY_OPEN_ID = "_open_id";

    private static ThirdPartyAuthLoginManager instance;

    private ThirdPartyAuthLoginManager() {
    }

    public static synchronized ThirdPartyAuthLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyAuthLoginManager();
        }
        return instance;
    }

    /**
     * Signs in with the provider's account.
     *
     * @param hostFragment the sign-in screen; the next screens report to its onActivityResult
     * @param type         WEIXIN, QQ or RENREN
     * @param handler      gets what 2 when the provider fails and 3 when the user cancels there
     * @param forceAuth    true asks the provider again even when a token of this provider is kept
     * @param code         WEIXIN only: the authorization code the WeChat app returned
     */
    public void authLogin(final Fragment hostFragment, final AccessTokenType type, final Handler handler,
                          boolean forceAuth, String code) {
        final Activity activity = hostFragment.getActivity();
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String keptToken = prefs.getString(type.name() + KEY_ACCESS_TOKEN, "");
        if (!forceAuth && !TextUtils.isEmpty(keptToken)) {
            loginByThirdParty(hostFragment, type, keptToken, prefs.getString(type.name() + KEY_OPEN_ID, ""));
            return;
        }

        switch (type) {
            case WEIXIN:
                if (TextUtils.isEmpty(code)) {
                    handler.obtainMessage(2).sendToTarget();
                    break;
                }
                // The WeChat app only hands back a code; the token and open id come from WeChat's
                // oauth2 endpoint.
                ServiceProvider.requestWeixinAccessToken(new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        if (response instanceof JsonObject
                                && !TextUtils.isEmpty(((JsonObject) response).getString("access_token"))) {
                            JsonObject json = (JsonObject) response;
                            onAuthorized(hostFragment, type, json.getString("access_token"), json.getString("openid"));
                        } else {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                }, code);
                break;
            case QQ:
                Tencent.createInstance(QQ_APP_ID, activity).login(activity, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject json = (JSONObject) response;
                        String token = json.optString("access_token");
                        if (TextUtils.isEmpty(token)) {
                            handler.obtainMessage(2).sendToTarget();
                        } else {
                            onAuthorized(hostFragment, type, token, json.optString("openid"));
                        }
                    }

                    @Override
                    public void onError(UiError error) {
                        handler.obtainMessage(2).sendToTarget();
                    }

                    @Override
                    public void onCancel() {
                        handler.obtainMessage(3).sendToTarget();
                    }
                });
                break;
            case RENREN:
                final RennClient rennClient = RennClient.getInstance(activity);
                rennClient.init(RENREN_APP_ID, RENREN_API_KEY, RENREN_SECRET_KEY);
                rennClient.setLoginListener(new RennClient.LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        AccessToken token = rennClient.getAccessToken();
                        if (token == null || TextUtils.isEmpty(token.accessToken)) {
                            handler.obtainMessage(2).sendToTarget();
                        } else {
                            onAuthorized(hostFragment, type, token.accessToken, String.valueOf(rennClient.getUid()));
                        }
                    }

                    @Override
                    public void onLoginCanceled() {
                        handler.obtainMessage(3).sendToTarget();
                    }
                });
                rennClient.login(activity);
                break;
            default:
                // No sign-in with the other providers.
                handler.obtainMessage(2).sendToTarget();
                break;
        }
    }

    /**
     * Drops the kept provider tokens and the providers' own sessions, so the next authLogin asks
     * the provider again. Called on logout, when a third-party sign-in fails or is abandoned.
     */
    public void logout2(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        Tencent.createInstance(QQ_APP_ID, context).logout(context);
        RennClient.getInstance(context).logout();
    }

    final void onAuthorized(Fragment hostFragment, AccessTokenType type, String accessToken, String openId) {
        AppInfo.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(type.name() + KEY_ACCESS_TOKEN, accessToken)
                .putString(type.name() + KEY_OPEN_ID, openId)
                .commit();
        loginByThirdParty(hostFragment, type, accessToken, openId);
    }

    /**
     * The server's login type is the AccessTokenType's position (RENREN 1, QQ 2, WEIXIN 4); the
     * identity is always teacher (2), as in every sign-in of this app.
     */
    final void loginByThirdParty(final Fragment hostFragment, final AccessTokenType type, final String accessToken,
                                 final String openId) {
        final int loginType = type.ordinal();
        ServiceProvider.loginByThirdParty(loginType, 2, accessToken, openId, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (!(response instanceof JsonObject)) {
                    return;
                }
                final JsonObject json = (JsonObject) response;
                if (!ServiceError.isSuccess(json)) {
                    // The error is already shown; the kept token did not sign in, so drop it.
                    logout2(AppInfo.getContext());
                    return;
                }
                AppInfo.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Methods.isFragmentActive(hostFragment)) {
                            onSignInResult(hostFragment, json, loginType, accessToken, openId);
                        }
                    }
                });
            }
        });
    }

    /**
     * data without userId: no teacher account is bound to this provider account yet, so a phone
     * number is bound (or registered) first. Otherwise the account is signed in; an incomplete
     * profile (isComplete other than 1) is completed first.
     */
    final void onSignInResult(Fragment hostFragment, JsonObject json, int loginType, String accessToken,
                              String openId) {
        JsonObject data = json.getJsonObject("data");
        if (data == null || !data.containsKey("userId")) {
            Bundle args = new Bundle();
            args.putInt("login_type", loginType);
            args.putString("refresh_token", accessToken);
            args.putString("open_id", openId);
            TerminalActivity.startFragmentForResult(hostFragment, BindPhoneNumberForThirdPartyFragment.class, args, 43978);
            return;
        }
        UserInfo.getInstance().setUserId(data.getNum("userId"));
        UserInfo.getInstance().setSessionId(data.getString("ticket"));
        // UDK is read from the top-level object, not from data, as in the other sign-ins.
        UserInfo.getInstance().setUserSecret(json.getString("UDK"));
        if (data.getNum("isComplete") == 1) {
            UserInfo.getInstance().setStatus(1);
            UserInfo.getInstance().initSession(AppInfo.getContext());
            FirstActivity.restart(hostFragment.getActivity());
        } else {
            UserInfo.getInstance().setStatus(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_get_profile", true);
            TerminalActivity.startFragmentForResult(hostFragment, CompleteUserInfoFragment.class, bundle, 43978);
        }
    }
}
