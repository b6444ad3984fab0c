/*
 * Back-icon click handler for the title bar; it calls the fragment's back(), which logs out of the
 * third-party login and finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.view.View;

class BindPhoneNumberForThirdPartyFragment$1 implements View.OnClickListener {
    BindPhoneNumberForThirdPartyFragment$1(final BindPhoneNumberForThirdPartyFragment finder) {
        this.fragment = finder;
    }

    final BindPhoneNumberForThirdPartyFragment fragment;
    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
