/*
 * Right-button listener that submits a login password change. After isValid passes, the old and
 * new passwords are each turned into an MD5 string with Md5.toMD5, and only those strings are sent
 * to updatePassword. The confirmation entry is checked locally and never sent, and the dialog
 * stays up until LoginPasswordSetFragment$2$1 handles the reply.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;

class LoginPasswordSetFragment$2 implements View.OnClickListener{
    final LoginPasswordSetFragment fragment;

    @Override
    public void onClick(View v) {
        if (this.fragment.isValid()) {
            String oldPasswordStr = Md5.toMD5(this.fragment.mOldLoginPassword.getText().toString());
            String newPasswordStr = Md5.toMD5(this.fragment.mNewLoginPassword.getText().toString());
            Methods.showDialog(this.fragment.getActivity(), this.fragment.dialog);
            ServiceProvider.updatePassword(oldPasswordStr, newPasswordStr, new LoginPasswordSetFragment$2$1(this));
        }
    }

    LoginPasswordSetFragment$2(LoginPasswordSetFragment fragment) {
        this.fragment = fragment;
    }
}
