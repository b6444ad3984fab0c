/*
 * Sends a fragment to the sign-in screen when the user is not logged in, and does nothing when
 * they are.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.utils.UserInfo;

public class LoginManager {
	/**
	 * The holder class is initialised on the first getInstance call, so INSTANCE is built lazily,
	 * once, by class initialisation.
	 */
	static class LoginManagerHolder{
		static final LoginManager INSTANCE = new LoginManager();

		private LoginManagerHolder(){}
	}
	public static LoginManager getInstance(){
		return LoginManagerHolder.INSTANCE;
	}

	LoginManager(){}

	/**
	 * 要求指定界面必须登录
	 */
	public void requireLogin(final Fragment fragment) {
		requireLoginAndCompleteInfo(fragment,false);
	}

	public void requireLoginAndCompleteInfo(final Fragment fragment,boolean completeUserInfo) {
		if (!UserInfo.getInstance().isLogin()) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("args_need_complete_user_info", completeUserInfo);
			// The given fragment is the one that starts SignInFragment for result, with request
			// code 43978. The bundle carries completeUserInfo, which requireLogin always passes as
			// false.
			TerminalActivity.startFragmentForResult(fragment, SignInFragment.class, bundle, 43978);
		}
	}

}
