/*
 * Debounced click handler the view injector attaches to the bind-phone row. Each accepted click
 * calls clickBindPhone, which opens BindPhoneFragment in TerminalActivity.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasswordManageFragment$$ViewInjector$3 extends DebouncingOnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$$ViewInjector$3(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickBindPhone();
    }
}
