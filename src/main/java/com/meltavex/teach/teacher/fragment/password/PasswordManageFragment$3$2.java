/*
 * Click listener for the pay-password row once a pay password is set. It opens
 * ModifyPayPasswordFragment in TerminalActivity with no arguments, using the activity of the
 * runnable's fragment.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;

class PasswordManageFragment$3$2 implements View.OnClickListener {
    final PasswordManageFragment$3 runnable;

    PasswordManageFragment$3$2(PasswordManageFragment$3 runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        TerminalActivity.startFragment(this.runnable.fragment.getActivity(), ModifyPayPasswordFragment.class, null);
    }
}
