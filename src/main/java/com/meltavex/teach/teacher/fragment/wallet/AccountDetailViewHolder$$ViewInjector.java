/*
 * Binds the five row views of AccountDetailViewHolder. inject looks up each required view in
 * source by resource id, casts it to a TextView or LinearLayout and assigns it to the matching
 * holder field. reset sets all five fields back to null. The holder's constructor triggers inject
 * through ButterKnife, so the fields are set before the adapter binds any data.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountDetailViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AccountDetailViewHolder target, Object source) {
        View view = finder.findRequiredView(source, 2131230814, "field 'mAccountDetailTitle'");
        target.mAccountDetailTitle = ((TextView) view);

        view = finder.findRequiredView(source, 2131230815, "field 'mAccountDetailTime'");
        target.mAccountDetailTime = ((TextView) view);

        view = finder.findRequiredView(source, 2131230813, "field 'mAccountBalanceLayout'");
        target.mAccountBalanceLayout = ((LinearLayout) view);

        view = finder.findRequiredView(source, 2131230816, "field 'mAccountDetailCash'");
        target.mAccountDetailCash = ((TextView) view);

        view = finder.findRequiredView(source, 2131230817, "field 'mAccountDetailBalance'");
        target.mAccountDetailBalance = ((TextView) view);
    }

    public static void reset(AccountDetailViewHolder target) {
        target.mAccountDetailTitle = null;
        target.mAccountDetailTime = null;
        target.mAccountBalanceLayout = null;
        target.mAccountDetailCash = null;
        target.mAccountDetailBalance = null;
    }
}
