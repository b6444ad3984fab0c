/*
 * Click listener for the get-verify-code button that passes each accepted click to the fragment's
 * onClickGetVerifyCode. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindPhoneFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final BindPhoneFragment fragment;

  BindPhoneFragment$$ViewInjector$1(BindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickGetVerifyCode();
  }
}
