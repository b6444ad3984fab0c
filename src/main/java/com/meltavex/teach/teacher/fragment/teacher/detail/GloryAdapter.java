/*
 * List adapter that shows GloryItem rows, each with a year-month date, a title and a description.
 * setItems copies the given elements into the adapter's own list and refreshes. getView either
 * reuses a recycled row through the holder stored in its tag, or inflates a new row and attaches a
 * fresh holder.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GloryAdapter extends BaseAdapter {
    
    private Context mContext;
    private LayoutInflater inflater;
    
    /**
     * Raw list whose elements bindView casts to GloryItem, so any other element type fails at
     * display time.
     */
    private ArrayList items = new ArrayList();
    
    /**
     * Renders the year and month joined by a dot, from epoch milliseconds, in the device's default
     * time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
    
    public GloryAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GloryAdapter$ViewHolder vh;
        if (convertView != null) {
            // Every row built below gets its holder as a tag, so a recycled row's tag can be cast
            // straight back.
            vh = (GloryAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lv_glory_item, parent, false);
            vh = new GloryAdapter$ViewHolder(convertView);
            convertView.setTag(vh);
        }
        bindView(vh, position);
        return convertView;
    }
    
    private void bindView(GloryAdapter$ViewHolder vh, int position) {
        GloryItem gloryItem = (GloryItem) getItem(position);
        try {
            vh.mGloryDateTv.setText(dateFormat.format(new Date(gloryItem.date)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.mGloryTitleTv.setText(gloryItem.title);
        vh.mGloryDescriptionTv.setText(gloryItem.description);
    }

    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
}
