/*
 * Binds and clears AddInviteCodeFragment's two view fields. inject looks each required view up in
 * source by id and casts it, and reset nulls both fields.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class AddInviteCodeFragment$$ViewInjector {
  public static void inject(Finder finder, final AddInviteCodeFragment target, Object source) {
    // The last argument names the field, so a failed lookup can say which binding broke.
    target.mFragmentTb = (TitleBar) finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'");
    target.mInviteCode = (EditText) finder.findRequiredView(source, 2131230990, "field 'mInviteCode'");
  }

  public static void reset(AddInviteCodeFragment target) {
    target.mFragmentTb = null;
    target.mInviteCode = null;
  }
}
