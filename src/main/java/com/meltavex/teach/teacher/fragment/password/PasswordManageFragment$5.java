/*
 * Click listener holding a fragment whose onClick runs no action, so a click on its view changes
 * nothing.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

class PasswordManageFragment$5 implements View.OnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$5(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
