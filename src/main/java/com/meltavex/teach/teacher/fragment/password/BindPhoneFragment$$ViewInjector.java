/*
 * Binds BindPhoneFragment's view fields to views in an inflated layout, and unbinds them again.
 * inject looks up each id through the ButterKnife Finder, casts the view to the field's type and
 * assigns it. The get-verify-code button also gets a click listener that calls
 * onClickGetVerifyCode. reset sets every injected field back to null, so the fragment must not
 * touch them until inject runs again.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class BindPhoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.password.BindPhoneFragment target, Object source) {
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    target.mPayPhoneSetTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.pay_phone_set_tb, "field 'mPayPhoneSetTb'");
    target.mPhoneTitleText = (android.widget.TextView) finder.findRequiredView(source, R.id.phone_title_text, "field 'mPhoneTitleText'");
    target.mPhoneNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mInputNewPhone = (com.meltavex.teach.teacher.view.EditTextWithClearButton) finder.findRequiredView(source, R.id.input_new_phone, "field 'mInputNewPhone'");
    target.mVerifyCode = (com.meltavex.teach.teacher.view.EditTextWithClearButton) finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    View view;
    // One view serves both as a field and as a click target, so its description names both
    // bindings.
    view = finder.findRequiredView(source, R.id.get_verify_code_btn, "field 'mGetVerifyCodeBtn' and method 'clickGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = (com.meltavex.teach.teacher.view.CountDownTextView) view;
    view.setOnClickListener(new BindPhoneFragment$$ViewInjector$1(target));
    target.mPayPasswordSetLayout = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.pay_password_set_layout, "field 'mPayPasswordSetLayout'");
    target.mConfirmPasswordLayout = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.password.BindPhoneFragment target) {
    target.mPayPhoneSetTb = null;
    target.mPhoneTitleText = null;
    target.mPhoneNumber = null;
    target.mInputNewPhone = null;
    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mPayPasswordSetLayout = null;
    target.mConfirmPasswordLayout = null;
  }
}
