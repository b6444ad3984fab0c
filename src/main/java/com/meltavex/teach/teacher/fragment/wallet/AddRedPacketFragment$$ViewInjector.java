/*
 * Binds and clears AddRedPacketFragment's two view fields. inject looks each required view up in
 * source by id, and reset nulls both fields.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class AddRedPacketFragment$$ViewInjector {
  public static void inject(Finder finder, final AddRedPacketFragment target, Object source) {
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
    // The trailing string names the field being bound, so a failed lookup can report which binding
    // is missing.
    target.mRedPacketCode = (EditText) finder.findRequiredView(source, 2131230991, "field 'mRedPacketCode'");
  }

  public static void reset(AddRedPacketFragment target) {
    target.mFragmentTb = null;
    target.mRedPacketCode = null;
  }
}
