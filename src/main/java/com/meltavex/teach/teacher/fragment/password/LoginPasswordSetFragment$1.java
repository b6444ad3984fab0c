/*
 * Back-button listener that finishes the hosting activity without sending the entered passwords.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

class LoginPasswordSetFragment$1 implements View.OnClickListener{
    final LoginPasswordSetFragment fragment;

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }

    LoginPasswordSetFragment$1(LoginPasswordSetFragment fragment) {
        this.fragment = fragment;
    }
}
