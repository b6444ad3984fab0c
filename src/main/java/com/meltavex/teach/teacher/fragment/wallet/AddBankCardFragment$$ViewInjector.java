/*
 * Looks up six views of the add-bank-card screen in a view source and stores them in the matching
 * fields of an AddBankCardFragment, and attaches a click listener to the bank-name row that calls
 * the fragment's clickBankNameLayout. reset clears the same six fields so the fragment keeps no
 * view references once they are released.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class AddBankCardFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids stops injection instead of
   * leaving a field null.
   */
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.wallet.AddBankCardFragment target, Object source) {
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, R.id.fragment_tb, "field 'mFragmentTb'");
    target.mRealNameEdittext = (EditTextWithClearButton) finder.findRequiredView(source, R.id.add_card_real_name, "field 'mRealNameEdittext'");
    target.mBankNameTextview = (TextView) finder.findRequiredView(source, R.id.add_bank_card_icon, "field 'mBankNameTextview'");
    // One lookup serves both the mBankNameLayout field and the click binding, so the row is found
    // only once.
    View view = (View) finder.findRequiredView(source, R.id.add_card_bank_name, "field 'mBankNameLayout' and method 'clickBankNameLayout'");
    target.mBankNameLayout = (LinearLayout) view;
    // The debouncing listener drops repeated taps that arrive close together, so a quick double
    // tap opens the bank picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBankNameLayout();
      }
    });
    target.mBankCardEdittext = (EditTextWithClearButton) finder.findRequiredView(source, R.id.add_card_bankcard_edittext, "field 'mBankCardEdittext'");
    target.mBankBranchEdittext = (EditTextWithClearButton) finder.findRequiredView(source, R.id.add_card_bankcard_branch, "field 'mBankBranchEdittext'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.wallet.AddBankCardFragment target) {
    target.mFragmentTb = null;
    target.mRealNameEdittext = null;
    target.mBankNameTextview = null;
    target.mBankNameLayout = null;
    target.mBankCardEdittext = null;
    target.mBankBranchEdittext = null;
  }
}
