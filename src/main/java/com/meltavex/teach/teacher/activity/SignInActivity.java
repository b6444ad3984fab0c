package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.fragment.login.SignInFragment;

/**
 * The sign-in screen: hosts SignInFragment, which reads {@link #phone} to prefill the number.
 */
public class SignInActivity extends BaseFragmentActivity {

    private static final String ARG_PHONE = "arg_phone";

    /** The phone number to prefill, or null. */
    public String phone;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns to sign-in after a logout: every open screen closes, and the number is prefilled.
     */
    public static void launchWithPhone(Activity activity, String phone) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra(ARG_PHONE, phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra(ARG_PHONE);
        setContentView(R.layout.activity_wrapper);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_content, new SignInFragment()).commit();
        }
    }
}
