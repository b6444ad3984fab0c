/*
 * Binds the sign-in fragment's views from a source object to its fields and ties three of them to
 * click handlers. inject looks up each id through the Finder, casts the view to the field's type
 * and assigns it. For the login, forget-password and register views, the same lookup result also
 * gets a DebouncingOnClickListener that calls the matching target method. reset nulls the same
 * eleven fields that inject assigns, so it undoes a prior inject.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;
import com.meltavex.teach.teacher.view.OtherAppAuthLoginContainer;
import com.meltavex.teach.teacher.view.ResizeFrameLayout;

public class SignInFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source. The quoted string names the field,
   * and the method where there is one, for that failure message.
   */
  public static void inject(Finder finder, final SignInFragment target, Object source) {
    target.mIconAiv = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.login_icon, "field 'mIconAiv'");
    target.mIconLl = (LinearLayout) finder.findRequiredView(source, R.id.login_icon_fl, "field 'mIconLl'");
    target.mLoginPhoneEt = (EditTextWithClearButton) finder.findRequiredView(source, R.id.account_et, "field 'mLoginPhoneEt'");
    target.mLoginPasswordEt = (EditTextWithClearButton) finder.findRequiredView(source, R.id.password_et, "field 'mLoginPasswordEt'");
    // One local is reused so that each clickable view is cast to its field and given its listener
    // from a single lookup.
    View view;
    view = finder.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'clickLoginPassWord'");
    target.mLoginTv = (TextView) view;
    // DebouncingOnClickListener filters rapid repeat clicks, so doClick forwards only an accepted
    // click to the fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickLoginPassWord();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'mForgetPasswordTv' and method 'clickForgetPassWord'");
    target.mForgetPasswordTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickForgetPassWord();
        }
      });
    target.mLoginLl = (LinearLayout) finder.findRequiredView(source, R.id.login_ll, "field 'mLoginLl'");
    // No cast here, since the divider field is declared as a plain View.
    target.mDividerV = finder.findRequiredView(source, R.id.divider_view, "field 'mDividerV'");
    view = finder.findRequiredView(source, R.id.register_now_tv, "field 'mRegisterTv' and method 'clickRegisterPassWord'");
    target.mRegisterTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRegisterPassWord();
        }
      });
    target.mContentRfl = (ResizeFrameLayout) finder.findRequiredView(source, R.id.content_rfl, "field 'mContentRfl'");
    target.thirdPartyAuthLoginContainer = (OtherAppAuthLoginContainer) finder.findRequiredView(source, R.id.container, "field 'thirdPartyAuthLoginContainer'");
  }

  /**
   * Clears every view field inject set, which drops the fragment's references to the views.
   */
  public static void reset(SignInFragment target) {
    target.mIconAiv = null;
    target.mIconLl = null;
    target.mLoginPhoneEt = null;
    target.mLoginPasswordEt = null;
    target.mLoginTv = null;
    target.mForgetPasswordTv = null;
    target.mLoginLl = null;
    target.mDividerV = null;
    target.mRegisterTv = null;
    target.mContentRfl = null;
    target.thirdPartyAuthLoginContainer = null;
  }
}
