/*
 * Debounced click handler for the verify-code countdown view; the view injector attaches it, and
 * each accepted click calls the fragment's clickGetVerifyCodeBtn.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// get verify code
final class PayPasswordSetFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final PayPasswordSetFragment fragment;

    PayPasswordSetFragment$$ViewInjector$1(PayPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.clickGetVerifyCodeBtn();
    }
}
