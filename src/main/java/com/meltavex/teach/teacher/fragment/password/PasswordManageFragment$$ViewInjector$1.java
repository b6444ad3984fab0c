/*
 * Debounced click handler the view injector attaches to the retrieve-pay-password row. Each
 * accepted click calls clickRetrievePayPsw, which opens PayPasswordSetFragment with the retrieve
 * flag set.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasswordManageFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$$ViewInjector$1(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.clickRetrievePayPsw();
    }
}
