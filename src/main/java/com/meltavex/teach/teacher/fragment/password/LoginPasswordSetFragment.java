/*
 * Screen for changing the login password: the user enters the old password and then the new one
 * twice, and the title bar's right button validates and submits them. isValid checks the three
 * fields in order and stops at the first problem with a toast, clearing and focusing a field for
 * some problems. Only when it returns true does LoginPasswordSetFragment$2 hash and send the
 * passwords. dialog is the loading dialog that listener shows and its reply handler dismisses.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.app.Dialog;
import android.content.Context;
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
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class LoginPasswordSetFragment extends SmartFragment implements ITitleBar {
    @InjectView(R.id.login_password_set_tb)
    TitleBar mLoginPasswordSeTb;

    @InjectView(R.id.old_login_password)
    EditTextWithClearButton mOldLoginPassword;

    @InjectView(R.id.new_login_password)
    EditTextWithClearButton mNewLoginPassword;

    @InjectView(R.id.new_login_password_again)
    EditTextWithClearButton mNewLoginPasswordAgain;

    /**
     * Created in onCreateView and shared with the submit listener and its reply handler.
     */
    Dialog dialog;

    /**
     * Each field goes through the same three checks in order: empty, contains a space, then a
     * length outside 8 to 20 or a true result from Methods.containsChinese. After that the two new
     * entries must be equal. For example, an old password "abc 1234" fails on the space and keeps
     * its text, while "abc123" (6 characters) fails on length and is cleared and refocused.
     */
    final boolean isValid() {
        String oldPasswordStr = mOldLoginPassword.getText().toString();
        String newPasswordStr = mNewLoginPassword.getText().toString();
        String newPasswordStrAgain = mNewLoginPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(oldPasswordStr)) {
            AppMethods.showToast(2131427790);
            return false;
        } else if (oldPasswordStr.contains(" ")) {
            AppMethods.showToast(getResources().getString(2131428123), true, true);
            return false;
        } else if (oldPasswordStr.length() < 8 || oldPasswordStr.length() > 20 || Methods.containsChinese(oldPasswordStr)) {
            AppMethods.showToast(getResources().getString(2131428124), true, true);
            mOldLoginPassword.getText().clear();
            mOldLoginPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(newPasswordStr)) {
            AppMethods.showToast(2131427788);
            return false;
        } else if (newPasswordStr.contains(" ")) {
            AppMethods.showToast(getResources().getString(2131428123), true, true);
            return false;
        } else if (newPasswordStr.length() < 8 || newPasswordStr.length() > 20 || Methods.containsChinese(newPasswordStr)) {
            AppMethods.showToast(getResources().getString(2131428124), true, true);
            // A bad new password clears the confirmation too, so both new fields are entered again
            // together.
            mNewLoginPassword.getText().clear();
            mNewLoginPasswordAgain.getText().clear();
            mNewLoginPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(newPasswordStrAgain)) {
            AppMethods.showToast(2131427787);
            return false;
        } else if (newPasswordStrAgain.contains(" ")) {
            AppMethods.showToast(getResources().getString(2131428123), true, true);
            return false;
        } else if (newPasswordStrAgain.length() < 8 || newPasswordStrAgain.length() > 20 || Methods.containsChinese(newPasswordStrAgain)) {
            AppMethods.showToast(getResources().getString(2131428124), true, true);
            mNewLoginPasswordAgain.getText().clear();
            mNewLoginPasswordAgain.requestFocus();
            return false;
        } else if (!mNewLoginPasswordAgain.getText().toString().equals(mNewLoginPassword.getText().toString())) {
            AppMethods.showToast(2131427789);
            mNewLoginPassword.getText().clear();
            mNewLoginPasswordAgain.getText().clear();
            mNewLoginPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new LoginPasswordSetFragment$1(this));
        return backBtn;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView centerView = TitleBarUtils.createTitleTextView(context);
        centerView.setText(2131427864);
        return centerView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // This button's listener is the only path to submission, and it runs isValid first.
        TextView rightView = TitleBarUtils.createButton(context, getResources().getString(2131427981));
        rightView.setOnClickListener(new LoginPasswordSetFragment$2(this));
        return rightView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rltView = inflater.inflate(R.layout.fragment_login_password_set, null);
        ButterKnife.inject(this, rltView);
        mLoginPasswordSeTb.setTitleBarListener(this);
        ButterKnife.inject(this, rltView);
        // The dialog is built once per view creation and reused for every submit.
        dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");
        return rltView;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

}
