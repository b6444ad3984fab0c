/*
 * Back-icon listener for the title bar; it finishes the hosting activity, which closes this screen
 * with it.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

class GroupParticipateFragment$3 implements View.OnClickListener {
    final GroupParticipateFragment fragment;

    GroupParticipateFragment$3(GroupParticipateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
