/*
 * Binds the withdraw-cash screen's views to the fragment's fields and routes two taps to fragment
 * methods. inject looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target. findRequiredView is given a description, so a missing id is
 * reported with the field or method it was meant for. The add-card and bank-card-info views get
 * debouncing listeners that call clickAddCard and clickBankCardLayout. reset clears the nine field
 * references so the fragment stops holding views after its view goes away.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class WithdrawCashFragment$$ViewInjector {
    /**
     * Every lookup here is required, so the layout passed as source must contain all eleven ids.
     * If any id is missing, injection fails.
     */
    public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.wallet.WithdrawCashFragment target, Object source) {
        target.mWithdrawCashBar = (TitleBar) finder.findRequiredView(source, R.id.bar_wallet, "field 'mWithdrawCashBar'");
        target.mAccountBalance = (TextView) finder.findRequiredView(source, R.id.account_balance, "field 'mAccountBalance'");
        target.mBankCardNumber = (TextView) finder.findRequiredView(source, R.id.bank_card_number, "field 'mBankCardNumber'");
        target.mWithdrawCash = (TextView) finder.findRequiredView(source, R.id.withdraw_cash, "field 'mWithdrawCash'");
        target.mShowWithdrawLayout = (LinearLayout) finder.findRequiredView(source, R.id.base_withdraw_cash_layout, "field 'mShowWithdrawLayout'");
        target.mShowNullLayout = (LinearLayout) finder.findRequiredView(source, R.id.null_withdraw_cash_layout, "field 'mShowNullLayout'");
        target.mWithdrawCashText = (TextView) finder.findRequiredView(source, R.id.withdraw_cash_s_2, "field 'mWithdrawCashText'");
        target.mContactCustomerService = (TextView) finder.findRequiredView(source, R.id.contact_customer_service, "field 'mContactCustomerService'");
        target.mWithdrawSuccess = (LinearLayout) finder.findRequiredView(source, R.id.withdraw_cash_success_layout, "field 'mWithdrawSuccess'");
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not
        // start two activity-for-result requests.
        finder.findRequiredView(source, R.id.add_new_card, "method 'clickAddCard'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.clickAddCard();
                    }
                });
        finder.findRequiredView(source, R.id.bank_card_info, "method 'clickBankCardLayout'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.clickBankCardLayout();
                    }
                });
    }

    /**
     * Only the injected fields are nulled. The listeners set in inject stay on their views and
     * still reference target.
     */
    public static void reset(com.meltavex.teach.teacher.fragment.wallet.WithdrawCashFragment target) {
        target.mWithdrawCashBar = null;
        target.mAccountBalance = null;
        target.mBankCardNumber = null;
        target.mWithdrawCash = null;
        target.mShowWithdrawLayout = null;
        target.mShowNullLayout = null;
        target.mWithdrawCashText = null;
        target.mContactCustomerService = null;
        target.mWithdrawSuccess = null;
    }
}
