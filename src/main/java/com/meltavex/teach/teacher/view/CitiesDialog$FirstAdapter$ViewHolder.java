/*
 * Caches the TextView of one province row so getView can skip findViewById.
 */
package com.meltavex.teach.teacher.view;

import android.widget.TextView;

class CitiesDialog$FirstAdapter$ViewHolder {


    final CitiesDialog$FirstAdapter adapter;

    TextView textView;

    CitiesDialog$FirstAdapter$ViewHolder(CitiesDialog$FirstAdapter firstadapter) {
        super();
        adapter = firstadapter;
    }
}
