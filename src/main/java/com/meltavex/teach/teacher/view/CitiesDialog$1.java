/*
 * Handles a tap on the province list. It loads that province's cities into the city adapter, marks
 * the row checked, and records the province's name and id on the dialog so CitiesDialog$2 can
 * report them when a city is chosen.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.CitiesDataHelper$FirstClass;

import java.util.List;

class CitiesDialog$1 implements AdapterView.OnItemClickListener {
    
    final CitiesDialog dialog;

    CitiesDialog$1(CitiesDialog citiesdialog) {
        this.dialog = citiesdialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each provinces element is a CitiesDataHelper$FirstClass whose list holds that province's
        // city items; setData copies them into the city adapter.
        List list = ((CitiesDataHelper$FirstClass) this.dialog.provinces.get(position)).list;
        this.dialog.cityAdapter.setData(list);
        this.dialog.provinceListView.setItemChecked(position, true);
        // These overwrite the first-province values that initAdapters set.
        this.dialog.selectedProvinceName = ((CitiesDataHelper$FirstClass) this.dialog.provinces.get(position)).name;
        this.dialog.selectedProvinceId = ((CitiesDataHelper$FirstClass) this.dialog.provinces.get(position)).id;
    }
}
