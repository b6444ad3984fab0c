/*
 * Back-button listener that finishes the hosting activity without sending any request.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

class BindPhoneFragment$3 implements View.OnClickListener{
    final BindPhoneFragment fragment;

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }

    BindPhoneFragment$3(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
