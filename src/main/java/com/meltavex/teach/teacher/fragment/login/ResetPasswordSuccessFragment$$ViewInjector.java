/*
 * Binds ResetPasswordSuccessFragment's title bar and login text, and routes clicks on the text to
 * onLoginClick. reset drops both references.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class ResetPasswordSuccessFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ResetPasswordSuccessFragment target, Object source) {
		View localView = finder.findRequiredView(source, 2131231225, "field 'mResetPasswordSuccessTb'");
		target.mResetPasswordSuccessTb = ((TitleBar) localView);
		localView = finder.findRequiredView(source, 2131231226, "field 'mLoginTv' and method 'clickLogin'");
		target.mLoginTv = ((TextView) localView);
		// Debounced listener, so rapid repeated taps on the login text are dropped instead of each
		// one finishing the activity.
		localView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onLoginClick();
			}
		});
	}

	public static void reset(ResetPasswordSuccessFragment target) {
		target.mResetPasswordSuccessTb = null;
		target.mLoginTv = null;
	}
}
