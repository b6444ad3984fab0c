/*
 * Main-thread task that cancels the verify-code button's countdown, which onGetVerifyCodeClick
 * started before the SMS request was answered.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

class BindPhoneNumberForThirdPartyFragment$4$1 implements Runnable {
    final BindPhoneNumberForThirdPartyFragment$4 responseHandler;
    BindPhoneNumberForThirdPartyFragment$4$1(BindPhoneNumberForThirdPartyFragment$4 finder) {
        this.responseHandler = finder;
    }

    @Override
    public void run() {
        responseHandler.fragment.mGetVerifyCodeBtn.cancel();
    }
}
