/*
 * Runs on the UI thread to cancel the countdown on the get-verify-code button after the SMS code
 * request has failed.
 */
package com.meltavex.teach.teacher.fragment.password;

class BindPhoneFragment$4$1 implements Runnable{
    final BindPhoneFragment$4 outer;

    @Override
    public void run() {
        this.outer.fragment.mGetVerifyCodeBtn.cancel();
    }

    BindPhoneFragment$4$1(BindPhoneFragment$4 outer) {
        this.outer = outer;
    }
}
