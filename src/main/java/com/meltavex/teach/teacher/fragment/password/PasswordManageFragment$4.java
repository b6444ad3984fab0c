/*
 * Confirm-button handler for the logout dialog. It clears the session through UserInfo.logout,
 * calls FirstActivity.restart with the fragment's activity, and then dismisses the dialog.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

class PasswordManageFragment$4 implements View.OnClickListener {
    final TeachDialog dialog;
    final PasswordManageFragment fragment;

    PasswordManageFragment$4(PasswordManageFragment passwordManageFragment, TeachDialog teachDialog) {
        this.fragment = passwordManageFragment;
        this.dialog = teachDialog;
    }

    @Override
    public void onClick(View view) {
        UserInfo.getInstance().logout(this.fragment.getActivity());
        FirstActivity.restart(this.fragment.getActivity());
        // Dismissal comes after logout and restart, which both take the fragment's activity.
        this.dialog.dismiss();
    }
}
