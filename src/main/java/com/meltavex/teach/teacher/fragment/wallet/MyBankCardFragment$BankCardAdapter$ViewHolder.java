package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

/**
 * Holds one row's views, which ButterKnife fills in the constructor. The views must exist in the
 * row layout.
 */
class MyBankCardFragment$BankCardAdapter$ViewHolder {
    @InjectView(2131230879)
    RoundedImageView mBankIcon;
    @InjectView(2131230880)
    TextView mBankName;
    @InjectView(2131230881)
    TextView mCardNumber;
    @InjectView(2131230882)
    ImageView mSelectCheckbox;
    final MyBankCardFragment$BankCardAdapter adapter;

    MyBankCardFragment$BankCardAdapter$ViewHolder(MyBankCardFragment$BankCardAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
