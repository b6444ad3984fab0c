/*
 * Runs a two-step change of the pay password. In step one, validatePasswords checks two password
 * fields, verifyPassword sends the MD5 of the first to verifyPayCode, and on success
 * requestVerifyCode asks for an SMS code. A successful SMS request switches the form in
 * showVerifyCodeStep and rebinds the title-bar button through setStepAction(2). In step two, both
 * hashes and the typed code go to updatePayCode, and the activity closes on success. The fields
 * newPassword and confirmPassword carry the checked values from step one to step two.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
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

/**
 * 设置支付密码
 */
public class ModifyPayPasswordFragment extends SmartFragment implements
		ITitleBar {
	@InjectView(R.id.pay_phonere_setting_tb)
	TitleBar mPayPhoneSetTb;// 标题栏

	@InjectView(R.id.phon_title_text)
	TextView mPhoneTitleText;// 手机号提示文字
	@InjectView(R.id.phone_number_text)
	TextView mPhoneNumber;// 手机号

	@InjectView(R.id.input_verify_code)
	EditTextWithClearButton mVerifyCode;// 验证码输入框
	@InjectView(R.id.get_verify_code)
	CountDownTextView mGetVerifyCodeBtn;// 获取验证码按钮
	@InjectView(R.id.input_verify_code_layout)
	FrameLayout mInputVerifyCodeLayout;

	@InjectView(R.id.input_title_1)
	TextView mInputTitleUp;// 第一个输入框提示
	@InjectView(R.id.password_editText_1)
	EditTextWithClearButton mInputEdittextUp;// 第一个输入框
	@InjectView(R.id.pay_password_setting_layout)
	FrameLayout mPayPasswordSetLayout;

	@InjectView(R.id.input_title_2)
	TextView mInputTitleDown;// 第二个输入框提示
	@InjectView(R.id.password_editText_2)
	EditTextWithClearButton mInputEdittextDown;// 第二个输入框
	@InjectView(R.id.confirm_password_layout)
	FrameLayout mConfirmPasswordLayout;

	@InjectView(R.id.input_password_format)
	TextView mInputPasswordFormat;// 输入的密码格式
	@InjectView(R.id.get_verify_code_title)
	TextView mGetVerifyCodeTitle;// 获取验证码时发送的文字手机号提示

	/**
	 * Loading dialog shown around the verifyPayCode and updatePayCode requests and dismissed in
	 * their callbacks.
	 */
	Dialog dialog;// 加载动画

	private String userPhone;
	private TextView actionButton;// 完成修改密码（按钮）

	/**
	 * Set only by validatePasswords when every check passes; read by verifyPassword and by the
	 * step-two click handler.
	 */
	String newPassword;
	String confirmPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.m_password_pay_phone_setting, null);
		// Fills the @InjectView fields; they are null before this call.
		ButterKnife.inject(this, v);
		// Registers this fragment as the title bar's ITitleBar, which supplies the left, center
		// and right views defined below.
		mPayPhoneSetTb.setTitleBarListener(this);
		dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");
		String ticket = UserInfo.getInstance().getTicket();
		userPhone = Methods.maskPhoneNumber(ticket);
		mPhoneNumber.setText(userPhone);
		// The form starts in step one, with the code input hidden and the password-format hint
		// shown.
		mInputVerifyCodeLayout.setVisibility(View.GONE);
		mInputPasswordFormat.setVisibility(View.VISIBLE);

		mInputTitleUp.setText(R.string.input_new_password_title);
		mInputTitleDown.setText(R.string.input_new_password_again);

		// setStepAction dereferences actionButton, so createRightView must already have run by
		// this point.
		setStepAction(1);
		return v;
	}

	/**
	 * Replaces the right button's text and click listener for the given step; any value other than
	 * 1 or 2 leaves the button unchanged.
	 */
	private void setStepAction(final int step) {
		if (step == 1) {
			actionButton.setText(R.string.next_step);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 第一步：判断密码合法
					if (validatePasswords()) {
						verifyPassword();
					}
				}
			});
		} else if (step == 2) {
			actionButton.setText(R.string.m_usersetting_security_title);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
						AppMethods.showToast(R.string.input_verify_code);
					} else {
						// Both values are hashed with Md5 before sending: the second field's value
						// goes as the first argument, and the first field's value as the second.
						String oldPasswordMd5 = Md5.toMD5(confirmPassword);
						String newpasswordMd5 = Md5.toMD5(newPassword);
						String verifyCode = mVerifyCode.getText().toString();
						Methods.showDialog(ModifyPayPasswordFragment.this
								.getActivity(), dialog);
						ServiceProvider.updatePayCode(oldPasswordMd5,
								newpasswordMd5, verifyCode, new INetResponse() {
									@Override
									public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
										Methods.dismissDialog(getActivity(),
												dialog);
										// On a failed or non-object response the dialog is already
										// dismissed, and the form stays open for another try.
										if (jsonValue instanceof JsonObject
												&& ServiceError
														.isSuccess((JsonObject) jsonValue)) {
											AppMethods.showToast(R.string.set_password_success);
											getActivity().finish();
										}
									}
								});
					}
				}
			});
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		ImageView menu = TitleBarUtils.createIconView(context);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return menu;
	}

	@Override
	public View createCenterView(Context context, ViewGroup parent) {
		TextView title = TitleBarUtils.createTitleTextView(context);
		title.setText(R.string.pay_phone_password_setting);
		return title;
	}

	@Override
	public View createRightView(Context context, ViewGroup parent) {
		// Keeps the created button in actionButton so setStepAction can change its label and
		// listener.
		return actionButton = TitleBarUtils.createButton(context, getString(R.string.next_step));
	}

	@Override
	public void onCenterViewAttached(ViewGroup parent) {

	}

	@Override
	public void onRightViewAttached(ViewGroup parent) {

	}

	@Override
	public boolean shouldHideSoftInputInBlankArea() {
		return true;
	}

	/**
	 * Starts the countdown before the request. If the server reports failure, the countdown is
	 * cancelled on the UI thread so the button can be pressed again. A response that is not a
	 * JsonObject leaves the countdown running.
	 */
	@OnClick(R.id.get_verify_code)
	void onGetVerifyCodeClicked() {
		mGetVerifyCodeBtn.start();
		// 请求发送验证码
		ServiceProvider.sendSmsVerify(UserInfo.getInstance().getTicket(),
				new INetResponse() {
					@Override
					public void onResponse(INetRequest iNetRequest,
							JsonValue jsonValue) {
						if (jsonValue instanceof JsonObject) {
							JsonObject json = (JsonObject) jsonValue;
							if (!ServiceError.isSuccess(json)) {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mGetVerifyCodeBtn.cancel();
									}
								});
							}
						}
					}
				});
	}

	/**
	 * Checks the first field, then the second, stopping at the first problem with a toast. A value
	 * must be non-empty, contain no space, be 6 to 20 characters long and contain no Chinese. For
	 * example, "abc" in the first field fails the length check, clears both fields and focuses the
	 * first; "abc" in only the second field clears only the second. Identical values are rejected
	 * with password_same_tips. Returns true, and stores both values in the fields, only when every
	 * check passes.
	 */
	final boolean validatePasswords() {
		// These locals shadow the fields of the same names; the fields are written only at the
		// end, on success.
		final String newPassword = mInputEdittextUp.getText().toString();
		final String confirmPassword = mInputEdittextDown.getText().toString();
		boolean isSuccess = false;
		if (TextUtils.isEmpty(newPassword)) {
			AppMethods.showToast(R.string.input_new_password);
		} else if (newPassword.contains(" ")) {
			AppMethods.showToast(getResources().getString(R.string.password_not_space),true,true);
		} else if (newPassword.length() > 20 || newPassword.length() < 6 || Methods.containsChinese(newPassword)) {
			mInputEdittextUp.getText().clear();
			mInputEdittextDown.getText().clear();
			mInputEdittextUp.requestFocus();
			AppMethods.showToast(R.string.password_tips);
		} else {
			if (TextUtils.isEmpty(confirmPassword)) {
				AppMethods.showToast(R.string.input_confirm_password);
			} else if (confirmPassword.contains(" ")) {
				AppMethods.showToast(getResources().getString(R.string.password_not_space),true,true);
			} else if (confirmPassword.length() > 20 || confirmPassword.length() < 6 || Methods.containsChinese(confirmPassword)) {
				mInputEdittextDown.getText().clear();
				mInputEdittextDown.requestFocus();
				AppMethods.showToast(R.string.password_tips);
			} else {
				if (newPassword.equals(confirmPassword)) {
					AppMethods.showToast(R.string.password_same_tips);
				} else {
					this.newPassword = mInputEdittextUp.getText().toString();
					this.confirmPassword = mInputEdittextDown.getText()
							.toString();
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}

	final void showVerifyCodeStep() {
		// The prefix "请输入手机号" has 6 characters and the suffix "收到的短信验证码" has 8, so the span from 6
		// to length minus 8 covers exactly userPhone. An 11-character phone gives a content length
		// of 25 and a span from 6 to 17.
		String content = "请输入手机号" + userPhone + "收到的短信验证码";
		SpannableString highlightNumberString = new SpannableString(content);
		highlightNumberString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)), 6, highlightNumberString.length() - 8, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
		mPhoneTitleText.setText(highlightNumberString);
		// Hides the phone and password sections, so only the code input remains visible in step
		// two.
		mPhoneNumber.setVisibility(View.GONE);
		mInputPasswordFormat.setVisibility(View.GONE);
		mInputVerifyCodeLayout.setVisibility(View.VISIBLE);
		mGetVerifyCodeTitle.setVisibility(View.GONE);
		mPayPasswordSetLayout.setVisibility(View.GONE);
		mConfirmPasswordLayout.setVisibility(View.GONE);

		setStepAction(2);
	}

	/**
	 * Shows the loading dialog, then sends the MD5 of newPassword to verifyPayCode. On success it
	 * moves on to requestVerifyCode; on failure it only dismisses the dialog.
	 */
	final void verifyPassword() {
		Methods.showDialog(getActivity(), dialog);
		ServiceProvider.verifyPayCode(Md5.toMD5(newPassword),
				new INetResponse() {
					@Override
					public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
						Methods.dismissDialog(getActivity(), dialog);
						if (jsonValue instanceof JsonObject
								&& ServiceError
										.isSuccess((JsonObject) jsonValue)) {
							requestVerifyCode();
						}
					}
				});

	}

	/**
	 * Requests an SMS code for the current ticket. On success it switches to step two and starts
	 * the countdown on the UI thread. On a failed response it cancels the countdown only when
	 * ServiceError reports an expired session.
	 */
	final void requestVerifyCode() {
		ServiceProvider.sendSmsVerify(
				UserInfo.getInstance().getTicket(), new INetResponse() {
					@Override
					public void onResponse(INetRequest iNetRequest,
							JsonValue jsonValue) {
						// 显示第2步：输入短信验证码
						if (jsonValue instanceof JsonObject
								&& ServiceError.isSuccess((JsonObject) jsonValue)) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showVerifyCodeStep();
									mGetVerifyCodeBtn.start();
								}
							});
						}
						// 请求失败时取消倒计时
						if (jsonValue instanceof JsonObject) {
							JsonObject json = (JsonObject) jsonValue;
							if (!ServiceError.isSuccess(json)) {
								if (ServiceError.isSessionExpired(json)) {
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mGetVerifyCodeBtn.cancel();
										}
									});
								}
							}
						}
					}
				});
	}
}
