/*
 * Backs an album picker in which row 0 is an extra entry for all albums together and rows 1 to n
 * show albums 0 to n-1. setItems copies the given list and refreshes the view. getView inflates or
 * reuses a row through a holder kept in the view tag, and it gives every row a click handler that
 * passes the album (null for row 0) and the position to the listener.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

	AlbumAdapter.ISelectAlbumListener listener;
	private ArrayList items = new ArrayList();
	
	public void setSelectListener(AlbumAdapter.ISelectAlbumListener listener){
		this.listener = listener;
	}
	
	/**
	 * Copies the element references, so later changes to the caller's list stay hidden until
	 * setItems is called again.
	 */
	public void setItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// One extra row for the summary entry, so 3 albums give a count of 4.
		return items == null ? 0 : items.size() + 1;
	}

	@Override
	public Object getItem(int pos) {
		// Positions are shifted by one, and row 0 has no item.
		return items == null || pos == 0 ? null : items.get(pos - 1);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View recycleView, ViewGroup parent) {
		if (items != null) {
			final AlbumItem item;
			View itemView = recycleView;
			AlbumHolder holder = null;

			if (recycleView == null) {
				itemView = View.inflate(AppInfo.getContext(),
						R.layout.activity_multiimage_albumselect_item, null);
				holder = new AlbumHolder();
				holder.titleView = (TextView) itemView.findViewById(R.id.title);
				holder.countView = (TextView) itemView.findViewById(R.id.count);
				itemView.setTag(holder);
			} else {
				holder = (AlbumHolder) itemView.getTag();
			}

			// the first row stands for all albums together
			if (pos == 0) {
				item = null;
				holder.titleView.setText("\u5168\u90e8\u56fe\u7247");
				// Recomputed on every bind by adding up the albums' imageCount, so albums of 5 and
				// 7 images show 12.
				int count = 0;
				for(AlbumItem temp : (ArrayList<AlbumItem>)items){
					count += temp.imageCount;
				}
				holder.countView.setText(String.valueOf(count));
			} else {
				item = (AlbumItem) items.get(pos - 1);
				holder.titleView.setText(item.title);
				holder.countView.setText(String.valueOf(item.imageCount));
			}

			// A new handler is set on every bind so a reused row reports its current position and
			// album.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onAlbumSelected(item, pos);
					}
				}
			});

			return itemView;
		}
		return null;
	}
	
	  public static interface ISelectAlbumListener{
	        public void onAlbumSelected(AlbumItem model, int position);
	    } 

	 static class AlbumHolder {
	        TextView titleView;
	        TextView countView;
	    }
}
