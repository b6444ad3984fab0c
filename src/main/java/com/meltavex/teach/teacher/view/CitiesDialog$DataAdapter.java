/*
 * Backs the city ListView with its own list of CitiesDataHelper$SecondClass items. setData
 * replaces that list as a whole and then tells the list to redraw. getView reuses recycled rows
 * through a ViewHolder stored in each row's tag and shows each item's name.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.CitiesDataHelper$SecondClass;

import java.util.ArrayList;
import java.util.List;

class CitiesDialog$DataAdapter extends BaseAdapter {

    final CitiesDialog dialog;

    /**
     * Starts empty, so the city column shows nothing until setData is first called.
     */
    private List cities;

    CitiesDialog$DataAdapter(CitiesDialog citiesdialog) {
        super();
        cities = new ArrayList();
        dialog = citiesdialog;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position, as CitiesDialog$2 does.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        CitiesDialog$DataAdapter$ViewHolder holder;

        // A null convertView means there is no recycled row to reuse: inflate one and attach a new
        // holder. Otherwise, read back the holder that was set as the tag here.
        if(convertView == null){
            convertView = View.inflate(dialog.getContext(), 0x7f0300ab,null);
            holder = new CitiesDialog$DataAdapter$ViewHolder(this);
            holder.textView =  (TextView) convertView.findViewById(R.id.cities_listview_item_text);

            convertView.setTag(holder);
        }else{
            holder = (CitiesDialog$DataAdapter$ViewHolder) convertView.getTag();
        }
        holder.textView.setText(((CitiesDataHelper$SecondClass) cities.get(position)).name);

        return convertView;
    }

    public void setData(List list) {
        // Clearing and then copying means later changes to the passed list do not reach this
        // adapter; passing null fails in addAll.
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

}
