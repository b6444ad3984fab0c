/*
 * Screen that links a third-party login to a phone number, either binding an existing account or
 * registering a new one with a password. The verify-code button checks the phone number and
 * requests an SMS code, and the check's reply shows or hides the password layout. The title bar's
 * complete button validates the inputs and sends a register or bind request, depending on that
 * layout. The replies fill UserInfo and may open CompleteUserInfoFragment under request code
 * 43978. Back, from the icon or the system key, logs out of the third-party login and closes the
 * activity.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class BindPhoneNumberForThirdPartyFragment extends SmartFragment implements ITitleBar {
    @InjectView(R.id.title_bar)
    TitleBar mPayPhoneSetTb;
    @InjectView(R.id.new_phone)
    EditTextWithClearButton mInputNewPhone;
    @InjectView(R.id.verify_code)
    EditTextWithClearButton mVerifyCode;
    @InjectView(R.id.get_input_verify_code)
    CountDownTextView mGetVerifyCodeBtn;
    @InjectView(R.id.login_password)
    EditTextWithClearButton mLoginPassword;
    @InjectView(R.id.set_login_password_layout)
    LinearLayout setLoginPasswordLayout;

    /**
     * Copied from the arguments by readArguments and sent unchanged with the register or bind
     * request; without arguments they stay 0 or null.
     */
    int loginType;
    String accessToken;
    String openId;
    /**
     * Loading dialog shown before the phone check and before each register or bind request; the
     * handlers for those replies dismiss it.
     */
    Dialog dialog;

    @Override
    public boolean onBackPressed() {
        back();
        // Returning true consumes the key, so back() alone decides how the screen closes.
        return true;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_third_party_bind_phone_number, null);
        // Injection must come before the next line, which uses the injected title bar.
        ButterKnife.inject(this, v);
        mPayPhoneSetTb.setTitleBarListener(this);

        // The dialog is created once per view creation and shared by every request sent from this
        // screen.
        dialog = Methods.createLoadingDialog(getActivity(), "数据获取中...");

        readArguments();
        return v;
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new BindPhoneNumberForThirdPartyFragment$1(this));
        return backBtn;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText(R.string.bind_phone_number_text);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBarView) {
    }

    private TextView rightTitleView;
    @Override
    public View createRightView(Context context, ViewGroup root) {
        // Kept in a field and given the complete-button handler, which runs isValid before
        // anything is sent.
        rightTitleView = TitleBarUtils.createButton(context, getString(R.string.complete));
        rightTitleView.setOnClickListener(new BindPhoneNumberForThirdPartyFragment$2(this));
        return rightTitleView;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBarView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 43978: // result of CompleteUserInfoFragment
                // Any other result code for this request leaves the screen open, so the user stays
                // here.
                if (resultCode == Activity.RESULT_OK) {
                    // Passes the completion result and its data on to this activity's caller
                    // before finishing.
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.get_input_verify_code)
    void onGetVerifyCodeClick() {
        String phoneNum = mInputNewPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            AppMethods.showToast(R.string.please_input_new_phone);
        } else if(!Methods.isPhoneNumber(phoneNum)){
            AppMethods.showToast(getResources().getString(R.string.phone_number_invalid), true, true);
        } else {
            // The phone check and the SMS request go out together. The check's reply closes the
            // dialog and sets the password layout. The SMS reply only cancels the countdown, and
            // only on failure.
            Methods.showDialog(getActivity(), dialog);
            ServiceProvider.checkPhoneNumber(phoneNum, 2, new BindPhoneNumberForThirdPartyFragment$3(this));


            //开始倒计时
            mGetVerifyCodeBtn.start();
            // 获取验证码接口请求
            ServiceProvider.sendSmsVerify(phoneNum, new BindPhoneNumberForThirdPartyFragment$4(this));
        }//if
    }

    private void readArguments() {
        Bundle b = getArguments();

        if (b != null) {
            loginType = b.getInt("login_type");
            // The token is read under the refresh_token key and later sent as the access token.
            accessToken = b.getString("refresh_token");
            openId = b.getString("open_id");
        }
    }

    final void back() {
        // Logging out comes before finish so the third-party login is ended even though the screen
        // then closes.
        ThirdPartyAuthLoginManager.getInstance().logout2(getActivity());
        getActivity().finish();
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast; for example,
     * an empty phone field is reported alone even if the code is also empty.
     */
    final boolean isValid() {
        if (TextUtils.isEmpty(mInputNewPhone.getText().toString())) {
            AppMethods.showToast(R.string.please_input_new_phone);
            return false;
        } else if (!Methods.isPhoneNumber(mInputNewPhone.getText().toString())) {// 验证手机号是否有效
            AppMethods.showToast(getResources().getString(R.string.phone_number_invalid),
                    true, true);
            // Only the invalid-number case clears its field.
            mInputNewPhone.getText().clear();
            return false;
        } else if (TextUtils.isEmpty(mVerifyCode.getText())) {
            AppMethods.showToast(R.string.please_input_verify_code);
            return false;
        } else if (setLoginPasswordLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mLoginPassword.getText())) {
                AppMethods.showToast(R.string.please_input_new_password);
                return false;
            } else if (mLoginPassword.getText().toString().contains(" ")) {
                AppMethods.showToast(getResources().getString(R.string.new_password_char_invalid), true, true);
                return false;
            } else if(mLoginPassword.length() < 8 //最小长度
                    || mLoginPassword.length() > 20 //最大长度
                    || Methods.containsChinese(mLoginPassword.getText().toString())) {
                AppMethods.showToast(getResources().getString(R.string.input_password_illegal), true, true);
                return false;
            }
        }
        // Reached when every shown field passes; the bind path needs only the phone number and the
        // code.
        return true;
    }
}
