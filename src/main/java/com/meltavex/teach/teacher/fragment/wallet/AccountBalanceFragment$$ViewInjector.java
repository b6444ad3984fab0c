/*
 * Binds the two views of AccountBalanceFragment. inject finds each required view in source by
 * resource id, casts it to its widget type and stores it on the target's package-visible field.
 * reset sets the same two fields back to null, so the fragment stops holding its views.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class AccountBalanceFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AccountBalanceFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
        target.mFragmentTb = ((TitleBar) view);

        view = finder.findRequiredView(source, 2131231145, "field 'mFragmentListview'");
        target.mFragmentListview = ((RenrenPullToRefreshListView) view);
    }

    public static void reset(AccountBalanceFragment target) {
        target.mFragmentTb = null;
        target.mFragmentListview = null;
    }
}
