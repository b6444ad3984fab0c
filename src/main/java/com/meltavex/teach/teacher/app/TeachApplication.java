/*
 * Application subclass that wires up process-wide services. attachBaseContext loads AppConfig and
 * AppInfo first; onCreate then publishes the static instance and a main-thread Handler, registers
 * crash metadata, and initialises networking, the web service, the chat layer and the map SDK in
 * that order. The local database is opened only for a logged-in user, because DBConfig throws when
 * no positive user id exists.
 */
package com.meltavex.teach.teacher.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.baidu.mapapi.SDKInitializer;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.CrashInfoInterface;
import com.meltavex.newnet.HttpManager;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.chat.TalkConfig;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;

public class TeachApplication extends Application {
    public static boolean sDebug = false;

    public static TeachApplication instance;

    private static Handler mainHandler = null;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private CrashInfoInterface createCrashInfo() {
        return new CrashInfoInterface() {
            @Override
            public String getCrashTitle() {
                return Methods.getCrashFileName();
            }

            @Override
            public String getCrashDetail() {
                StringBuilder detailBuilder = new StringBuilder();
                // Crash detail is one line such as "fragment=X, buildInfo=, fromId=5"; buildInfo
                // is empty because AppConfig.getBuildInfo returns "".
                detailBuilder.append("fragment").append("=").append(BaseFragmentActivity.lastAttachedFragmentName);
                detailBuilder.append(", ");
                detailBuilder.append("buildInfo").append("=").append(AppConfig.getBuildInfo());
                detailBuilder.append(", ");
                detailBuilder.append("fromId").append("=").append(AppConfig.getFromId());
                return detailBuilder.toString();
            }
        };
    }

    public static TeachApplication getInstance() {
        return instance;
    }

    /**
     * AppConfig and AppInfo are ready once the base context is attached, before the receivers
     * declared in the manifest are created (PullUnloginNotificationReceiver reads AppInfo's
     * context when its class loads).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppConfig.init(this);
        AppInfo.init(this, AppConfig.isDebugMode());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before TalkConfig.init2, which may call connectTalk and so read getInstance().
        instance = this;

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        AppInfo.setCrashInfo(createCrashInfo());

        HttpManager.init(this);
        //初始化websevice
        ServiceProvider.init(this);
        TalkConfig.getInstance().init2(this);
        // 初始化百度地图
        SDKInitializer.initialize(this);
        if (UserInfo.getInstance().isLogin()) {
            // Skipped when logged out, since DBConfig.getDbName throws without a positive user id.
            ActiveAndroid.initialize(DBConfig.createConfiguration(this), true);
        }

        Methods.getStatusBarHeight(instance);
    }
}
