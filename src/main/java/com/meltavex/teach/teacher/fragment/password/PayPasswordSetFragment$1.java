/*
 * Listener for the title bar's left icon; a click finishes the hosting activity, closing this
 * screen with it.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

class PayPasswordSetFragment$1 implements View.OnClickListener {
    final PayPasswordSetFragment fragment;

    PayPasswordSetFragment$1(PayPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
