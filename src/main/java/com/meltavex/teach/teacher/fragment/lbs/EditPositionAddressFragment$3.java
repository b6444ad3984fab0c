/*
 * Confirm-button handler: it checks the trimmed address and either shows a toast and stays open,
 * or returns the text as the activity result and finishes.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.utils.ClickUtil;

class EditPositionAddressFragment$3 implements View.OnClickListener {
    final EditPositionAddressFragment fragment;

    EditPositionAddressFragment$3(EditPositionAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            // Because of the trim, text of only spaces is rejected here even though the watcher
            // enabled the button.
            String text = this.fragment.mAddressEd.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                AppMethods.showToast(2131427853);
            } else if (text.length() > 50) {
                AppMethods.showToast(2131427854);
            } else {
                Intent i = new Intent();
                // Uses the same key under which startForResult passed the original address.
                i.putExtra("address_info", text);
                this.fragment.getActivity().setResult(Activity.RESULT_OK, i);
                this.fragment.getActivity().finish();
            }
        }
    }
}
