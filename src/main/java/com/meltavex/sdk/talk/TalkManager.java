/*
 * Holds the chat SDK's process-wide state in a single enum instance: the host Application, app
 * identifiers set by initAppInfo, and the signed-in user set by initUserInfo. initUserInfo also
 * initializes the database on the DB event thread and then broadcasts TALK_INIT_SUCCESS_ACTION.
 * startTalkConnection starts ConnectionManager and listens for connectivity changes to restart it
 * while user info is complete; stopTalkConnection reverses this and clears user state and pending
 * handler messages. Static helpers build a client-info string and send broadcasts through the
 * stored Application, so a context must be set before any of them runs.
 */
package com.meltavex.sdk.talk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import client.net.ProtocolFactory;

import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.orm.ActiveAndroid;
import com.meltavex.sdk.talk.eventhandler.EventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.sdk.talk.messagecenter.Utils;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.sdk.talk.utils.T;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The single enum constant gives one instance per process, reached everywhere as
 * TalkManager.INSTANCE.
 */
public enum TalkManager {
    INSTANCE;

    public static final String PREFERENCE_TAG_MESSAGE_UPGRADED = "message_upgraded";

    //重新加载，Extra是MessageHistory
    public static final String RELOAD_MESSAGE = "com.meet.right.reload_message";
    public static final String MESSAGE_HISTORY = "message_history";

    /**
     * Set by initAppInfo, initUserInfo (only when non-null) or setContext; most methods and
     * TalkIntentAction's static fields read it through getContext.
     */
    private Application mApplication;

    private int mAppId = 0;
    private int mFromId = 0;
    private int mTalkV = 0;
    private int mBusinessType = 0;
    private String mVersionName;
    /**
     * A value of 0 means no user; getUserId may fill it lazily from preferences.
     */
    private long mUserId = 0;
    private String mUserName;
    private String mUserHeadUrl;
    private String mUserSecret;
    
    /**
     * Static, written by initUserInfo and read by getLoginType.
     */
    public static boolean sIsManualLogin = false;

    /**
     * Registered for connectivity changes in startTalkConnection; it restarts the connection only
     * when context, a positive uid and a non-empty name are all present.
     */
    private BroadcastReceiver autoReconnectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasUserInfoInited()) {
                ConnectionManager.start();
            }
        }

    };

    /**
     * Called last by stopTalkConnection. After it runs, isLogout returns true, but getUserId can
     * still reload a uid saved in preferences.
     */
    private void destory() {
        ActiveAndroid.dispose();
        mUserId = 0;
        mUserName = "";
        mUserSecret = "";
        mUserHeadUrl = "";
        // A null token removes every pending callback and message on the EventHandlerThread
        // handler, discarding queued events of all types.
        EventHandlerThread.INSTANCE.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills a template by replacing placeholder words with live values, after first turning commas
     * into semicolons. For example, the template "net,os" on Wi-Fi with SDK level 23 becomes
     * "net;os", then "wifi;os", then "wifi;Android-23".
     */
    public static String getClientInfoInLine(String clientInfo) {
        TelephonyManager mTm = (TelephonyManager) INSTANCE.getContext().getSystemService(Context.TELEPHONY_SERVICE);    
        
        clientInfo = clientInfo.replaceAll(",", ";");
        String netType = INSTANCE.getNetworkEnv2();
        String netVer = INSTANCE.getVersionName();
        String deviceType = Build.MODEL;
        String ip = getIP();
        String mac = getLocalMacAddress();
        // A null MAC or device id becomes an empty string, because String.replace rejects a null
        // replacement.
        if (mac == null) {
            mac = "";
        }
        String deviceId = mTm.getDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }
        String screen = getScreen();
        String os = "Android-" + Build.VERSION.SDK_INT;

        clientInfo = clientInfo.replace("net", netType).replace("ver", netVer).replace("model",
                deviceType).replace("ip", ip).replace("mac", mac).replace("uniqid", deviceId)
                .replace("screen", screen).replace("os", os);
        return clientInfo;
    }
    
    /**
     * Returns the first address that is neither loopback nor link-local. It returns a single space
     * when the network check fails, when no address qualifies, or on SocketException.
     */
    private static String getIP(){
        if (!Utils.isNetworkWell()) {
            return " ";
        }
        try {
            for (Enumeration<NetworkInterface> enNetI = 
                NetworkInterface.getNetworkInterfaces(); 
                enNetI.hasMoreElements(); ) {  
                NetworkInterface netI = enNetI.nextElement(); 
                for (Enumeration<InetAddress> enumIpAddr = 
                     netI.getInetAddresses(); enumIpAddr.hasMoreElements();) {  
                    InetAddress inetAddress = enumIpAddr.nextElement();  
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {  
                        continue;
                    }  
                    String hostAddress = inetAddress.getHostAddress();
                    if (TextUtils.isEmpty(hostAddress)) continue;
                    return hostAddress;
                }  
            } 
        } catch (SocketException e) {
        }
        return " ";
    }

    /**
     * get local wifi macaddress
     */
    public static String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) INSTANCE.getContext().getSystemService(
                Context.WIFI_SERVICE);

        // Returned unchanged when there is no Wi-Fi service or no connection info; getMacAddress
        // itself may return null, which getClientInfoInLine maps to "".
        String macAddress = "000000";
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                macAddress = info.getMacAddress();
            }
        }
        return macAddress;

    }

    /**
     * getLoginType 1:自动登录 2:手动登录
     */
    public static String getLoginType() {
        // For example, after a manual login this yields " login_type='2' ", including the
        // surrounding spaces.
        return String.format(" login_type='%s' ", sIsManualLogin ? "2" : "1");
    }

    /**
     * Returns "" with no active network, "1" for Wi-Fi, and "3" when the extra info starts with
     * "3g" or equals one of the two listed names; any other mobile network gives "2".
     */
    private String getNetworkEnv() {
        String env = "";
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            env = "";
        } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            // WiFi
            env = "1";
        } else {
            String extra = ni.getExtraInfo();
            if ((extra != null && extra.startsWith("3g")) || "cmtds".equals(extra) || "cmlap".equals(extra)) {
                // 3G
                env = "3";
            } else {
                // 2G
                env = "2";
            }
        }
        return env;
    }
    
    /**
     * Same classification as getNetworkEnv, but returns "wifi", "3g" or "2g"; getClientInfoInLine
     * uses it for the "net" placeholder.
     */
    private String getNetworkEnv2() {
        String env = "";
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            env = "";
        } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            // WiFi
            env = "wifi";
        } else {
            String extra = ni.getExtraInfo();
            if ((extra != null && extra.startsWith("3g")) || "cmtds".equals(extra) || "cmlap".equals(extra)) {
                // 3G
                env = "3g";
            } else {
                // 2G
                env = "2g";
            }
        }
        return env;
    }

    public static String getScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) INSTANCE.getContext().
                getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Width then height in pixels, for example "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getString(int resId, Object... formatArgs) {
        return INSTANCE.getContext().getString(resId, formatArgs);
    }

    final boolean hasUserInfoInited() {
        // getUserId here may load the uid from preferences as a side effect.
        return getContext() != null && getUserId() > 0 && !TextUtils.isEmpty(getUserName());
    }

    /**
     * For example, passing "12" and "34" sends the extra "12,34"; passing no ids sends "".
     */
    public static void sendUnknownUserBroadcase(String... ids) {
        Intent intent = new Intent(TalkIntentAction.TALK_QUERY_UNKNOWN_USER_ACTION);
        intent.putExtra(
                TalkIntentAction.EXTRA_UNKNOWN_USER_UIDS, TextUtils.join(",", ids));
        INSTANCE.getContext().sendBroadcast(intent);
    }


    public int getAppId() {
        return mAppId;
    }

    public int getBusinessType() {
        return mBusinessType;
    }
    
    public Application getContext() {
        return mApplication;
    }

    public int getFromId() {
        return mFromId;
    }

    public int getTalkV() {
        return mTalkV;
    }

    public String getUserHeadUrl() {
        return mUserHeadUrl;
    }
    
    /**
     * Static cache created on the first getUserId call that has to fall back to stored data.
     */
    private static SharedPreferences pref = null;

    public long getUserId() {
        // A positive cached id is returned directly. Otherwise the "uid" string is read from
        // preferences and parsed; parseLong throws on a non-numeric value. This fallback needs
        // mApplication to be set.
        if (mUserId > 0) {
            return mUserId;
        }
        if (pref == null) {
            pref = mApplication.getSharedPreferences("sdk_token_android", Context.MODE_APPEND);
        }
        String uid = pref.getString("uid", null);
        if (!TextUtils.isEmpty(uid)) {
            mUserId = Long.parseLong(uid);
        }
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }
    
    public String getUserSecret() {
        return mUserSecret;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void initAppInfo(Application context, final int appId, final int fromId,
            final String versionName, int talkV, int businessType) {
        // A null context keeps the previously stored Application, while the other fields are
        // always overwritten.
        if (context != null) {
            mApplication = context;
        }
        mAppId = appId;
        mFromId = fromId;
        mVersionName = versionName;
        mTalkV = talkV;
        mBusinessType = businessType;
    }

    public void initUserInfo(Application context, final String name, long uid, final String secret,
            final String headUrl) {
        initUserInfo(context, name, uid, secret, false, headUrl);
    }
    /**
     * With uid 0 it logs an exception and changes nothing else. Otherwise it stores the user
     * fields first, then initializes the database on the DB request thread, and finally broadcasts
     * TALK_INIT_SUCCESS_ACTION on the UI thread. A negative uid is accepted here, but
     * hasUserInfoInited will then return false.
     */
    public void initUserInfo(final Application context, final String name, long uid, final String secret, 
            boolean isManualLogin, final String headUrl) {
        if (context != null) {
            mApplication = context;
        }

        T.v("init TalkManager UserInfo, name:%s, uid:%d", name, uid);
        if (uid == 0) {
            T.exception(new Exception("uid is zero!!!!!!!"));
        } else {
            mUserId = uid;
            mUserName = name;
            mUserSecret = secret;
            mUserHeadUrl = headUrl;

            sIsManualLogin = isManualLogin;
            DBEvent.sendDbRequest(new SampleDBUIRequest() {
                @Override
                public void dbOperation() {
                    // Runs inside dbOperation, so database setup happens on the DB event thread
                    // rather than the caller's thread.
                    ActiveAndroid.initialize(context, BuildConfig.DEBUG);
                }

                @Override
                public void onDbOperationFinishInUI() {
                    Log.d("TalkManager","onDbOperationFinishInUI");
                    Intent intent = new Intent();
                    // Receivers of TALK_INIT_SUCCESS_ACTION get this boolean extra set to true.
                    intent.putExtra("talk_initial", true);
                    intent.setAction(TalkIntentAction.TALK_INIT_SUCCESS_ACTION);
                    TalkManager.INSTANCE.getContext().sendBroadcast(intent);
                    
                }
            });
        }
    }

    public boolean isLogout() {
        Log.v("asmlogAutostart","isLogout");
        // Reads the field directly rather than calling getUserId, so a uid saved only in
        // preferences counts as logged out until getUserId runs.
        return mUserId <= 0;
    }

    public void onAppFore() {
        ConnectionManager.onAppFore();
    }

    public void onUpdate(final MessageSource src, long iid) {
        switch (src) {
            default:
                break;
        }
    }

    public void reloadMessageBroadcast(MessageHistory msg) {
        Intent intent = new Intent(RELOAD_MESSAGE);
        intent.putExtra(MESSAGE_HISTORY, msg);
        // Requires mApplication to be set; a null value here throws NullPointerException.
        mApplication.sendBroadcast(intent);
    }

    private TalkManager() {
        
    }

    public void setContext(Application context) {
        mApplication = context;
    }

    public void setUserHeadUrl(String url) {
        mUserHeadUrl = url;
    }

    public void setUserName(String name) {
        mUserName = name;
    }

    /**
     * The connection starts even without an Application, but then no receiver is registered and
     * connectivity changes trigger no restart.
     */
    public void startTalkConnection() {
        ConnectionManager.start();
        if (mApplication != null) {
            mApplication.registerReceiver(autoReconnectReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void stopTalkConnection() {
        ConnectionManager.stop();
        // Unregistering a receiver that was never registered throws; that exception is ignored so
        // the cleanup steps below still run.
        try {
            if (mApplication != null) {
                mApplication.unregisterReceiver(autoReconnectReceiver);
            }
        } catch(Exception ex) {

        }
        // Runs after the connection stops and the receiver is gone, so no reconnect can begin
        // while user state is being cleared.
        MessageModel.clearSendingHashMap();
        destory();
    }
}
