/*
 * Handles a tap on the city list. It reads the tapped city from the city adapter, stores its name,
 * and, when a listener is set, reports the stored province name and id with the city's name and
 * id.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.CitiesDataHelper$SecondClass;

class CitiesDialog$2 implements AdapterView.OnItemClickListener {


    final CitiesDialog dialog;

    CitiesDialog$2(CitiesDialog citiesdialog) {
       this.dialog = citiesdialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CitiesDataHelper$SecondClass secondclass = (CitiesDataHelper$SecondClass) this.dialog.cityAdapter.getItem(position);
        this.dialog.selectedCityName = secondclass.name;
        // The province values come from the last province tap or, before any tap, from
        // initAdapters' first province; with no listener, the choice is only stored.
        if (this.dialog.onCitySelectedListener != null)
            this.dialog.onCitySelectedListener.onCitySelected(this.dialog.selectedProvinceName,
                    this.dialog.selectedProvinceId, this.dialog.selectedCityName, secondclass.id);
    }
}
