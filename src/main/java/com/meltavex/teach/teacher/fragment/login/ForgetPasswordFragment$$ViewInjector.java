/*
 * Binds ForgetPasswordFragment's title bar and phone field after inflation, and clears them again
 * in reset.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

/**
 * Finder 就是注入的工具类
 */
public class ForgetPasswordFragment$$ViewInjector {
	/**
	 * A missing id makes the finder fail with the quoted field name, so both fields are set once
	 * this returns.
	 */
	public static void inject(ButterKnife.Finder finder, final ForgetPasswordFragment target, Object source) {
		View localView = finder.findRequiredView(source, 2131231054, "field 'mForgetPasswordTb'");
		target.mForgetPasswordTb = ((TitleBar) localView);
		localView = finder.findRequiredView(source, 2131231055, "field 'mForgetPasswordPhoneEt'");
		target.mForgetPasswordPhoneEt = ((EditTextWithClearButton) localView);
	}

	public static void reset(ForgetPasswordFragment target) {
		target.mForgetPasswordTb = null;
		target.mForgetPasswordPhoneEt = null;
	}
}
