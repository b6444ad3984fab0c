/*
 * Watches the address field and sets the confirm button after every edit: non-empty text gets one
 * image and makes the button clickable, while empty text gets the other image and disables it.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EditPositionAddressFragment$1 implements TextWatcher {
    final EditPositionAddressFragment fragment;

    EditPositionAddressFragment$1(EditPositionAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the whole current text, not just the changed range, so pasting and clearing
        // behave like typing; text of only spaces still counts as non-empty here.
        if (!TextUtils.isEmpty(s.toString())) {
            this.fragment.confirmButton.setImageResource(2130837789);
            this.fragment.confirmButton.setClickable(true);
            return;
        }
        this.fragment.confirmButton.setImageResource(2130837790);
        this.fragment.confirmButton.setClickable(false);
    }
}
