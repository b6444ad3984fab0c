/*
 * Click listener for the bank screen's left title icon; it finishes the hosting activity without
 * setting a result.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

class SelectBankFragment$1 implements View.OnClickListener {
    final SelectBankFragment fragment;

    SelectBankFragment$1(SelectBankFragment selectbankfragment) {
        fragment = selectbankfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
