/*
 * Binds LoginPasswordSetFragment's title bar and its three password fields to views in an inflated
 * layout, and clears them again. inject finds each id through the ButterKnife Finder, which fails
 * with the quoted field name when a view is missing, and casts the view to the field's type. reset
 * sets all four fields to null, and after that the fragment must not use them.
 */
package com.meltavex.teach.teacher.fragment.password;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class LoginPasswordSetFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.password.LoginPasswordSetFragment target, Object source) {
    target.mLoginPasswordSeTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.login_password_set_tb, "field 'mLoginPasswordSeTb'");
    target.mOldLoginPassword = (com.meltavex.teach.teacher.view.EditTextWithClearButton) finder.findRequiredView(source, R.id.old_login_password, "field 'mOldLoginPassword'");
    target.mNewLoginPassword = (com.meltavex.teach.teacher.view.EditTextWithClearButton) finder.findRequiredView(source, R.id.new_login_password, "field 'mNewLoginPassword'");
    target.mNewLoginPasswordAgain = (com.meltavex.teach.teacher.view.EditTextWithClearButton) finder.findRequiredView(source, R.id.new_login_password_again, "field 'mNewLoginPasswordAgain'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.password.LoginPasswordSetFragment target) {
    target.mLoginPasswordSeTb = null;
    target.mOldLoginPassword = null;
    target.mNewLoginPassword = null;
    target.mNewLoginPasswordAgain = null;
  }
}
