/*
 * Binds SetPasswordFragment's six views: title bar, phone text, code field, resend countdown text,
 * and the password and confirmation fields. It also wires clicks on the resend text to
 * onResendClick, and reset clears all six fields.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class SetPasswordFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SetPasswordFragment target, Object source) {
        // Each required lookup fails with the quoted field name if its id is absent. A layout
        // missing any one of these views stops injection at that view.
        target.mSetPasswordTb = ((TitleBar) finder.findRequiredView(source, 2131231269, "field 'mSetPasswordTb'"));
        target.mSetPasswordPhoneTv = ((TextView) finder.findRequiredView(source, 2131231270, "field 'mSetPasswordPhoneTv'"));
        target.mSetPasswordVerifyCodeEt = ((EditTextWithClearButton) finder.findRequiredView(source, 2131231271, "field 'mSetPasswordVerifyCodeEt'"));
        View view = finder.findRequiredView(source, 2131231272, "field 'mSetPasswordResendVerifyCodeTv' and method 'resendVerifyCode'");
        target.mSetPasswordResendVerifyCodeTv = ((CountDownTextView) view);
        // Debounced, so rapid taps on the resend text do not each trigger sendVerifyCode and a
        // fresh SMS request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onResendClick();
            }
        });
        target.mSetPasswordPasswordEt = ((EditTextWithClearButton) finder.findRequiredView(source, 2131231273, "field 'mSetPasswordPasswordEt'"));
        target.mSetPasswordVerifyPasswordEt = ((EditTextWithClearButton) finder.findRequiredView(source, 2131231274, "field 'mSetPasswordVerifyPasswordEt'"));
    }

    /**
     * Clears every bound view, so the fragment keeps no reference to a discarded layout.
     */
    public static void reset(SetPasswordFragment target) {
        target.mSetPasswordTb = null;
        target.mSetPasswordPhoneTv = null;
        target.mSetPasswordVerifyCodeEt = null;
        target.mSetPasswordResendVerifyCodeTv = null;
        target.mSetPasswordPasswordEt = null;
        target.mSetPasswordVerifyPasswordEt = null;
    }
}
