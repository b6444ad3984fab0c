/*
 * Screen for setting or retrieving the pay password; the mode comes from the is_retrieve_psw
 * argument read in onCreate. onCreateView injects the layout, relabels the inputs for the mode and
 * shows the masked ticket. The title bar then asks this fragment for a back icon, a mode-dependent
 * title and a confirm button. The countdown view requests an SMS code, and confirm runs isValid
 * before sending the hashed password. The shared dialog is built in onCreateView.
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

public class PayPasswordSetFragment extends SmartFragment
        implements ITitleBar{

    @InjectView(R.id.pay_password_set_tb) TitleBar mPayPhoneSetTb;
    @InjectView(R.id.pay_password_set_phonenumber) TextView mPhoneNumber;
    @InjectView(R.id.pay_password_set_verifycode) EditTextWithClearButton mVerifyCode;
    @InjectView(R.id.get_verifycode_countdown_tv) CountDownTextView mGetVerifyCodeBtn;
    @InjectView(R.id.pay_password_set_input_edittext_up) EditTextWithClearButton mInputEdittextUp;
    @InjectView(R.id.pay_password_set_input_edittext_down) EditTextWithClearButton mInputEdittextDown;
    @InjectView(R.id.pay_password_set_input_title_up) TextView mInputTitleUp;
    @InjectView(R.id.pay_password_set_input_title_down) TextView mInputTitleDown;

    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView and before the title
     * bar callbacks registered there, all of which branch on it.
     */
    boolean isRetrieve = false;
    /**
     * Loading dialog shared with the confirm handler and both response handlers; it is null until
     * onCreateView builds it.
     */
    Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_password_set, null);
        ButterKnife.inject(this, view);
        mPayPhoneSetTb.setTitleBarListener(this);
        // Retrieve mode swaps the two input labels to the new-password wording; set mode keeps the
        // labels from the layout.
        if (isRetrieve) {
            mInputTitleUp.setText(R.string.enter_new_pay_password);
            mInputTitleDown.setText(R.string.confirm_new_pay_password);
        }
        dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");
        // The displayed value is the ticket after Methods.maskPhoneNumber, the same ticket that
        // clickGetVerifyCodeBtn sends for the SMS request.
        String ticket = UserInfo.getInstance().getTicket();
        String phoneNumber = Methods.maskPhoneNumber(ticket);
        mPhoneNumber.setText(phoneNumber);
        return view;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new PayPasswordSetFragment$1(this));
        return leftView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView centerView = TitleBarUtils.createTitleTextView(context);
        if (isRetrieve) {
            centerView.setText(R.string.retrieve_pay_password);
        } else {
            centerView.setText(R.string.set_pay_password);
        }
        return centerView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup centerView) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        TextView rightView = TitleBarUtils.createButton(context, getResources().getString(R.string.confirm));
        rightView.setOnClickListener(new PayPasswordSetFragment$2(this));
        return rightView;
    }

    @Override
    public void onRightViewAttached(ViewGroup rightView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or a bundle without the key, getBoolean yields false, so the fragment
        // stays in set mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isRetrieve = arguments.getBoolean("is_retrieve_psw");
        }
    }

    @OnClick(R.id.get_verifycode_countdown_tv) void clickGetVerifyCodeBtn() {
        // The countdown starts before any reply arrives; the SMS response handler cancels it on a
        // failed or non-object reply.
        mGetVerifyCodeBtn.start();
        ServiceProvider.sendSmsVerify(UserInfo.getInstance().getTicket(), new PayPasswordSetFragment$3(this));
    }

    /**
     * Checks run in a fixed order and stop at the first problem, with one toast each: verify code,
     * first password, second password, then equality. Example: first field 'abc 12' fails on the
     * space and nothing is cleared. First field 'abc' fails on length, so only that field is
     * cleared and focused.
     */
    final boolean isValid() {
        String password = mInputEdittextUp.getText().toString();
        String secondTime = mInputEdittextDown.getText().toString();
        if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
            AppMethods.showToast(R.string.verifycode_cannot_be_empty);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            AppMethods.showToast(R.string.password_cannot_be_empty);
            return false;
        }
        else if (password.contains(" ")) {
            AppMethods.showToast(getResources().getString(R.string.password_no_blank), true, true);
            return false;
        }
        else if (password.length() < 6 || password.length() > 20
                || Methods.containsChinese(password)) {
            mInputEdittextUp.getText().clear();
            mInputEdittextUp.requestFocus();
            AppMethods.showToast(getResources().getString(R.string.warn_modify_psw), true, true);
            return false;
        }
        if (TextUtils.isEmpty(secondTime)) {
            AppMethods.showToast(R.string.retry_password_cannot_be_empty);
            return false;
        }
        else if (secondTime.contains(" ")) {
            AppMethods.showToast(getResources().getString(R.string.password_no_blank), true, true);
            return false;
        }
        else if (secondTime.length() < 6 || secondTime.length() > 20
                || Methods.containsChinese(secondTime)) {
            mInputEdittextDown.getText().clear();
            mInputEdittextDown.requestFocus();
            AppMethods.showToast(getResources().getString(R.string.warn_modify_psw), true, true);
            return false;
        }
        // Both fields pass the rules but differ, for example 'abc123' versus 'abc124'. Both are
        // cleared and focus returns to the first field.
        if (!password.equals(secondTime)) {
            mInputEdittextUp.getText().clear();
            mInputEdittextDown.getText().clear();
            mInputEdittextUp.requestFocus();
            AppMethods.showToast(R.string.twice_password_not_same);
            return false;
        }
        return true;
    }
}
