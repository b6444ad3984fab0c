/*
 * Stores app settings in the SharedPreferences file "setting" through a lazily created singleton.
 * Most keys are built by putting a fixed suffix or a string resource after either the current user
 * id from UserInfo.getUserId2, so each account keeps its own values, or AppConfig.getVersion, so
 * the value starts over when the version changes. Getters return a default when a key is absent.
 * Each setter writes through the one shared editor and calls commit, which writes synchronously
 * before returning.
 */
package com.meltavex.teach.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.json.JsonObject;

/**
 * 记录配置
 * 
 * 
 */
public class SettingManager {
    /**
     * Application context set by init; needed to resolve the key parts that come from string
     * resources.
     */
    private Context mContext;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    static class SettingManagerHolder {
        final static SettingManager instance = new SettingManager();

        private SettingManagerHolder() {
        }
    }

    SettingManager() {
        init(TeachApplication.getInstance());
    }

    public static SettingManager getInstance() {
        return SettingManagerHolder.instance;
    }

    public boolean isFirstActivation() {
        return prefs.getBoolean(AppConfig.getVersion() + "isFristActivation",
                false);
    }

    public long getTalkExpireTime() {
        // Key example: with user id 42 this reads "42talk_expire_time", so each account has its
        // own value; a missing key reads 0.
        return prefs.getLong(
                UserInfo.getInstance().getUserId2() + "talk_expire_time", 0L);
    }

    public String getTalkIp() {
        return prefs.getString(
                UserInfo.getInstance().getUserId2() + "talk_ip", "");
    }

    public boolean isAddToken() {
        return prefs.getBoolean(
                UserInfo.getInstance().getUserId2() + "_is_add_token", false);
    }

    public long getLastLoginTime() {
        // The part of the key after the user id comes from a string resource, so changing that
        // resource text leaves earlier stored values unread.
        return prefs.getLong(UserInfo.getInstance().getUserId2()
                + mContext.getString(R.string.last_login_time), 0L);
    }

    public long getLastSyncTime() {
        return prefs.getLong(UserInfo.getInstance().getUserId2()
                + mContext.getString(R.string.last_sync_time), 0L);
    }

    public String getForceUpgradeInfo() {
        return prefs.getString(AppConfig.getVersion()
                + "_force_upgrade_info", "");
    }

    public long getLastSuggestInfoTime() {
        return prefs.getLong(AppConfig.getVersion()
                + "_last_show_suggest_info_time", 0L);
    }

    public boolean isShowGuide() {
        return prefs.getBoolean(UserInfo.getInstance().getUserId2()
                + mContext.getString(R.string.show_guide), false);
    }

    public String getPasswordOperationFlag() {
        return prefs.getString(
                UserInfo.getInstance().getUserId2()
                        + "_password_opration_flag", "");

    }

    /**
     * Returns null when nothing is stored for this user; otherwise parses the stored JSON text.
     */
    public JsonObject getHomeInfo() {
        String homeInfo = prefs.getString(
                UserInfo.getInstance().getUserId2() + "_home_info", "");

        if (TextUtils.isEmpty(homeInfo)) {
            return null;
        }

        return JsonObject.parse(homeInfo);
    }

    /**
     * Writes false under the same key that isFirstEditLocation reads with a default of true, so
     * after the first call it returns false for this user.
     */
    public void markFirstEditLocationDone() {
        editor.putBoolean(
                UserInfo.getInstance().getUserId2() + "_is_first_edit_location",
                false).commit();
    }

    public boolean isFirstEditLocation() {
        return prefs.getBoolean(
                UserInfo.getInstance().getUserId2() + "_is_first_edit_location",
                true);
    }

    public void setTalkExpireTime(Long timestamp) {
        editor.putLong(
                UserInfo.getInstance().getUserId2() + "talk_expire_time",
                timestamp).commit();
    }

    public void setLastLoginTime(long value) {
        editor.putLong(
                UserInfo.getInstance().getUserId2()
                        + mContext.getString(R.string.last_login_time), value)
                .commit();
    }

    public void setLastSyncTime(long value) {
        editor.putLong(
                UserInfo.getInstance().getUserId2()
                        + mContext.getString(R.string.last_sync_time), value)
                .commit();
    }

    public void setLastSuggestInfoTime(long value) {
        editor.putLong(AppConfig.getVersion()
                + "_last_show_suggest_info_time", value).commit();
    }

    public void setFirstActivation(boolean value) {
        editor.putBoolean(AppConfig.getVersion() + "isFristActivation", value)
                .commit();
    }

    public void setAddToken(boolean value) {
        editor.putBoolean(UserInfo.getInstance().getUserId2()
                + "_is_add_token", value).commit();
    }

    public void setShowGuide(boolean value) {
        editor.putBoolean(UserInfo.getInstance().getUserId2()
                + mContext.getString(R.string.show_guide), value).commit();
    }

    /**
     * Keys are prefixed with the R.string.setting text and not with a user id, so these values are
     * shared across accounts; absent keys read as 0.
     */
    public int getIntSetting(String key) {
        return prefs.getInt(mContext.getString(R.string.setting) + key, 0);
    }

    public void setTalkIp(String ip) {
        editor.putString(UserInfo.getInstance().getUserId2() + "talk_ip", ip)
                .commit();
    }

    public String getSelectedAlbumName(String defaultValue) {
        return prefs.getString(
                UserInfo.getInstance().getUserId2() + "_selected_album_name",
                defaultValue);
    }

    public void setSelectedAlbumName(String value) {
        editor.putString(
                UserInfo.getInstance().getUserId2() + "_selected_album_name",
                value).commit();
    }

    public void setForceUpgradeInfo(String value) {
        editor.putString(AppConfig.getVersion()
                + "_force_upgrade_info", value).commit();
    }

    public void setPasswordOperationFlag(String value) {
        editor.putString(
                UserInfo.getInstance().getUserId2()
                        + "_password_opration_flag", value).commit();

    }

    public void setHomeInfo(String value) {
        editor.putString(UserInfo.getInstance().getUserId2() + "_home_info",
                value).commit();
    }

    public void putIntSetting(String key, int value) {
        editor.putInt(mContext.getString(R.string.setting) + key, value)
                .commit();
    }

    /**
     * The token key has no user or version prefix, so one token is kept for the whole app.
     */
    public String getToken() {
        return prefs.getString(mContext.getString(R.string.token), "");
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context rather than the one passed in, so an activity passed
            // here is not retained by the singleton.
            mContext = context.getApplicationContext();
        }

        int mode = Context.MODE_PRIVATE;

        // Above API level 8 MODE_MULTI_PROCESS is requested, so the file is reloaded when another
        // process has changed it.
        if (android.os.Build.VERSION.SDK_INT > 8) {
            mode = Context.MODE_MULTI_PROCESS;
        }

        this.prefs = mContext.getSharedPreferences("setting", mode);
        // One editor is created here and reused by every setter.
        this.editor = prefs.edit();
    }

    public void setToken(String value) {
        editor.putString(mContext.getString(R.string.token), value).commit();
    }

}
