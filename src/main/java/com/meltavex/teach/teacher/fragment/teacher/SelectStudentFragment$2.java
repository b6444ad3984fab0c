/*
 * Click handler for the title bar's left icon: it finishes the hosting activity without setting
 * any result here, so no student is handed back.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class SelectStudentFragment$2 implements View.OnClickListener {
    final SelectStudentFragment fragment;

    SelectStudentFragment$2(SelectStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
