/*
 * Runs the phone-and-password sign-in screen: it checks the input, encrypts the password with an
 * RSA key, calls the phone login service and routes the user by the reply. clickLoginPassWord
 * disables the login view, validates the fields, stores them in UserInfo and calls signIn. When no
 * key is held, signIn fetches keys and calls itself again. On a successful reply it stores the
 * session, then either restarts FirstActivity or opens CompleteUserInfoFragment for a result,
 * which returns through onActivityResult into handleSignInResult. The login view's clickable flag
 * blocks a second request; it is set back on a failed check, on a reply, on an exception, on a
 * key-fetch failure or on cancelling the dialog.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.RSA;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;
import com.meltavex.teach.teacher.view.OtherAppAuthLoginContainer;
import com.meltavex.teach.teacher.view.ResizeFrameLayout;

public class SignInFragment extends SmartFragment implements ResizeFrameLayout.OnSizeChangedCallback {

    @InjectView(R.id.login_icon)
    AutoAttachRecyclingImageView mIconAiv;
    @InjectView(R.id.login_icon_fl)
    LinearLayout mIconLl;
    @InjectView(R.id.account_et)
    EditTextWithClearButton mLoginPhoneEt;
    @InjectView(R.id.password_et)
    EditTextWithClearButton mLoginPasswordEt;
    @InjectView(R.id.login_tv)
    TextView mLoginTv;
    @InjectView(R.id.forget_password_tv)
    TextView mForgetPasswordTv;
    @InjectView(R.id.login_ll)
    LinearLayout mLoginLl;
    @InjectView(R.id.divider_view)
    View mDividerV;
    @InjectView(R.id.register_now_tv)
    TextView mRegisterTv;
    @InjectView(R.id.content_rfl)
    ResizeFrameLayout mContentRfl;
    @InjectView(R.id.container)
    OtherAppAuthLoginContainer thirdPartyAuthLoginContainer;
    /**
     * Loading dialog built in onCreateView and shown around the login request. Cancelling it stops
     * the HTTP provider and re-enables the login view.
     */
    Dialog dialog;
    /**
     * Read from the fragment arguments in onCreateView; it stays false when no arguments are
     * given.
     */
    private boolean needCompleteUserInfo = false;
    /**
     * Height last applied to the divider of the current view. It is reset when the view is
     * created, so a new divider view always gets its params on the first size change.
     */
    private int lastDividerHeight = 0;

    /**
     * Only RESULT_OK with user_status 1 starts the session and restarts FirstActivity. Any other
     * status, including the -1 default for a missing extra, leaves the user on this screen.
     */
    private void handleSignInResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int userStatus = data.getIntExtra("user_status", -1);

            if (userStatus == 1) {// 用户信息已完善, 直接进入程序
                UserInfo.getInstance().initSession(AppInfo.getContext());
                FirstActivity.restart(getActivity());
            }
        }
    }

    @OnClick
    protected void clickForgetPassWord() {
        // onActivityResult matches this request code and ignores its result.
        TerminalActivity.startFragmentForResult(this, ForgetPasswordFragment.class, null, 43965);
    }

    @OnClick
    protected void clickLoginPassWord() {
        // When ClickUtil reports a fast click, the tap is dropped and the view is left unchanged.
        if (!ClickUtil.isFastClick()) {
            // Disabled for the length of this attempt; each rejected check below re-enables it
            // before returning.
            mLoginTv.setClickable(false);
            AppMethods.hideSoftInput(getActivity().getCurrentFocus());
            // The phone is trimmed but the password is not, so spaces in a password reach the
            // space check and are rejected rather than stripped.
            String phone = mLoginPhoneEt.getText().toString().trim();
            String password = mLoginPasswordEt.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                AppMethods.showToast(getResources().getString(R.string.login_empty_phone), true, true);
                mLoginTv.setClickable(true);
                return;
            }
            if (!Methods.isPhoneNumber(phone)) {
                AppMethods.showToast(getResources().getString(R.string.login_phone_fail), true, true);
                mLoginTv.setClickable(true);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AppMethods.showToast(getResources().getString(R.string.login_empty_password), true, true);
                mLoginTv.setClickable(true);
                return;
            }


            if (password.contains(" ")) {
                AppMethods.showToast(getResources().getString(R.string.password_contain_space), true, true);
                mLoginTv.setClickable(true);
                return;
            }

            // Passwords of 8 to 20 characters pass, bounds included, so 7 or 21 characters fail.
            // Any text that Methods.containsChinese flags also fails.
            if (password.length() < 8 || password.length() > 20 || Methods.containsChinese(password)) {
                AppMethods.showToast(getResources().getString(R.string.login_illegal_password), true, true);
                mLoginTv.setClickable(true);
                return;
            }

            //登录接口中参数 ticket 的内容实际上是 phone
            UserInfo.getInstance().setTicket(phone);
            UserInfo.getInstance().setPassword(password);

            // signIn sends the values as read back from UserInfo. If either comes back empty, the
            // login view is simply re-enabled.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getTicket()) && !TextUtils.isEmpty(UserInfo.getInstance().getPassword())) {
                signIn(UserInfo.getInstance().getTicket(), UserInfo.getInstance().getPassword());
            } else {
                mLoginTv.setClickable(true);
            }
        }
    }

    @OnClick
    protected void clickRegisterPassWord() {
        // Registration opens only when no user is logged in. Its result code is routed to
        // handleSignInResult.
        if(!UserInfo.getInstance().isLogin()) {
            TerminalActivity.startFragmentForResult(this, RegisterFragment.class, null, 43981);
        }
    }

    /**
     * 登录
     *
     * @param phone    手机号码
     * @param password 密码
     */
    final void signIn(final String phone, final String password) {
        // An empty key means none is held yet. The else branch fetches keys and, on success, calls
        // signIn again with the same phone and password.
        String key = RSA.getRKey();
        if (!TextUtils.isEmpty(key)) {
            try {
                // Encryption runs before the dialog is shown, so an exception here goes to the
                // catch block with no dialog open.
                final String rc = RSA.encrypt(password);
                Methods.showDialog(getActivity(), dialog);
                ServiceProvider.loginByPhone(phone, rc, key, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        // Dismissed on any reply, before the content is checked.
                        Methods.dismissDialog(getActivity(), dialog);
                        // 处理请求结果
                        if (jsonValue instanceof JsonObject) {
                            JsonObject json = (JsonObject) jsonValue;
                            // A reply is acted on only when ServiceError reports success and the
                            // fragment is still active. Otherwise only the login view is
                            // re-enabled below.
                            if (ServiceError.isSuccess(json) && Methods.isFragmentActive(SignInFragment.this)) {
                                JsonObject data = json.getJsonObject("data");
                                // userId and ticket come from the data object, while UDK is read
                                // from the top-level reply. Status starts at 0 and is raised to 1
                                // only for a complete profile.
                                UserInfo.getInstance().setUserId(data.getNum("userId"));
                                UserInfo.getInstance().setSessionId(data.getString("ticket"));
                                UserInfo.getInstance().setUserSecret(json.getString("UDK"));
                                UserInfo.getInstance().setStatus(0);
                                boolean isComplete = false;
                                // A missing isComplete key counts as incomplete. For example,
                                // isComplete 0 opens CompleteUserInfoFragment, while 1 restarts
                                // FirstActivity.
                                if (json.containsKey("isComplete") && json.getNum("isComplete") == 1) {
                                    isComplete = true;
                                }
                                //信息未完善;跳转填写完善个人信息界面
                                if (!isComplete) {
                                    TerminalActivity.startFragmentForResult(SignInFragment.this, CompleteUserInfoFragment.class, null, 43997);
                                } else {//信息已完善;
                                    UserInfo.getInstance().setStatus(1);
                                    UserInfo.getInstance().initSession(TeachApplication.getInstance());
                                    FirstActivity.restart(getActivity());
                                }
                            }
                        }
                        mLoginTv.setClickable(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mLoginTv.setClickable(true);
            }
        } else {
            RSA.fetchKeys(new RSA.IInitStatusListener() {
                @Override
                public void onInitResult(boolean success) {
                    if (success) {
                        signIn(phone, password);
                    } else {
                        mLoginTv.setClickable(true);
                    }
                }
            }, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("lhx requestCode", "" + (requestCode == 43978));
        // Codes 43978, 43981 and 43997 share handleSignInResult, and 43965 is consumed with no
        // action. Any other code goes to the superclass.
        switch (requestCode) {
            case 43965:
                break;
            case 43978:
            case 43981:
            case 43997:
                handleSignInResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signin, null);
        // After this call every view field is set, so the lines below can use them.
        ButterKnife.inject(this, rootView);
        lastDividerHeight = 0;
        RSA.init();
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.logging_in));
        // Cancelling while a request runs stops it and lets the user try again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                HttpProviderWrapper.getInstance().stop();
                mLoginTv.setClickable(true);
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            needCompleteUserInfo = bundle.getBoolean("args_need_complete_user_info", false);
        }

        // Makes size changes of the content area arrive in onSizeChanged.
        mContentRfl.setOnSizeChangeListener(this);

        // Prefills the phone field from SignInActivity when it holds one, and places the cursor at
        // the end.
        if (getActivity() instanceof SignInActivity) {
            String phone = ((SignInActivity) getActivity()).phone;
            if (!TextUtils.isEmpty(phone)) {
                mLoginPhoneEt.setText(phone);
                mLoginPhoneEt.setSelection(phone.length());
            }
        }

        thirdPartyAuthLoginContainer.setContext(this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no focused view there is nothing to hide.
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView != null) {
            AppMethods.hideSoftInput(currentFocusView);
        }
    }


    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public void onSizeChanged(int w, int oldw) {
        // The divider's params are rebuilt on each call, and only the height varies.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // When the area shrinks, the icon is hidden but keeps its space. The divider takes the
        // lost size minus 42 dp, less any amount by which w falls under 230 dp. With 1 dp = 1 px,
        // w=200 and oldw=500: shrinkage = 30 and height = 500-200-42-30 = 228. With w=300, height
        // = 500-300-42 = 158.
        if (w < oldw) {
            mIconAiv.setVisibility(View.INVISIBLE);
            int shrinkage = 0;
            if (w < Methods.dipToPx(AppInfo.getContext(), 230.0F)) {
                shrinkage = Methods.dipToPx(AppInfo.getContext(), 230.0F) - w;
            }
            params.height = oldw - w - Methods.dipToPx(AppInfo.getContext(), 42.0F) - shrinkage;
        } else {
            // On growth or equal size, the icon shows and the divider returns to a fixed 25 dp.
            mIconAiv.setVisibility(View.VISIBLE);
            params.height = Methods.dipToPx(AppInfo.getContext(), 25.0F);
        }

        // An unchanged height skips the layout update.
        if (lastDividerHeight != params.height) {
            lastDividerHeight = params.height;
            // The params are applied at once and again in a posted task that also requests layout,
            // so the change also lands after the current layout pass.
            mContentRfl.post(new Runnable() {
                @Override
                public void run() {
                    mDividerV.setLayoutParams(params);
                    mContentRfl.requestLayout();
                }
            });
            mDividerV.setLayoutParams(params);
        }
    }
}
