/*
 * Adapter showing popWindow's sort options as text rows, inflated with popWindow's context and
 * reused when recycled. While items is unset, getCount is 0 and no rows are built.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;

public class SearchResultPopWindow$SortListAdapter extends BaseAdapter {
  SearchResultPopWindow popWindow;
  private ArrayList items;

  @Override
  public int getCount() {
    return (items == null) ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return (items == null) ? null : (String) items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = View.inflate(popWindow.mContext, R.layout.list_item_search_filter, null);
    }
    TextView textView = (TextView) view.findViewById(R.id.text);
    textView.setText((CharSequence) this.items.get(position));
    // Set on every bind so that a recycled row reports its current position rather than an old
    // one.
    textView.setOnClickListener(new SearchResultPopWindow$SortListAdapter$1(this, position));

    return view;
  }
}
