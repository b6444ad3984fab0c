/*
 * Forwards a debounced click on the view it is attached to, to clickSexLl on the fragment it
 * holds.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CompleteUserInfoFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    CompleteUserInfoFragment$$ViewInjector$2(CompleteUserInfoFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View p0) {
        // The debouncing base class keeps a double tap from opening the sex dialog twice.
        this.fragment.clickSexLl();
    }

    final CompleteUserInfoFragment fragment;
}
