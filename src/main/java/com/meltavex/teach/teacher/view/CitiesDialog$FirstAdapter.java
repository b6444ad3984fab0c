/*
 * Backs the province ListView directly from the dialog's provinces list without keeping a copy, so
 * refresh must be called after that list changes. Rows are built the same way as the city
 * adapter's, with a holder kept in each row's tag.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.CitiesDataHelper$FirstClass;

class CitiesDialog$FirstAdapter extends BaseAdapter {

    final CitiesDialog dialog;

    CitiesDialog$FirstAdapter(CitiesDialog citiesdialog) {
        super();
        dialog = citiesdialog;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads provinces on every call, so that list must be non-null before initAdapters
        // attaches this adapter.
        return dialog.provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All ids are 0; CitiesDialog$1 works by position instead.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CitiesDialog$FirstAdapter$ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(dialog.getContext(), 0x7f0300ab, null);
            holder = new CitiesDialog$FirstAdapter$ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.cities_listview_item_text);

            convertView.setTag(holder);
        } else {
            holder = (CitiesDialog$FirstAdapter$ViewHolder) convertView.getTag();
        }
        holder.textView.setText(((CitiesDataHelper$FirstClass) dialog.provinces.get(position)).name);
        return convertView;
    }


}
