/*
 * Checks the phone number and password typed on the registration screen and stores them in the
 * UserInfo singleton. It then asks the server to send an SMS code and, if the reply succeeds,
 * opens VerifyFragment with request code 43981. The title bar's right button drives next().
 * onActivityResult passes an OK result from VerifyFragment on to this screen's own caller and
 * finishes; any other result leaves the user here to try again. The loading dialog built in
 * onCreateView is shown while the SMS request is pending.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Register, step 1: phone number and password. Sends the SMS code and opens VerifyFragment, which
 * reads both from UserInfo; its result (the new account signed in) goes back to the caller.
 */
public class RegisterFragment extends SmartFragment implements ITitleBar {

    EditText mRegisterPhoneEt;
    EditText mRegisterPasswordEt;
    TextView mRegisterErrorTipTv;
    /**
     * Built once in onCreateView and reused for each request, so next() must not run before the
     * view exists.
     */
    Dialog dialog;

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText("注册");
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        TextView nextView = TitleBarUtils.createButton(context, "下一步");
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethods.hideSoftInput(getActivity().getCurrentFocus());
                next();
            }
        });
        return nextView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        ((TitleBar) view.findViewById(R.id.register_tb)).setTitleBarListener(this);
        mRegisterPhoneEt = (EditText) view.findViewById(R.id.register_phone_et);
        mRegisterPasswordEt = (EditText) view.findViewById(R.id.register_password_et);
        mRegisterErrorTipTv = (TextView) view.findViewById(R.id.register_error_tip_tv);
        // Creating the dialog here, rather than per tap, lets show and dismiss always act on the
        // same instance.
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.loaddingmessage));
        return view;
    }

    /**
     * The same rules as sign-in: a phone number, and a password of 8 to 20 characters with no
     * space and no Chinese character.
     */
    final void next() {
        // The phone is trimmed but the password is not. A password with a leading or trailing
        // space therefore hits the space rule instead of being shortened silently.
        String phone = mRegisterPhoneEt.getText().toString().trim();
        String password = mRegisterPasswordEt.getText().toString();
        // 0 means no error. Any other value is a string resource id, which works because Android
        // resource ids are never 0.
        int error = 0;
        // The first failing check wins. For example, phone "138" with an empty password shows
        // login_phone_fail, because the phone check comes first.
        if (TextUtils.isEmpty(phone)) {
            error = R.string.login_empty_phone;
        } else if (!Methods.isPhoneNumber(phone)) {
            error = R.string.login_phone_fail;
        } else if (TextUtils.isEmpty(password)) {
            error = R.string.login_empty_password;
        } else if (password.contains(" ")) {
            error = R.string.password_contain_space;
        } else if (password.length() < 8 || password.length() > 20 || Methods.containsChinese(password)) {
            error = R.string.login_illegal_password;
        }
        if (error != 0) {
            // setText with an int resolves the string resource.
            mRegisterErrorTipTv.setText(error);
            mRegisterErrorTipTv.setVisibility(View.VISIBLE);
            return;
        }
        mRegisterErrorTipTv.setVisibility(View.GONE);
        // These must be stored before VerifyFragment opens, because it is started with a null
        // argument bundle.
        UserInfo.getInstance().setTicket(phone);
        UserInfo.getInstance().setPassword(password);
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.sendSmsVerify(phone, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // The dialog is dismissed on every reply, success or not, before the result is
                // checked.
                Methods.dismissDialog(getActivity(), dialog);
                // A failed reply sets no tip here and opens nothing. A reply that arrives after
                // the fragment is gone opens nothing either.
                if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)
                        && Methods.isFragmentActive(RegisterFragment.this)) {
                    // 43981 must equal the code tested in onActivityResult, or VerifyFragment's
                    // result would go to super.
                    TerminalActivity.startFragmentForResult(RegisterFragment.this, VerifyFragment.class, null, 43981);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 43981) {
            if (resultCode == Activity.RESULT_OK) {
                // VerifyFragment's data is passed on unchanged, so the caller receives exactly
                // what VerifyFragment returned.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } else {
            // Only results for other request codes reach the base class. A cancelled 43981 result
            // is dropped here.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
