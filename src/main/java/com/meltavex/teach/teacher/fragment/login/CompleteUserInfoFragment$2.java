/*
 * The title bar's left label finishes the host activity and keeps the user_status 0 result set in
 * onCreate.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

class CompleteUserInfoFragment$2 implements View.OnClickListener {
    CompleteUserInfoFragment$2(final CompleteUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        this.fragment.getActivity().finish();
    }

    final CompleteUserInfoFragment fragment;
}
