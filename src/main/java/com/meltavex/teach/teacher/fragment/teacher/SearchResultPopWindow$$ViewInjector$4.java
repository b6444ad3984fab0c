/*
 * Debounced click handler for mFemale; onFemaleClick toggles female, clears male and sets the sex
 * index to 2 or 0.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$4 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$4(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onFemaleClick();
  }
}
