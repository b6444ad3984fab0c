/*
 * Right-button listener for the first step. After isValid has filled verifyCode, it shows the
 * loading dialog and asks the server to verify that code against the UserInfo ticket.
 * BindPhoneFragment$1$1 handles the reply.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;

class BindPhoneFragment$1 implements View.OnClickListener{
    final BindPhoneFragment fragment;

    @Override
    public void onClick(View v) {
        if (this.fragment.isValid()) {
            Methods.showDialog(this.fragment.getActivity(),this.fragment.dialog);
            ServiceProvider.verifyMobileCode(UserInfo.getInstance().getTicket(), this.fragment.verifyCode, new BindPhoneFragment$1$1(this));
        }
    }

    BindPhoneFragment$1(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
