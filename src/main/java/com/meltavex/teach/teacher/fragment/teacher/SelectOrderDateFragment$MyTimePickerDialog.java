/*
 * A TimePickerDialog that keeps a reference to the fragment and overrides onStop with an empty
 * body, so the base dialog's onStop handling never runs.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.TimePickerDialog;
import android.content.Context;

class SelectOrderDateFragment$MyTimePickerDialog extends TimePickerDialog {
    final SelectOrderDateFragment fragment;

    public SelectOrderDateFragment$MyTimePickerDialog(SelectOrderDateFragment fragment, Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, 0, listener, hourOfDay, minute, is24HourView);
        this.fragment = fragment;
    }

    @Override
    protected void onStop() {
    }
}
