/*
 * Sort row click handler: when popWindow has a listener, it reports the row's sort index and
 * dismisses the popup; otherwise it does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class SearchResultPopWindow$SortListAdapter$1 implements View.OnClickListener {
  SearchResultPopWindow$SortListAdapter$1(SearchResultPopWindow$SortListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  final SearchResultPopWindow$SortListAdapter adapter;
  final int position;

  @Override
  public void onClick(View v) {
    if (this.adapter.popWindow.listener != null) {
      // Sort indices start at 1, so position 0 reports 1.
      this.adapter.popWindow.listener.onSortItemSelected(this.position + 1);
      this.adapter.popWindow.dismiss();
    }
  }
}
