/*
 * Caches the TextView of one city row so getView can skip findViewById.
 */
package com.meltavex.teach.teacher.view;

import android.widget.TextView;

class CitiesDialog$DataAdapter$ViewHolder {


    final CitiesDialog$DataAdapter adapter;

    TextView textView;

    CitiesDialog$DataAdapter$ViewHolder(CitiesDialog$DataAdapter dataadapter) {
        super();
        adapter = dataadapter;
    }
}
