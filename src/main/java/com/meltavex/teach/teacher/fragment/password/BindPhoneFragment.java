/*
 * Screen for changing the bound phone number in two steps; the step is set by whichever listener
 * sits on the title bar's right button. In mode 1 the user requests an SMS code for the current
 * phone, which is the UserInfo ticket shown masked, and the right button verifies that code. On
 * success, switchToNewPhoneMode reveals the new-phone field and puts mode 2 on the button, which
 * submits the new phone together with a fresh code. isValid fills the package-visible newPhone and
 * verifyCode fields that the listener classes read, and dialog is the shared loading dialog those
 * listeners show and dismiss.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class BindPhoneFragment extends SmartFragment implements ITitleBar {

    @InjectView(R.id.pay_phone_set_tb)
    TitleBar mPayPhoneSetTb;

    @InjectView(R.id.phone_title_text)
    TextView mPhoneTitleText;

    @InjectView(R.id.phone_number)
    TextView mPhoneNumber;

    @InjectView(R.id.input_new_phone)
    EditTextWithClearButton mInputNewPhone;

    @InjectView(R.id.verify_code)
    EditTextWithClearButton mVerifyCode;

    @InjectView(R.id.get_verify_code_btn)
    CountDownTextView mGetVerifyCodeBtn;

    @InjectView(R.id.pay_password_set_layout)
    FrameLayout mPayPasswordSetLayout;

    @InjectView(R.id.confirm_password_layout)
    FrameLayout mConfirmPasswordLayout;

    /**
     * Set by isValid from the new-phone field, and only while that field is visible. It is read
     * when the change is submitted and stored on success.
     */
    String newPhone;
    /**
     * Holds the latest non-empty code read by isValid. Whichever right-button listener is active
     * sends it.
     */
    String verifyCode;
    /**
     * Assigned only in createRightView, so updateRightButton needs that method to have run first.
     */
    private TextView rightButton;

    /**
     * Loading dialog created in onCreateView. It is shown before each verify or change request and
     * dismissed in the reply handlers.
     */
    Dialog dialog;

    // mode 1: verify the current phone, mode 2: bind the new phone
    private void updateRightButton(int mode) {
        // Each call replaces the previous click listener, so only one step's action is live at a
        // time. A mode other than 1 or 2 changes nothing.
        if (mode == 1) {
            rightButton.setText(2131428016);
            rightButton.setOnClickListener(new BindPhoneFragment$1(this));
        } else if (mode == 2) {
            rightButton.setText(2131427981);
            rightButton.setOnClickListener(new BindPhoneFragment$2(this));
        }
    }

    final boolean isValid() {
        // The new-phone field is checked only while it is visible, as it is after
        // switchToNewPhoneMode. Otherwise newPhone keeps its previous value.
        if (mInputNewPhone.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mInputNewPhone.getText().toString())) {
                AppMethods.showToast(2131428165);
                return false;
            } else if (!Methods.isPhoneNumber(mInputNewPhone.getText().toString())) {
                AppMethods.showToast(getResources().getString(2131428518), true, true);
                // A malformed number is also cleared from the field, while an empty one only
                // triggers a toast.
                mInputNewPhone.getText().clear();
                return false;
            }
            newPhone = mInputNewPhone.getText().toString();
        }
        // The code is only checked for emptiness here, and the server decides whether it is
        // correct.
        if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
            AppMethods.showToast(2131428475);
            return false;
        } else {
            verifyCode = mVerifyCode.getText().toString();
        }
        return true;
    }

    final void switchToNewPhoneMode() {
        // Called from the verify-success path. It hides the masked number and shows the new-phone
        // field. It also clears the old code, so a new code has to be requested and entered for
        // the new phone.
        mPhoneTitleText.setText(2131427972);
        mPhoneNumber.setVisibility(View.GONE);
        mInputNewPhone.setVisibility(View.VISIBLE);
        mVerifyCode.getText().clear();
        mInputNewPhone.requestFocus();
        updateRightButton(2);
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new BindPhoneFragment$3(this));
        return backBtn;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView centerView = TitleBarUtils.createTitleTextView(context);
        centerView.setText(2131427498);
        return centerView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // The button starts with the mode-1 label, and onCreateView then gives it the mode-1
        // listener through updateRightButton(1).
        rightButton = TitleBarUtils.createButton(context, getString(2131428016));
        return rightButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rltView = inflater.inflate(R.layout.fragment_pay_phone_set, null);
        ButterKnife.inject(this, rltView);
        // The title bar gets this fragment as its listener before updateRightButton(1) runs. That
        // call needs rightButton from createRightView to be non-null.
        mPayPhoneSetTb.setTitleBarListener(this);
        dialog = Methods.createLoadingDialog(getActivity(), "数据获取中...");
        // The UserInfo ticket is treated as the current phone number and is shown only in masked
        // form.
        String maskedPhone = Methods.maskPhoneNumber(UserInfo.getInstance().getTicket());
        mPhoneNumber.setText(maskedPhone);
        // The layout's two password rows are hidden, leaving only the phone and code fields in
        // use.
        mPayPasswordSetLayout.setVisibility(View.GONE);
        mConfirmPasswordLayout.setVisibility(View.GONE);
        updateRightButton(1);
        return rltView;
    }

    @OnClick(R.id.get_verify_code_btn)
    void onClickGetVerifyCode() {
        // The SMS goes to the current phone by default. When the new-phone field is visible, the
        // typed number is used instead, after the same empty and format checks as isValid, but a
        // bad format is not cleared here.
        String phone = UserInfo.getInstance().getTicket();
        if (mInputNewPhone.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mInputNewPhone.getText().toString())) {
                AppMethods.showToast(2131428165);
                return;
            } else if (!Methods.isPhoneNumber(mInputNewPhone.getText().toString())) {
                AppMethods.showToast(getResources().getString(2131428518), true, true);
                return;
            }
            phone = mInputNewPhone.getText().toString();
        }
        // The countdown starts before the request returns, and BindPhoneFragment$4 cancels it if
        // the server reports failure.
        mGetVerifyCodeBtn.start();
        ServiceProvider.sendSmsVerify(phone, new BindPhoneFragment$4(this));
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }
}
