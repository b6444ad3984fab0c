/*
 * First step of password recovery: the next button validates the typed phone number, stores it in
 * UserInfo as the ticket and asks the server whether it is registered. On a successful reply with
 * ifRegisted 1 and identity 2, SetPasswordFragment opens for result with request code 43981 and
 * reads the number back from that ticket. When it returns RESULT_OK, this fragment passes
 * RESULT_OK to its own activity and closes it. onCreateView must run before any click, because it
 * binds the views and builds the loading dialog.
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
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class ForgetPasswordFragment extends SmartFragment implements ITitleBar {


	@InjectView(R.id.forget_password_tb)
	TitleBar mForgetPasswordTb;
	@InjectView(R.id.forget_password_phone_et)
	EditTextWithClearButton mForgetPasswordPhoneEt;
	/**
	 * Loading dialog built in onCreateView. It is shown while the registration query runs and
	 * dismissed when its reply arrives.
	 */
	Dialog dialog;


	/**
	 * Back icon that finishes the hosting activity without setting a result here.
	 */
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
		TextView rightView = TitleBarUtils.createButton(context, "下一步");
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AppMethods.hideSoftInput(getActivity().getCurrentFocus());

				// Trimmed so that spaces around the number are dropped before the checks. A blank
				// or all-space entry gets the empty-number toast.
				String phoneNum = mForgetPasswordPhoneEt.getText().toString().trim();
				// 手机号判断
				if (TextUtils.isEmpty(phoneNum)) {
					AppMethods.showToast(getResources().getString(R.string.sign_in_phone_error_prompt), true, true);
				} else if (!Methods.isPhoneNumber(phoneNum)) {
					AppMethods.showToast(getResources().getString(R.string.sign_in_phone_number_prompt), true, true);
				} else {
					// The phone number is kept as the UserInfo ticket because SetPasswordFragment
					// reads it from there to show it, resend the code and send the reset request.
					UserInfo.getInstance().setTicket(phoneNum);
					if (!TextUtils.isEmpty(UserInfo.getInstance().getTicket()))
						checkPhoneRegistered(UserInfo.getInstance().getTicket());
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
		View view = inflater.inflate(R.layout.fragment_forget_password, null);
		ButterKnife.inject(this, view);
		mForgetPasswordTb.setTitleBarListener(this);
		dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.loaddingmessage));
		return view;
	}


	/**
	 * Only request code 43981, the one used to open SetPasswordFragment, is handled here.
	 * RESULT_OK from it closes this activity with RESULT_OK too, and any other result leaves this
	 * screen open.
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
	 * 查询注册信息
	 */
	final void checkPhoneRegistered(final String phone) {
		Methods.showDialog(getActivity(), dialog);
		ServiceProvider.getRegistrationInfo(phone, new INetResponse() {

			@Override public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
				// Dismissed first so the dialog goes away on every reply. A non-object or
				// unsuccessful reply then ends without any message.
				Methods.dismissDialog(getActivity(), dialog);
				if (jsonValue instanceof JsonObject) {
					JsonObject jsonObject = (JsonObject) jsonValue;
					if (ServiceError.isSuccess(jsonObject)) {
						JsonObject data = jsonObject.getJsonObject("data");
						// Both values are read as numbers from data. For example, ifRegisted 1
						// with identity 2 opens SetPasswordFragment, and ifRegisted 1 with any
						// other identity shows the student-account toast. ifRegisted 0 shows the
						// unregistered toast.
						boolean isRegiste = data.getNum("ifRegisted") == 1;
						boolean isStudent = data.getNum("identity") == 2;
						if (isRegiste) {
							if (!isStudent) {
								// 老师登录学生账号
								AppMethods.showToast("您登录的是学生账号，请登录学生版");
							} else {
								TerminalActivity.startFragmentForResult(ForgetPasswordFragment.this, SetPasswordFragment.class, null, 43981);
							}
						} else {
							// 未注册
							AppMethods.showToast("该号码未注册");
						}
					}
				}
			}
		});
	}

}
