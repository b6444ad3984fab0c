/*
 * Binds the account-detail fragment's eight view fields to views looked up by id in a source view,
 * and clears those same fields again, so the fragment's views are attached and detached as one
 * set.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class AccountDetailFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with an error naming the quoted
   * field if the id is absent from source; the cast assumes the layout puts a view of the declared
   * type at that id.
   */
  public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.wallet.AccountDetailFragment target, Object source) {
    target.mTransactionDetailTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(source, R.id.transaction_detail_tb, "field 'mTransactionDetailTb'");
    target.mTransactionMode = (android.widget.TextView) finder.findRequiredView(source, R.id.trade_mode, "field 'mTransactionMode'");
    target.mTransactionCash = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_money, "field 'mTransactionCash'");
    target.mPayMode = (android.widget.TextView) finder.findRequiredView(source, R.id.pay_mode, "field 'mPayMode'");
    target.mTransactionTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTransactionTime'");
    target.mTransactionBalance = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_balance, "field 'mTransactionBalance'");
    target.mTransactionId = (android.widget.TextView) finder.findRequiredView(source, R.id.transaction_id, "field 'mTransactionId'");
    target.payModeTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.pay_mode_title, "field 'payModeTitle'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the fragment keeps no references to a discarded
   * view hierarchy.
   */
  public static void reset(com.meltavex.teach.teacher.fragment.wallet.AccountDetailFragment target) {
    target.mTransactionDetailTb = null;
    target.mTransactionMode = null;
    target.mTransactionCash = null;
    target.mPayMode = null;
    target.mTransactionTime = null;
    target.mTransactionBalance = null;
    target.mTransactionId = null;
    target.payModeTitle = null;
  }
}
