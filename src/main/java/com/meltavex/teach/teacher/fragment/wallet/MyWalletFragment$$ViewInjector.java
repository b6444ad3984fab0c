/*
 * Binds the wallet fragment's title bar, balance text, card-count text, divider and bank-card
 * layout into its fields from a source root, and attaches click listeners that forward three
 * layouts to the fragment's click methods. inject must run before the fragment reads any of these
 * fields. reset later clears the same five fields.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class MyWalletFragment$$ViewInjector {
    /**
     * findRequiredView throws when an id is not found under source, so a layout lacking any of
     * these ids stops injection at that line.
     */
    public static void inject(Finder finder, final MyWalletFragment target, Object source) {
        target.mMyWalletTb = (TitleBar) finder.findRequiredView(source, R.id.my_wallet_tb, "field 'mMyWalletTb'");
        target.mAccountBalance = (TextView) finder.findRequiredView(source, R.id.wallet_account_balance_tv, "field 'mAccountBalance'");
        target.mBankCardNumber = (TextView) finder.findRequiredView(source, R.id.wallet_bank_card_number_tv, "field 'mBankCardNumber'");
        target.withdrawDivider = finder.findRequiredView(source, R.id.view_divider, "field 'withdrawDivider'");
        // One lookup serves both the field and the click binding, which is why the description
        // string names both.
        View view = finder.findRequiredView(source, R.id.add_bank_card_layout, "field 'bankCardLayout' and method 'clickAddCard'");
        target.bankCardLayout = (LinearLayout) view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls clickAddCard once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddCard();
            }
        });
        // The balance and withdraw layouts are looked up only to attach listeners, and no field
        // keeps them.
        finder.findRequiredView(source, R.id.wallet_account_balance_layout, "method 'clickAccountBalance'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccountBalance();
            }
        });
        finder.findRequiredView(source, R.id.wallet_balance_withdraw_layout, "method 'clickBalanceWithdraw'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBalanceWithdraw();
            }
        });
    }

    /**
     * Only the five injected fields are nulled; the click listeners stay attached to their views.
     */
    public static void reset(MyWalletFragment target) {
        target.mMyWalletTb = null;
        target.mAccountBalance = null;
        target.mBankCardNumber = null;
        target.withdrawDivider = null;
        target.bankCardLayout = null;
    }
}
