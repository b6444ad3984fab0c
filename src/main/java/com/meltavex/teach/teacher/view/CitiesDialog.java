/*
 * Shows a two-column picker, with provinces on the left and the chosen province's cities on the
 * right. onCreate sets the content view and then runs init. init must find the views before it
 * creates the adapters, and it attaches the listeners last. Package-level fields carry the current
 * province name and id between the two click handlers. The city handler then reports the full
 * choice to onCitySelectedListener.
 */
package com.meltavex.teach.teacher.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.CitiesDataHelper$FirstClass;

import java.util.List;

public class CitiesDialog extends Dialog {

    private View contentView;

    ListView provinceListView;

    private ListView cityListView;

    @SuppressWarnings("rawtypes")
    List provinces;

    private CitiesDialog$FirstAdapter provinceAdapter;

    CitiesDialog$DataAdapter cityAdapter;

    /** 当前选中的省名称 */
    String selectedProvinceName;

    /** 当前选中的省Id */
    int selectedProvinceId;

    /** 当前选中的市名称 */
    String selectedCityName;

    CitiesDialog$OnCitySelectedListener onCitySelectedListener;

    private void initViews() {
        this.provinceListView = (ListView) this.findViewById(R.id.cities_listview_1);
        this.cityListView = (ListView) this.findViewById(R.id.cities_listview_2);
        this.provinceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.provinceListView.setItemsCanFocus(true);
        this.cityListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    private void initAdapters() {
        this.provinceAdapter = new CitiesDialog$FirstAdapter(this);
        this.cityAdapter = new CitiesDialog$DataAdapter(this);

        this.provinceListView.setAdapter(this.provinceAdapter);
        this.cityListView.setAdapter(this.cityAdapter);

        this.provinceAdapter.refresh();

        // Pre-selects the first province so the right column opens on its cities.
        this.provinceListView.setItemChecked(0, true);

        // 确保省数据存在
        if (this.provinceAdapter.getCount() > 0) {
            this.cityAdapter.setData(((CitiesDataHelper$FirstClass) this.provinces.get(0)).list);

            this.selectedProvinceName = ((CitiesDataHelper$FirstClass) this.provinces.get(0)).name;
            this.selectedProvinceId = ((CitiesDataHelper$FirstClass) this.provinces.get(0)).id;
        }
    }

    private void initListeners() {
        // Attached after the adapters, so the first-province selection is already in place before
        // any tap.
        this.provinceListView.setOnItemClickListener(new CitiesDialog$1(this));

        this.cityListView.setOnItemClickListener(new CitiesDialog$2(this));
    }

    private void init() {
        initViews();
        initAdapters();
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must be assigned before the dialog is created, since initViews then looks up
        // both list views inside it.
        this.setContentView(this.contentView);
        this.init();
    }

    protected CitiesDialog() {
        super(null);
    }
}
