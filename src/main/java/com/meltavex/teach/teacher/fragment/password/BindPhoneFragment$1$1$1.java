/*
 * Runs on the UI thread once the current phone's code has been verified: it resets the countdown
 * button, then switches the fragment into new-phone entry mode.
 */
package com.meltavex.teach.teacher.fragment.password;

class BindPhoneFragment$1$1$1 implements Runnable{
    final BindPhoneFragment$1$1 outer;

    @Override
    public void run() {
        this.outer.outer.fragment.mGetVerifyCodeBtn.reset();
        this.outer.outer.fragment.switchToNewPhoneMode();
    }

    BindPhoneFragment$1$1$1(BindPhoneFragment$1$1 outer) {
        this.outer = outer;
    }
}
