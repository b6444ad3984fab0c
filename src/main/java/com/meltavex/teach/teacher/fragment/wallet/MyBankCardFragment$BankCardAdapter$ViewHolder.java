/*
 * Holds the views of one bank card row, so the adapter can rebind a recycled row without looking
 * its views up again. The constructor fills the annotated fields from the given row view as soon
 * as the holder is created.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

class MyBankCardFragment$BankCardAdapter$ViewHolder {
    @InjectView(R.id.bank_icon)
    RoundedImageView mBankIcon;
    @InjectView(R.id.bank_name)
    TextView mBankName;
    @InjectView(R.id.card_number)
    TextView mCardNumber;
    @InjectView(R.id.select_checkbox)
    ImageView mSelectCheckbox;
    /**
     * Set once, to the adapter that created this holder.
     */
    final MyBankCardFragment$BankCardAdapter adapter;

    MyBankCardFragment$BankCardAdapter$ViewHolder(MyBankCardFragment$BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
