/*
 * Grid adapter that renders DistrictsDataHelper$District items by name and marks one index as
 * selected with a different background and text colour. The fragment swaps its content between
 * provinces and a city's districts through setDistricts, and moves the highlight through
 * setSelectedPosition. Both calls refresh the grid.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.utils.DistrictsDataHelper$District;

import java.util.ArrayList;
import java.util.List;

public class DistrictGridAdapter extends BaseAdapter
{
    private List districts;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called; -1 or any
     * out-of-range index highlights nothing.
     */
    private int selectedPosition;

    public DistrictGridAdapter()
    {
        districts = new ArrayList();
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return districts.size();
    }

    public Object getItem(int i)
    {
        return districts.get(i);
    }

    public long getItemId(int i)
    {
        // Ids are the positions themselves, so they do not follow an item across setDistricts
        // calls.
        return (long)i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        DistrictsDataHelper$District district = (DistrictsDataHelper$District)districts.get(position);
        DistrictGridAdapter$ViewHolder viewHolder;
        // Recycled views reuse the ViewHolder kept in their tag; new ones are inflated with the
        // application context.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(TeachApplication.getInstance()).inflate(com.meltavex.teach.teacher.R.layout.griditem_district, null);
            viewHolder = new DistrictGridAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (DistrictGridAdapter$ViewHolder)convertView.getTag();
        }
        // Both branches set background and colour, because a recycled view may come from a
        // previously highlighted position.
        if(position == selectedPosition)
        {
            convertView.setBackgroundResource(com.meltavex.teach.teacher.R.drawable.selected_bg1);
            viewHolder.mItemTv.setTextColor(TeachApplication.getInstance().getResources().getColor(com.meltavex.teach.teacher.R.color.common_orange));
        } else
        {
            convertView.setBackgroundResource(com.meltavex.teach.teacher.R.drawable.rounded_background_1);
            viewHolder.mItemTv.setTextColor(TeachApplication.getInstance().getResources().getColorStateList(com.meltavex.teach.teacher.R.color.add_course_textview_bg_selected));
        }
        viewHolder.mItemTv.setText(district.name);
        return convertView;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setDistricts is called again.
     */
    public void setDistricts(List districts)
    {
        this.districts.clear();
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }

}
