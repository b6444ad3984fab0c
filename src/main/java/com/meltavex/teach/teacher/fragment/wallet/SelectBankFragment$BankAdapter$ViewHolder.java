/*
 * Keeps one bank row's icon and name views, injected from the row view in the constructor, along
 * with a reference to the adapter that created it.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

class SelectBankFragment$BankAdapter$ViewHolder {
    @InjectView(R.id.bank_icon)
    RoundedImageView mBankIcon;
    @InjectView(R.id.bank_name)
    TextView mBankName;
    final SelectBankFragment$BankAdapter adapter;

    SelectBankFragment$BankAdapter$ViewHolder(SelectBankFragment$BankAdapter bankAdapter, View view) {
        adapter = bankAdapter;
        ButterKnife.inject(this, view);
    }
}
