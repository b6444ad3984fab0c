/*
 * Binds the views of ModifyPayPasswordFragment and the click handler of its verify-code button.
 * inject looks up each view by id in source, casts it to the field's type and stores it on the
 * target. reset clears the same fields afterwards. inject must run before the fragment touches any
 * of these fields.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class ModifyPayPasswordFragment$$ViewInjector {
  /**
   * Each findRequiredView call resolves a view by id from source and fails when the view is
   * absent; the quoted string names the field in that failure message. A cast fails if the layout
   * holds a view of another type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.password.ModifyPayPasswordFragment target, Object source) {
    target.mPayPhoneSetTb = (TitleBar) finder.findRequiredView(source, 2131231016, "field 'mPayPhoneSetTb'");
    target.mPhoneTitleText = (TextView) finder.findRequiredView(source, 2131231177, "field 'mPhoneTitleText'");
    target.mPhoneNumber = (TextView) finder.findRequiredView(source, 2131231178, "field 'mPhoneNumber'");
    target.mVerifyCode = (EditTextWithClearButton) finder.findRequiredView(source, 2131231018, "field 'mVerifyCode'");
    View view;
    // This view is both a field and a click target, so it is kept in a local to attach the
    // listener after the field is assigned.
    view = finder.findRequiredView(source, 2131231019, "field 'mGetVerifyCodeBtn' and method 'clickGetVerifyCodeBtn'");
    target.mGetVerifyCodeBtn = (CountDownTextView) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // triggers onGetVerifyCodeClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onGetVerifyCodeClicked();
        }
      });
    target.mInputVerifyCodeLayout = (FrameLayout) finder.findRequiredView(source, 2131231179, "field 'mInputVerifyCodeLayout'");
    target.mInputTitleUp = (TextView) finder.findRequiredView(source, 2131231182, "field 'mInputTitleUp'");
    target.mInputEdittextUp = (EditTextWithClearButton) finder.findRequiredView(source, 2131231183, "field 'mInputEdittextUp'");
    target.mPayPasswordSetLayout = (FrameLayout) finder.findRequiredView(source, 2131231181, "field 'mPayPasswordSetLayout'");
    target.mInputTitleDown = (TextView) finder.findRequiredView(source, 2131231185, "field 'mInputTitleDown'");
    target.mInputEdittextDown = (EditTextWithClearButton) finder.findRequiredView(source, 2131231186, "field 'mInputEdittextDown'");
    target.mConfirmPasswordLayout = (FrameLayout) finder.findRequiredView(source, 2131231184, "field 'mConfirmPasswordLayout'");
    target.mInputPasswordFormat = (TextView) finder.findRequiredView(source, 2131231187, "field 'mInputPasswordFormat'");
    target.mGetVerifyCodeTitle = (TextView) finder.findRequiredView(source, 2131231180, "field 'mGetVerifyCodeTitle'");
  }

  /**
   * Sets every field that inject assigned to null, so the fragment no longer holds the views; the
   * listener attached in inject stays on the view itself.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.password.ModifyPayPasswordFragment target) {
    target.mPayPhoneSetTb = null;
    target.mPhoneTitleText = null;
    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mGetVerifyCodeBtn = null;
    target.mInputVerifyCodeLayout = null;
    target.mInputTitleUp = null;
    target.mInputEdittextUp = null;
    target.mPayPasswordSetLayout = null;
    target.mInputTitleDown = null;
    target.mInputEdittextDown = null;
    target.mConfirmPasswordLayout = null;
    target.mInputPasswordFormat = null;
    target.mGetVerifyCodeTitle = null;
  }
}
