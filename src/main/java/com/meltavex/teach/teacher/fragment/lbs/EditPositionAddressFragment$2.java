/*
 * Back-button handler for the title bar: it closes the hosting activity without setting a result
 * itself, and ignores clicks that ClickUtil reports as too fast.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.view.View;

import com.meltavex.teach.teacher.utils.ClickUtil;

class EditPositionAddressFragment$2 implements View.OnClickListener {
    final EditPositionAddressFragment fragment;

    EditPositionAddressFragment$2(EditPositionAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            this.fragment.getActivity().finish();
        }
    }
}
