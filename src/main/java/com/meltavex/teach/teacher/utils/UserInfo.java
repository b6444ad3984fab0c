/*
 * Keeps the logged-in user's profile as an in-memory cache in front of UserInfoManager, and drives
 * session start, profile refresh and logout. Each getter returns its field, reloading it from
 * UserInfoManager first while the field still holds its empty value (0, -1 or an empty string).
 * Each setter writes to UserInfoManager and then to the field, so both stay in step. isLogin is
 * derived from the status value, and refreshProfile, needsRefresh and ServiceError's kick-out
 * dialog all check it. logout stops the session services and ends with clear, which wipes both the
 * store and the fields.
 */
package com.meltavex.teach.teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.meltavex.teach.teacher.app.DBConfig;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.chat.TalkConfig;
import com.meltavex.teach.teacher.fragment.message.MessageCenterFragment;
import com.meltavex.teach.teacher.fragment.message.MessagesNotificationManager;
import com.meltavex.teach.teacher.fragment.otherappauthlogin.ThirdPartyAuthLoginManager;
import com.meltavex.teach.teacher.fragment.teacher.MineEvent;
import com.meltavex.teach.teacher.fragment.teacher.TeacherProfile;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;

import de.greenrobot.event.EventBus;

public class UserInfo {
	/**
	 * Holder idiom: the single instance is created on the first getInstance call.
	 */
	static class UserInfoHolder {
		final static UserInfo instance = new UserInfo();

		private UserInfoHolder() {
		}
	}
	
	/**
	 * Only setter-backed field that is never written to UserInfoManager; it lives in memory and
	 * clear resets it.
	 */
	private String password = "";
	private long userId = 0;
	/**
	 * Public, so code can read it directly and skip the lazy load in getTeacherId.
	 */
	public long teacherId = -1;
	private String userName = "";
	private String extraA = "";
	private String extraB = "";
	private String extraC = "";
	private String headUrl = "";
	private String remark = "";
	private String ticket = "";
	private int gender = -1;
	private int userRole;

	private String unusedText = "";

	private String sessionId = "";
	private String schoolName = "";
	private String schoolCode = "";
	private String userSecret = "";
	private String nickname = "";

	private int status = -1;
	private int groupId = 0;

	UserInfo() {
	}
	
	public static UserInfo getInstance() {
		return UserInfoHolder.instance;
	}
	
	/**
	 * While userId is 0 or less, every call reads UserInfoManager again, so in a logged-out state
	 * each call costs a lookup.
	 */
	public long getUserId2(){
	    if(userId <= 0){
	        userId = UserInfoManager.getInstance().getUserId();
	    }
		return userId;
	}
	
	/**
	 * teacherId is backed by UserInfoManager's sync-time value, the same value that setTeacherId
	 * writes and clear sets to -1.
	 */
	public long getTeacherId() {
	    if(teacherId <= -1){
	        teacherId = UserInfoManager.getInstance().getSyncTime();
        }
        return teacherId;
    }
	
	/**
	 * groupId is backed by UserInfoManager's user-gender value; 0 counts as not loaded.
	 */
	public int getGroupId(){
	    if(groupId == 0){
	        groupId = UserInfoManager.getInstance().getUserGender();
	    }
        return groupId;
    }
	
	public String getPassword() {
		return password;
	}

	public String getUserSecret2() {
	    if(TextUtils.isEmpty(userSecret)){
	        userSecret = UserInfoManager.getInstance().getUserSecret();
	    }
		return userSecret;
	}

	public String getTicket() {
	    if(TextUtils.isEmpty(ticket)){
	        ticket = UserInfoManager.getInstance().getAccountName();
	    }
		return ticket;
	}

	public String getSchoolName() {
	    if(TextUtils.isEmpty(schoolName)){
	        schoolName = UserInfoManager.getInstance().getUserLocation();
        }
		return schoolName;
	}

	public String getSessionId() {
	    if(TextUtils.isEmpty(sessionId)){
	        sessionId = UserInfoManager.getInstance().getAuthToken();
	    }
		return sessionId;
	}

    /**
     * status is backed by UserInfoManager's user-type value; isLogin treats 1 as logged in.
     */
    public int getStatus() {
        if(status == -1){
            status = UserInfoManager.getInstance().getUserType();
        }
        return status;
    }

	/**
	 * gender is backed by the login-status value in UserInfoManager; -1 counts as not loaded.
	 */
	public int getGender() {
	    if(gender == -1){
	        gender = UserInfoManager.getInstance().getLoginStatus();
	    }
		return gender;
	}

	public String getUserName2() {
	    if(TextUtils.isEmpty(userName)){
	        userName = UserInfoManager.getInstance().getUserName();
	    }
		return userName;
	}

	public String getNickname() {
	    if(TextUtils.isEmpty(nickname)){
	        nickname = UserInfoManager.getInstance().getUserPhone();
	    }
		return nickname;
	}

	public String getHeadUrl() {
	    if(TextUtils.isEmpty(headUrl)){
	        headUrl = UserInfoManager.getInstance().getUserHeadUrl();
	    }
		return headUrl;
	}

    public String getSchoolCode() {
        if (TextUtils.isEmpty(schoolCode)) {
            schoolCode = UserInfoManager.getInstance().getUserCity();
        }
        return schoolCode;
    }
	
	public void clear(){
	    // The store is cleared before the fields; sync time is set to -1, so getTeacherId reloads
	    // and returns -1 afterwards.
	    UserInfoManager.getInstance().clearUserInfo();
	    UserInfoManager.getInstance().setSyncTime(-1);
	    
	    userId = 0;
	    teacherId = -1;
	    userName = "";
	    extraA = "";
	    extraB = "";
	    extraC = "";
	    headUrl = "";
	    remark = "";
	    password = "";
	    ticket = "";
	    gender = -1;
	    unusedText = "";
	    sessionId = "";
	    userSecret = "";
	    schoolCode = "";
	    schoolName = "";
	    nickname = "";
	    status = -1;
	    groupId = 0;
	}
	
	public void refreshProfile(){
        // Does nothing when logged out. On success the reply's data is parsed into a
        // TeacherProfile, applied through updateProfile and cached to a JSON file; isSuccess shows
        // errors for failed replies.
        if (UserInfo.getInstance().isLogin()) {
            ServiceProvider.getTeacherProfileV4(UserInfo.getInstance().getUserId2(), new INetResponse() {

                @Override
                public void onResponse(INetRequest req, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject result = (JsonObject) response;
                        if (ServiceError.isSuccess(result)) {
                            JsonObject data = result.getJsonObject("data");
                            if (data != null) {
                                TeacherProfile profile = new TeacherProfile();
                                profile.readFromJson(data);
                                updateProfile(profile);
                                JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.userInfoType, data);
                            }

                        }

                    }
                }
            });
        }
	}
	
	 public boolean needsRefresh(){
	        if (UserInfo.getInstance().isLogin()) {
	            // 12 * 3600 * 1000 is 43,200,000 ms, or 12 hours, which fits in an int.
	            // updateProfile stamps the last login time, so a refresh restarts this window; a
	            // user with no stamp reads 0 and always needs a refresh.
	            if (System.currentTimeMillis() - SettingManager.getInstance().getLastLoginTime() > 12 * 3600 * 1000) {
	                return true;
	            }

	        }
	        return false;
	 }
	
	public void logout(Context context) {
        // The database is disposed and HTTP stopped first, then the push service, notifications,
        // chat and third-party login are shut down; clear runs only after all of them.
        ActiveAndroid.dispose();
        HttpProviderWrapper.getInstance().stop();
        // The push service is stopped through an intent limited to this app's package.
        Intent userServiceIntent = new Intent("com.meltavex.teach.teacher.NewsPushService").setPackage(context.getPackageName());
        context.stopService(userServiceIntent);
        MessagesNotificationManager.getInstance().cancelAllNotifications();
        TalkConfig.getInstance().disconnectTalk();
        ThirdPartyAuthLoginManager.getInstance().logout2(context);
        clear();
    }
	
	public void setUserId(long uid){
	    UserInfoManager.getInstance().setUserId(uid);
	    this.userId = uid;
	}
	
	public void setTeacherId(long tid){
	    UserInfoManager.getInstance().setSyncTime(tid);
        this.teacherId = tid;
    }
	
    public void initSession(Context context) {
        // refreshProfile only starts a network request, so the database and chat connection are
        // set up while that request is still pending.
        refreshProfile();
        ActiveAndroid.initialize(DBConfig.createConfiguration(TeachApplication.getInstance()), true);
        TalkConfig.getInstance().connectTalk();
        MessageCenterFragment.clearUnreadCount();
    }
    
    public void updateProfile(TeacherProfile profile) {

        // Each setter writes through to UserInfoManager; some profile fields land in differently
        // named entries, e.g. signature becomes schoolName and teachAddress becomes schoolCode.
        UserInfo.getInstance().setTeacherId(profile.organizationId);
        UserInfo.getInstance().setUserName2(profile.userName);
        UserInfo.getInstance().setGender(profile.gender);
        UserInfo.getInstance().setSchoolName(profile.signature);
        UserInfo.getInstance().setHeadUrl(profile.headUrl);
        UserInfo.getInstance().setExtraC(profile.largeUrl);
        UserInfo.getInstance().setExtraA(profile.mainUrl);
        UserInfo.getInstance().setRemark(profile.tinyUrl);
        UserInfo.getInstance().setExtraB(profile.xlargeUrl);
        UserInfo.getInstance().setSchoolCode(profile.teachAddress);
        UserInfo.getInstance().setUserRole(profile.indexIsComplete);

        // Posted to EventBus only after every field is set, so subscribers read the new values.
        MineEvent mineEvent = new MineEvent();
        mineEvent.type = 0;
        EventBus.getDefault().post(mineEvent);

        TalkConfig.getInstance().updateUserProfile(UserInfo.getInstance().getUserName2(), UserInfo.getInstance().getHeadUrl());
        // This timestamp, stored under the current user id, is what needsRefresh compares against.
        SettingManager.getInstance().setLastLoginTime(System.currentTimeMillis());
    }
	
	public void setGroupId(int gid){
	    UserInfoManager.getInstance().setUserGender(gid);
	    this.groupId = gid;
	}
	
	public void setStatus(int status){
	    UserInfoManager.getInstance().setUserType(status);
	    this.status = status;
	}
	
	public void setGender(int gender){
	    UserInfoManager.getInstance().setLoginStatus(gender);
	    this.gender = gender;
	}

    /**
     * userRole is stored through UserInfoManager's unread-count entry and is never read back in
     * this class.
     */
    public void setUserRole(int userRole) {
        UserInfoManager.getInstance().setUnreadCount(userRole);
        this.userRole = userRole;
    }

	
	public void setSchoolName(String schoolname){
	    UserInfoManager.getInstance().setUserLocation(schoolname);
	    this.schoolName = schoolname;
	}
	
	public void setPassword(String password){
	 
	    // Not persisted, so the value is lost on restart as well as on clear.
	    this.password = password;
	}
	
	public void setUserSecret(String secret){
	    UserInfoManager.getInstance().setUserSecret(secret);
	    this.userSecret = secret;
	}
	
	public void setTicket(String phone){
	    UserInfoManager.getInstance().setAccountName(phone);
	    this.ticket = phone;
	}
	
	public void setSessionId(String id){
	    UserInfoManager.getInstance().setAuthToken(id);
	    this.sessionId = id;
	}
	
	public void setUserName2(String username){
	    UserInfoManager.getInstance().setUserName(username);
	    this.userName = username;
	}
	
	public void setNickname(String nckname){
	    UserInfoManager.getInstance().setUserPhone(nckname);
	    this.nickname = nckname;
	}
	
	public void setExtraA(String text){
	    UserInfoManager.getInstance().setUserRealName(text);
	    this.extraA = text;
	}
	
	public void setExtraB(String text){
	    UserInfoManager.getInstance().setUserNickname(text);
	    this.extraB = text;
	}
	
	public void setExtraC(String text){
	    UserInfoManager.getInstance().setUserEmail(text);
	    this.extraC = text;
	}
	
	public void setHeadUrl(String headurl){
	    UserInfoManager.getInstance().setUserHeadUrl(headurl);
	    this.headUrl = headurl;
	}
	
	public void setRemark(String text){
	    UserInfoManager.getInstance().setUserBirthday(text);
	    this.remark = text;
	}
	
	public void setSchoolCode(String schoolCode){
	    UserInfoManager.getInstance().setUserCity(schoolCode);
	    this.schoolCode = schoolCode;
	}
	
	public boolean isLogin(){
	    // Logged in means status equals 1; this can trigger a store read through getStatus.
	    return getStatus() == 1;
	}
}
