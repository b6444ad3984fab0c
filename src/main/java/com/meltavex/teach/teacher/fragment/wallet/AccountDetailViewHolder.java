/*
 * Holds the five views of one history row, injected by ButterKnife when the holder is built. It
 * keeps its adapter reference, and getView stores it as the row's tag for reuse.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class AccountDetailViewHolder {
    final AccountDetailAdapter adapter;

    @InjectView(R.id.account_detail_title)
    TextView mAccountDetailTitle;
    @InjectView(R.id.account_detail_time)
    TextView mAccountDetailTime;
    @InjectView(R.id.account_balance_layout)
    LinearLayout mAccountBalanceLayout;
    @InjectView(R.id.account_detail_cash)
    TextView mAccountDetailCash;
    @InjectView(R.id.account_detail_balance)
    TextView mAccountDetailBalance;

    AccountDetailViewHolder(AccountDetailAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
