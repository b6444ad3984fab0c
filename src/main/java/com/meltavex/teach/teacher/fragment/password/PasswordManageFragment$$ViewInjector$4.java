/*
 * Debounced click handler the view injector attaches to the check-version row. Accepted clicks
 * call onVersionClick, which starts an upgrade check unless ClickUtil reports a fast click.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasswordManageFragment$$ViewInjector$4 extends DebouncingOnClickListener {
    final PasswordManageFragment fragment;

    PasswordManageFragment$$ViewInjector$4(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onVersionClick();
    }
}
