/*
 * Receives confirmed filter indices, or a 1-based sort index from a row.
 */
package com.meltavex.teach.teacher.fragment.teacher;

public interface SearchResultPopWindow$OnSortItemClickListener {
  void onFilterConfirmed(int sexIndex, int sourceIndex);

  void onSortItemSelected(int sortIndex);
}
