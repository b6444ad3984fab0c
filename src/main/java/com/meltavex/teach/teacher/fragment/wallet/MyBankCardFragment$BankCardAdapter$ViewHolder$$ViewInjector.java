/*
 * Fills the four view fields of a card row holder from the row view, each looked up by a fixed id,
 * and reset sets them all back to null. The holder's constructor reaches inject through
 * ButterKnife.inject, so every field is set before the adapter binds the row.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

public class MyBankCardFragment$BankCardAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyBankCardFragment$BankCardAdapter$ViewHolder target, Object source) {
    target.mBankIcon = (RoundedImageView) finder.findRequiredView(source, 2131230879, "field 'mBankIcon'");
    target.mBankName = (TextView) finder.findRequiredView(source, 2131230880, "field 'mBankName'");
    target.mCardNumber = (TextView) finder.findRequiredView(source, 2131230881, "field 'mCardNumber'");
    // Each lookup is required, so a row layout that lacks any of these ids fails here rather than
    // leaving a field null.
    target.mSelectCheckbox = (ImageView) finder.findRequiredView(source, 2131230882, "field 'mSelectCheckbox'");
  }

  public static void reset(MyBankCardFragment$BankCardAdapter$ViewHolder target) {
    target.mBankIcon = null;
    target.mBankName = null;
    target.mCardNumber = null;
    target.mSelectCheckbox = null;
  }
}
