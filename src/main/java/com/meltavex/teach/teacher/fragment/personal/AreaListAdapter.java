/*
 * List adapter for districts that keeps its own copy of the list and one selected group and child
 * pair. getView reuses row views through their tagged holder and shows each district's name. On
 * the selected row it also shows the chosen sub-district's name.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.utils.DistrictsDataHelper$District;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends BaseAdapter{

	private List districts = new ArrayList();
	/**
	 * Both start at 0, so before any setSelection the first row shows its first sub-district; a
	 * child of -1 means none.
	 */
	private int selectedGroup;
	private int selectedChild;

	public void setSelection(int group, int child) {
		selectedGroup = group;
		selectedChild = child;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return districts.size();
	}
	
	@Override
	public Object getItem(int position) {
		return districts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistrictsDataHelper$District district = (DistrictsDataHelper$District)districts.get(position);
		AreaListAdapter$ViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(TeachApplication.getInstance()).inflate(R.layout.district_item, null);
			viewHolder = new AreaListAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AreaListAdapter$ViewHolder) convertView.getTag();
		}
		// the selected row also shows the name of its selected sub-district
		if (position == selectedGroup && selectedChild != -1) {
		    // Example: after setSelection(2, 1), row 2 shows subdistricts.get(1).name.
		    viewHolder.mThirdDistrict.setText(district.subdistricts.get(selectedChild).name);
		} else {
		    // Cleared on every other row because a recycled view may still hold a sub-district
		    // name from an earlier position.
		    viewHolder.mThirdDistrict.setText("");
		}
		viewHolder.mItemTv.setText(district.name);
		return convertView;
	}

    /**
     * The list is copied rather than kept, so the argument must not be null.
     */
    public void setDistricts(List districts) {
        this.districts.clear();
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }
}
