package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Caches one row's views. They are injected once per inflated row and reused on every bind.
 */
class AccountDetailViewHolder {
    final AccountDetailAdapter adapter;

    @InjectView(2131230814)
    TextView mAccountDetailTitle;
    @InjectView(2131230815)
    TextView mAccountDetailTime;
    @InjectView(2131230813)
    LinearLayout mAccountBalanceLayout;
    @InjectView(2131230816)
    TextView mAccountDetailCash;
    @InjectView(2131230817)
    TextView mAccountDetailBalance;

    AccountDetailViewHolder(AccountDetailAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
