/*
 * Binds the four view fields of VerifyFragment to views found by id in the given source, and reset
 * clears them again. inject must run on the inflated layout before any field is read, and reset
 * drops the fragment's hold on those views.
 */
package com.meltavex.teach.teacher.fragment.login;

import butterknife.ButterKnife;

public class VerifyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.login.VerifyFragment target, Object source) {
    // findRequiredView fails when an id is absent, so the layout must contain all four views.
    target.mVerifyTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, 2131231421, "field 'mVerifyTb'");
    target.mVerifyPhoneTv = (android.widget.TextView) finder.findRequiredView(source, 2131231422, "field 'mVerifyPhoneTv'");
    target.mVerifyEt = (android.widget.EditText) finder.findRequiredView(source, 2131231423, "field 'mVerifyEt'");
    target.mVerifyTipTv = (android.widget.TextView) finder.findRequiredView(source, 2131231424, "field 'mVerifyTipTv'");
  }

  public static void reset(com.meltavex.teach.teacher.fragment.login.VerifyFragment target) {
    target.mVerifyTb = null;
    target.mVerifyPhoneTv = null;
    target.mVerifyEt = null;
    target.mVerifyTipTv = null;
  }
}
