/*
 * Right-button listener for the second step. Once isValid has copied the new phone and the code
 * into newPhone and verifyCode, it shows the loading dialog and sends both to changeMobilePhone.
 * BindPhoneFragment$2$1 handles the reply.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;

class BindPhoneFragment$2 implements View.OnClickListener{
    final BindPhoneFragment fragment;

    @Override
    public void onClick(View v) {
        if (this.fragment.isValid()) {
            Methods.showDialog(this.fragment.getActivity(), this.fragment.dialog);
            ServiceProvider.changeMobilePhone(this.fragment.newPhone, this.fragment.verifyCode, new BindPhoneFragment$2$1(this));
        }
    }

    BindPhoneFragment$2(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
