/*
 * Debounced click handler for mStuCome; onStuClick toggles it, clears the other source options and
 * sets the source index to 1 or 0.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$5 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$5(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onStuClick();
  }
}
