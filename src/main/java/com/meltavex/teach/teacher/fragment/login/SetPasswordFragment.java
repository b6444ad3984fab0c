/*
 * Second step of password recovery. It shows the masked phone number from the UserInfo ticket,
 * lets the user request an SMS code through a countdown text, and validates the confirm tap before
 * sending the phone, an MD5 hash of the password and the code to forgetPassword. A successful
 * reply opens ResetPasswordSuccessFragment with request code 43981, and its RESULT_OK makes this
 * fragment close its own activity with RESULT_OK. The ticket must already hold the phone number,
 * as ForgetPasswordFragment sets it.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class SetPasswordFragment extends SmartFragment implements ITitleBar {

	@InjectView(R.id.set_password_tb)
	TitleBar mSetPasswordTb;
	@InjectView(R.id.set_password_phone_tv)
	TextView mSetPasswordPhoneTv;
	@InjectView(R.id.set_password_verify_code_et)
	EditTextWithClearButton mSetPasswordVerifyCodeEt;
	@InjectView(R.id.set_password_resend_verify_code_tv)
	CountDownTextView mSetPasswordResendVerifyCodeTv;
	@InjectView(R.id.set_password_password_et)
	EditTextWithClearButton mSetPasswordPasswordEt;
	@InjectView(R.id.set_password_verify_password_et)
	EditTextWithClearButton mSetPasswordVerifyPasswordEt;
	/**
	 * Loading dialog built in onCreateView. It is shown only around the reset request, not the SMS
	 * request.
	 */
	Dialog dialog;

	@OnClick(R.id.set_password_resend_verify_code_tv)
	protected void onResendClick() {
		sendVerifyCode(UserInfo.getInstance().getTicket());
	}


	@Override public View createLeftView(Context context, ViewGroup parent) {
		ImageView leftView = TitleBarUtils.createIconView(context);
		leftView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				getActivity().finish();
			}
		});
		return leftView;
	}

	@Override public View createCenterView(Context context, ViewGroup parent) {
		TextView titleView = TitleBarUtils.createTitleTextView(context);
		titleView.setText("找回密码");
		return titleView;
	}

	@Override public void onCenterViewAttached(ViewGroup superTitleBar) {

	}

	@Override public View createRightView(Context context, ViewGroup parent) {
		TextView rightView = TitleBarUtils.createButton(context, "确定");
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AppMethods.hideSoftInput(getActivity().getCurrentFocus());

				// Read untrimmed, so a space anywhere in the password trips the space check below.
				String verifyCode = mSetPasswordVerifyCodeEt.getText().toString();
				String password = mSetPasswordPasswordEt.getText().toString();
				String verifyPassword = mSetPasswordVerifyPasswordEt.getText().toString();
				// Checks run in this order and only the first failure is shown: empty code, empty
				// password, a space, a length outside 8 to 20 or containsChinese true, empty
				// confirmation, then a mismatch. For example, abc1234 has 7 characters and gets
				// the length toast, while a 12-character password containing a space gets the
				// space toast first.
				if( TextUtils.isEmpty(verifyCode)){
					AppMethods.showToast(getResources().getString(R.string.sign_in_phone_code_prompt), true, true);
				}else if( TextUtils.isEmpty(password)){
					AppMethods.showToast(getResources().getString(R.string.reset_password_password_prompt), true, true);
				}else if (password.contains(" ")) {
					AppMethods.showToast(getResources().getString(2131428123), true, true);
				}else if (password.length()<8||password.length()>20||Methods.containsChinese(password)) {
					AppMethods.showToast(getResources().getString(R.string.reset_password_prompt), true, true);
				}else if(TextUtils.isEmpty(verifyPassword)){
					AppMethods.showToast(getResources().getString(R.string.reset_password_verify_password_prompt), true, true);
				}else if(!verifyPassword.equals(password)){
					AppMethods.showToast(getResources().getString(R.string.reset_password_verify_password_prompt1), true, true);
				}else if( !TextUtils.isEmpty(UserInfo.getInstance().getTicket())&&!TextUtils.isEmpty(verifyCode)){
					// 修改密码
					resetPassword(UserInfo.getInstance().getTicket(), password, verifyCode);
				}
			}
		});
		return rightView;
	}

	@Override public void onRightViewAttached(ViewGroup rightViewParent) {

	}

	@Override public boolean shouldHideSoftInputInBlankArea() {
		return true;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_set_password, null);
		ButterKnife.inject(this, view);
		mSetPasswordTb.setTitleBarListener(this);
		// The number is read once here, so the ticket must be set before this view is created.
		mSetPasswordPhoneTv.setText(Methods.maskPhoneNumber(UserInfo.getInstance().getTicket()));
		dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.loaddingmessage));
		return view;
	}


	/**
	 * Request code 43981 is the one given to ResetPasswordSuccessFragment. Its RESULT_OK is passed
	 * on so that the previous screen closes too, while other results leave this screen open.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 43981:
				if (resultCode == Activity.RESULT_OK) {
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}


	/**
	 * 发送验证码
	 */
	private void sendVerifyCode(String ticket) {

		// The countdown starts before the request goes out rather than on its reply. It is posted
		// through AppInfo's main handler, as is the cancel below.
		AppInfo.getMainHandler().post(new Runnable() {
			@Override public void run() {
				// 开始倒计时
				mSetPasswordResendVerifyCodeTv.start();
			}
		});

		ServiceProvider.sendSmsVerify(ticket, new INetResponse() {


			@Override public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
				// A reply that is not a JsonObject, or that ServiceError does not count as a
				// success, cancels the countdown. A successful reply leaves the countdown running.
				if (!(jsonValue instanceof JsonObject) || !ServiceError.isSuccess((JsonObject) jsonValue)) {
					AppInfo.getMainHandler().post(new Runnable() {
						@Override public void run() {
							mSetPasswordResendVerifyCodeTv.cancel();
						}
					});
				}
			}
		});
	}


	/**
	 * 重置密码
	 */
	final void resetPassword(final String phone, String password, String verificationCode) {
		try {
			// Hashed before the dialog is shown, so if toMD5 throws, the catch runs with no dialog
			// on screen. Only the hash reaches forgetPassword.
			password = Md5.toMD5(password);
			Methods.showDialog(getActivity(), dialog);
			ServiceProvider.forgetPassword(phone, password, verificationCode, new INetResponse() {

				@Override public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
					// Dismissed on every reply. A non-object or unsuccessful reply then ends
					// without any message.
					Methods.dismissDialog(getActivity(), dialog);
					if (jsonValue instanceof JsonObject) {
						JsonObject jsonObject = (JsonObject) jsonValue;
						if (ServiceError.isSuccess(jsonObject)) {
							// Skips navigation when the fragment is no longer active, because the
							// reply can arrive after the user has left this screen.
							if (!Methods.isFragmentActive(SetPasswordFragment.this)) {
								return;
							}
							TerminalActivity.startFragmentForResult(SetPasswordFragment.this, ResetPasswordSuccessFragment.class, null, 43981);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
