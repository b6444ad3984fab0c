/*
 * Debounced click handler the view injector attaches to the login-password row. Each accepted
 * click calls clickLogin, which opens LoginPasswordSetFragment in TerminalActivity.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasswordManageFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$$ViewInjector$2(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickLogin();
    }
}
