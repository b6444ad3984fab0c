/*
 * Forwards a debounced click on the view it is attached to, to clickUserHeadLl on the fragment it
 * holds.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CompleteUserInfoFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    CompleteUserInfoFragment$$ViewInjector$1(CompleteUserInfoFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View p0) {
        // DebouncingOnClickListener calls doClick only after filtering rapid repeat clicks, so one
        // double tap opens one dialog.
        this.fragment.clickUserHeadLl();
    }

    final CompleteUserInfoFragment fragment;
}
