// Stand-in for com.letv.android.sdk.play.utils.PlayVideosGridAdapter of the Letv video SDK (not
// served by any registry): the adapter of the player's episode grid. The player in the tree
// keeps only a reference, so the stand-in lists nothing.
package com.letv.android.sdk.play.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PlayVideosGridAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
