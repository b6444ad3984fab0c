/*
 * Stores the signed-in user's profile and session values in a SharedPreferences file named
 * "user_info", and hands out one shared instance through getInstance. The constructor calls init
 * with the application object, which opens the file and creates one Editor that every setter
 * reuses. Each getter and setter looks up its key as a string resource through AppInfo's context.
 * A getter and its setter therefore read and write the same entry only while they pass the same
 * resource id. Setters commit at once, and clearUserInfo writes reset values through those
 * setters.
 */
package com.meltavex.teach.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.app.TeachApplication;

public class UserInfoManager {

    /**
     * Application context taken from the context passed to init; the preferences file is opened
     * through it.
     */
    private Context mContext;

    private SharedPreferences preferences;

    /**
     * Single Editor shared by every setter, which calls commit right after its put.
     */
    private SharedPreferences.Editor editor;

    /**
     * Package-private, so instances come from the holder; the file is opened during construction,
     * so TeachApplication.getInstance() must already return a non-null context by then.
     */
    UserInfoManager() {
        init(TeachApplication.getInstance());
    }

    /**
     * Returns the holder's instance, which the JVM builds once on the first call.
     */
    public static UserInfoManager getInstance() {
        return UserInfoManager$SettingManagerHolder.instance;
    }

    /**
     * 请不要随便清用户信息
     */
    public void clearUserInfo() {
        // Each setter below commits on its own, so this performs one write per field. Where a
        // getter exists, the reset value equals its default: getUserType and getLoginStatus read
        // -1, getUserId and getUserGender read 0, and the string getters read "". Sync time and
        // unread count are not reset.
        setUserId(0L);
        setAccountName("");
        setAuthToken("");
        setUserType(-1);
        setLoginStatus(-1);
        setUserName("");
        setUserLocation("");

        setUserRealName("");
        setUserNickname("");
        setUserEmail("");
        setUserHeadUrl("");
        setUserBirthday("");
        setUserCity("");
        setUserSecret("");
        setUserPhone("");
        setUserGender(0);
    }

    /** 获取同步时间 **/
    public long getSyncTime() {
        // Returns -1 when no sync time has been stored.
        return this.preferences.getLong(AppInfo.getContext().getString(2131428008), -1L);
    }

    public String getAccountName() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428465), "");
    }

    public String getAuthToken() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428470), "");
    }

    public int getUserType() {
        return this.preferences.getInt(AppInfo.getContext().getString(2131428468), -1);
    }

    public int getLoginStatus() {
        return this.preferences.getInt(AppInfo.getContext().getString(2131428456), -1);
    }

    public String getUserPhone() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428460), "");
    }

    public String getUserCity() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428469), "");
    }

    public int getUserGender() {
        // Returns 0 when absent, the same value clearUserInfo writes.
        return this.preferences.getInt(AppInfo.getContext().getString(2131428464), 0);
    }

    public String getUserLocation() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428467), "");
    }
    /**
     * Same key resource as getUserId, which reads 0 when the entry is absent.
     */
    public void setUserId(long value) {
        this.editor.putLong(AppInfo.getContext().getString(2131428458), value).commit();
    }

    public void setSyncTime(long value) {
        this.editor.putLong(AppInfo.getContext().getString(2131428008), value).commit();
    }

    public void setUserType(int value) {
        this.editor.putInt(AppInfo.getContext().getString(2131428468), value).commit();
    }

    public void setLoginStatus(int value) {
        this.editor.putInt(AppInfo.getContext().getString(2131428456), value).commit();
    }

    public void setUserGender(int value) {
        this.editor.putInt(AppInfo.getContext().getString(2131428464), value).commit();
    }

    public void setUnreadCount(int value) {
        this.editor.putInt(AppInfo.getContext().getString(2131428459), value).commit();
    }

    public void setAccountName(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428465), value).commit();
    }

    public void setAuthToken(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428470), value).commit();
    }

    public void setUserSecret(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428466), value).commit();
    }

    public void setUserPhone(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428460), value).commit();
    }

    public void setUserRealName(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428462), value).commit();
    }

    public void setUserNickname(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428472), value).commit();
    }

    public void setUserEmail(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428461), value).commit();
    }

    public void setUserBirthday(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428471), value).commit();
    }

    public void setUserCity(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428469), value).commit();
    }

    public void setUserLocation(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428467), value).commit();
    }
    public String getUserHeadUrl() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428457), "");
    }

    public void setUserHeadUrl(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428457), value).commit();
    }

    public long getUserId() {
        return this.preferences.getLong(AppInfo.getContext().getString(2131428458), 0L);
    }
    public String getUserName() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428463), "");
    }

    public void setUserName(String value) {
        this.editor.putString(AppInfo.getContext().getString(2131428463), value).commit();
    }
    public String getUserSecret() {
        return this.preferences.getString(AppInfo.getContext().getString(2131428466), "");
    }
    /**
     * Can be called again to reopen the file and replace the editor. With a null context, mContext
     * keeps its earlier value, so the first call needs a non-null one.
     */
    public void init(Context context) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }

        int mode = Context.MODE_PRIVATE;
        // From API 9 onward, MODE_MULTI_PROCESS makes the file be re-read when
        // another process has changed it.
        if (Build.VERSION.SDK_INT > 8) {
            mode = Context.MODE_MULTI_PROCESS;
        }
        this.preferences = mContext.getSharedPreferences("user_info",
                mode);
        // Created once here and kept; setters never create their own editor.
        this.editor = preferences.edit();
    }

}
