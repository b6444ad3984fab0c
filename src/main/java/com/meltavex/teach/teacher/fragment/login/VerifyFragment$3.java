/*
 * Back icon handler for the title bar: a tap finishes the hosting activity, closing the
 * verification screen.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

class VerifyFragment$3 implements View.OnClickListener {
    final VerifyFragment fragment;

    VerifyFragment$3(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    public final void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
