/*
 * Main-thread task that hides the password layout, so isValid skips the password checks and the
 * complete button sends the bind request.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.view.View;

class BindPhoneNumberForThirdPartyFragment$3$2 implements Runnable {
    final BindPhoneNumberForThirdPartyFragment$3 responseHandler;
    BindPhoneNumberForThirdPartyFragment$3$2(BindPhoneNumberForThirdPartyFragment$3 finder) {
        this.responseHandler = finder;
    }
    @Override
    public void run() {
        responseHandler.fragment.setLoginPasswordLayout.setVisibility(View.GONE);
    }
}
