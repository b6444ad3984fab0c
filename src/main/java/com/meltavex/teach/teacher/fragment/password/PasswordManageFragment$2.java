/*
 * Click listener that finishes the fragment's host activity, the same action the fragment's
 * title-bar back icon takes.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

class PasswordManageFragment$2 implements View.OnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$2(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
