/*
 * Binds a bank row's rounded icon and name text view from a source by id, and reset sets both
 * fields back to null.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

public class SelectBankFragment$BankAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, SelectBankFragment$BankAdapter$ViewHolder target, Object source) {
    View view;
    // Each lookup names its field for the finder, and the result is cast to that field's view
    // type.
    view = finder.findRequiredView(source, 2131230879, "field 'mBankIcon'");
    target.mBankIcon = (RoundedImageView) view;
    view = finder.findRequiredView(source, 2131230880, "field 'mBankName'");
    target.mBankName = (TextView) view;
  }

  public static void reset(SelectBankFragment$BankAdapter$ViewHolder target) {
    target.mBankIcon = null;
    target.mBankName = null;
  }
}
