/*
 * Loads app settings once at startup and serves them through static getters. init stores the
 * Application and runs loadConfig, which reads a JSON asset named appcfg, then JSON extra data
 * read from the installed APK path, then the package's version name; the APK value of fromId
 * overrides the asset's. Each step swallows its own failure, so a missing source leaves the
 * earlier value or the field default in place. Every getter relies on init having run first,
 * because readAssetFile and getAppId dereference sApplication.
 */
package com.meltavex.teach.teacher.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.meltavex.android.lib.ext.apkextra.base.ApkExtraUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 解析本地配置的工具类：assets 中的 appcfg 与 apk 附加信息
 */
public final class AppConfig {
    private static Application sApplication;
    private static String version = "";
    private static int versionCode = 0;
    private static int fromId;
    private static JSONObject appConfigJson = null;
    private static JSONObject apkExtraJson = null;

    static void init(Application app) {
        sApplication = app;
        loadConfig();
    }

    /**
     * 读取assets文件内的内容
     *
     * @param fileName 文件名
     * @return 文件内容
     * @throws IOException 读取文件时的IO错误
     */
    private static String readAssetFile(String fileName) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        InputStream is = sApplication.getAssets().open(fileName);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            while ((len = is.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            is.close();
        }
    }

    /**
     * Parses a string resource as a decimal int; non-numeric text throws NumberFormatException to
     * the caller.
     */
    public static int getAppId() {
        // 应用 id 的字符串资源
        return Integer.parseInt(sApplication.getApplicationContext().getResources().getString(2131427449));
    }

    public static int getFromId() {
        return fromId;
    }

    public static String getVersion() {
        return version;
    }

    /**
     * 是否调试模式
     */
    public static Boolean isDebugMode() {
        return false;
    }

    /**
     * 获取编译信息
     */
    public static String getBuildInfo() {
        return "";
    }

    /**
     * 读取配置文件
     */
    private static void loadConfig() {
        try {
            appConfigJson = new JSONObject(readAssetFile("appcfg"));
            fromId = appConfigJson.getInt("fromId");
        } catch (Exception e) {
        }

        try {
            apkExtraJson = ApkExtraUtils.readExtraJson(sApplication.getPackageResourcePath());
            if (apkExtraJson != null) {
                // Runs only after the asset step, so a fromId here replaces the asset's; if the
                // key is absent, getInt throws and the asset value is kept.
                fromId = apkExtraJson.getInt("fromId");
            }
        } catch (Exception e) {
        }

        try {
            version = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0).versionName;
            versionCode = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
