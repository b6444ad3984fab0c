/*
 * Final screen of password reset. It marks its activity RESULT_OK as soon as its view is created
 * and offers a login text that closes the activity. SetPasswordFragment, and then
 * ForgetPasswordFragment, react to that result on request code 43981 by closing in turn.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

public class ResetPasswordSuccessFragment extends Fragment implements ITitleBar {


	@InjectView(R.id.reset_password_success_tb)
	TitleBar mResetPasswordSuccessTb;
	@InjectView(R.id.reset_password_success_login_tv)
	TextView mLoginTv;


	@OnClick(R.id.reset_password_success_login_tv)
	protected void onLoginClick() {
		getActivity().finish();
	}


	/**
	 * Returns null for the left slot, and createRightView does the same, so no back icon or action
	 * button is supplied.
	 */
	@Override public View createLeftView(Context context, ViewGroup parent) {
		return null;
	}

	@Override public View createCenterView(Context context, ViewGroup parent) {
		TextView titleView = TitleBarUtils.createTitleTextView(context);
		titleView.setText(getString(R.string.reset_password_success_title));
		return titleView;
	}

	@Override public void onCenterViewAttached(ViewGroup superTitleBar) {

	}

	@Override public View createRightView(Context context, ViewGroup parent) {
		return null;
	}

	@Override public void onRightViewAttached(ViewGroup rightViewParent) {

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reset_password_success, null);
		ButterKnife.inject(this, view);
		mResetPasswordSuccessTb.setTitleBarListener(this);
		// Set here rather than on click, so the activity already holds RESULT_OK however it ends
		// up being finished.
		getActivity().setResult(Activity.RESULT_OK);
		return view;
	}

}
