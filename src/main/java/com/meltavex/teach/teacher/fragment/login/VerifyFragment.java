/*
 * Phone verification screen used during registration. It shows the stored number and lets the user
 * request an SMS code through a link in the tip text. The title bar's Done button submits the code
 * with the stored password. onCreateView binds the views, starts RSA setup and builds the loading
 * dialog, which must exist before either request runs. submitVerify encrypts the password with
 * RSA, fetching keys first when none is held. The result of the next fragment is passed back to
 * the hosting activity.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.RSA;
import com.meltavex.teach.teacher.utils.UserInfo;

public class VerifyFragment extends SmartFragment implements ITitleBar{

	@InjectView(R.id.verify_tb)
	TitleBar mVerifyTb;
	
	@InjectView(R.id.verify_phone_tv)
	TextView mVerifyPhoneTv;
	
	@InjectView(R.id.verify_et)
	EditText mVerifyEt;
	
	@InjectView(R.id.verify_tip_tv)
	TextView mVerifyTipTv;
	
	/**
	 * Loading dialog shared by both requests; cancelling it stops HTTP work through
	 * VerifyFragment$1.
	 */
	Dialog dialog;
	
	/**
	 * Done button, set only in createRightView, so it can be null before then; the callbacks check
	 * for that.
	 */
	TextView completeView;
	
	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		ImageView retView = TitleBarUtils.createIconView(context);
		retView.setOnClickListener(new VerifyFragment$3(this));
		return retView;
	}

	@Override
	public View createCenterView(Context context, ViewGroup parent) {
		TextView retView = TitleBarUtils.createTitleTextView(context);
		retView.setText("手机验证");
		return retView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup leftView) {
	}

	@Override
	public View createRightView(Context context, ViewGroup parent) {
		completeView = TitleBarUtils.createButton(context, "完成");
		completeView.setTextColor(getResources().getColor(R.color.color_3f94eb));
		completeView.setOnClickListener(new VerifyFragment$4(this));
		
		return completeView;
	}

	@Override
	public void onRightViewAttached(ViewGroup rightView) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Same request code the registration response uses to open CompleteUserInfoFragment. Only
		// RESULT_OK forwards its data to the hosting activity and closes it; other results leave
		// this screen open.
		case 43981:
			if (resultCode == Activity.RESULT_OK) {
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_verify, null);
		ButterKnife.inject(this, ret);
		
		// Starts RSA setup early; submitVerify does not wait for it, since it fetches keys itself
		// when getRKey is empty.
		RSA.init();
		
		mVerifyTb.setTitleBarListener(this);
		
		// 设置加载对话框
		dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(2131428166));
		dialog.setOnCancelListener(new VerifyFragment$1(this));
		
		String phone = UserInfo.getInstance().getTicket();
		mVerifyPhoneTv.setText(phone);
		
		// 彩色文字
		String firstTip = getActivity().getResources().getString(2131428480);
		String secondTip = getActivity().getResources().getString(2131428481);
		String fullTip = firstTip + secondTip;
		// Only the secondTip part is coloured and clickable: with a 10-character first tip and a
		// 4-character second tip, the span covers indexes 10 to 14.
		SpannableStringBuilder sp = new SpannableStringBuilder(fullTip);
		sp.setSpan(new VerifyFragment$2(this, getActivity().getResources().getColor(R.color.color_3f94eb)),
				firstTip.length(), firstTip.length() + secondTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mVerifyTipTv.setText(sp);
		// Without LinkMovementMethod the span's onClick would never receive taps.
		mVerifyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
		
		return ret;
	}

	@Override
	public boolean shouldHideSoftInputInBlankArea() {
		return true;
	}

	final void requestVerifyCode(String nums) {
		Methods.showDialog(getActivity(), dialog);
		ServiceProvider.sendSmsVerify(nums, new VerifyFragment$5(this));
	}
	
	final void submitVerify(final String nums, final String pwd, final String code) {
		// The rKey read here is sent to the server together with the password encrypted by it.
		final String rKey = RSA.getRKey();
		if (!TextUtils.isEmpty(rKey)) {
			try {
				String encPwd = RSA.encrypt(pwd);
				String md5Pwd = Md5.toMD5(pwd);
				Methods.showDialog(getActivity(), dialog);
				ServiceProvider.registerNewUser(nums, encPwd, rKey, md5Pwd, code, new VerifyFragment$6(this));
			} catch (Exception e) {
				e.printStackTrace();
				if (completeView != null) {
					completeView.setClickable(true);
				}
			}
		} else {
			// RKey为空, 先获取RKey
			RSA.fetchKeys(new VerifyFragment$7(this, nums, pwd, code), true);
		}
	}
}
