/*
 * Binds the bank-selection fragment's title bar and pull-to-refresh list from a source by id, and
 * reset clears both fields.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class SelectBankFragment$$ViewInjector {
  public static void inject(Finder finder, SelectBankFragment target, Object source) {
    View view;
    // The finder gets each id together with its field name, and each found view is cast to its
    // field's type.
    view = finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
    target.mFragmentTb = (TitleBar) view;
    view = finder.findRequiredView(source, 2131231145, "field 'mFragmentListview'");
    target.mFragmentListview = (RenrenPullToRefreshListView) view;
  }

  public static void reset(SelectBankFragment target) {
    target.mFragmentTb = null;
    target.mFragmentListview = null;
  }
}
