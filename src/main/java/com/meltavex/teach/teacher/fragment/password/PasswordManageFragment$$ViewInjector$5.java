/*
 * Debounced click handler the view injector attaches to the logout button. Accepted clicks call
 * clickLogout, which asks for confirmation in a dialog before logging out.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasswordManageFragment$$ViewInjector$5 extends DebouncingOnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$$ViewInjector$5(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickLogout();
    }
}
