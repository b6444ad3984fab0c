/*
 * Binds the fragment's view fields to views in an inflated layout and clears them again. inject
 * looks up each required view by resource id and casts it to the field's declared type. reset
 * nulls the same eight fields. The only listener wiring done here is on the countdown view.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class PayPasswordSetFragment$$ViewInjector {
    /**
     * source is the object the finder searches, here the root view the fragment passes to
     * ButterKnife.inject. Each description string names the field or method in the failure message
     * when a required id is missing.
     */
    public static void inject(Finder finder, final PayPasswordSetFragment target, Object source) {
        target.mPayPhoneSetTb = (TitleBar)finder.findRequiredView(source, R.id.pay_password_set_tb,
                "field 'mPayPhoneSetTb'");
        target.mPhoneNumber = (TextView)finder.findRequiredView(source, R.id.pay_password_set_phonenumber,
                "field 'mPhoneNumber'");
        target.mVerifyCode = (EditTextWithClearButton)finder.findRequiredView(source, R.id.pay_password_set_verifycode,
                "field 'mVerifyCode'");
        // The countdown view is looked up once and used twice: it is cast into mGetVerifyCodeBtn
        // and given the debounced listener that routes clicks to clickGetVerifyCodeBtn.
        View view = finder.findRequiredView(source, R.id.get_verifycode_countdown_tv,
                "field 'mGetVerifyCodeBtn' and method 'clickGetVerifyCodeBtn'");
        target.mGetVerifyCodeBtn = (CountDownTextView)view;
        view.setOnClickListener(new PayPasswordSetFragment$$ViewInjector$1(target));
        target.mInputEdittextUp = (EditTextWithClearButton)finder.findRequiredView(source, R.id.pay_password_set_input_edittext_up,
                "field 'mInputEdittextUp'");
        target.mInputEdittextDown = (EditTextWithClearButton)finder.findRequiredView(source, R.id.pay_password_set_input_edittext_down,
                "field 'mInputEdittextDown'");
        target.mInputTitleUp = (TextView)finder.findRequiredView(source, R.id.pay_password_set_input_title_up,
                "field 'mInputTitleUp'");
        target.mInputTitleDown = (TextView)finder.findRequiredView(source, R.id.pay_password_set_input_title_down,
                "field 'mInputTitleDown'");
    }

    /**
     * After reset the fragment no longer holds these views, and any handler that reads one gets
     * null until inject runs again.
     */
    public static void reset(PayPasswordSetFragment target) {
        target.mPayPhoneSetTb = null;
        target.mPhoneNumber = null;
        target.mVerifyCode = null;
        target.mGetVerifyCodeBtn = null;
        target.mInputEdittextUp = null;
        target.mInputEdittextDown = null;
        target.mInputTitleUp = null;
        target.mInputTitleDown = null;
    }
}
