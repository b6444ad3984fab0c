/*
 * Click listener that the view injector puts on the verify-code button; ButterKnife's debouncing
 * base drops rapid repeat clicks, and each click it lets through calls the fragment's
 * onGetVerifyCodeClick.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindPhoneNumberForThirdPartyFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    BindPhoneNumberForThirdPartyFragment$$ViewInjector$1(BindPhoneNumberForThirdPartyFragment finder) {
        this.fragment = finder;
    }

    final BindPhoneNumberForThirdPartyFragment fragment;

    @Override
    public void doClick(View paramView)
    {
        this.fragment.onGetVerifyCodeClick();
    }
}
