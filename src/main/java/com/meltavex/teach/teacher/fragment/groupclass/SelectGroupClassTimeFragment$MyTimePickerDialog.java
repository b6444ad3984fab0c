/*
 * Time picker for the daily start time that overrides onStop with an empty body, so
 * TimePickerDialog's own stop handling does not run.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.TimePickerDialog;
import android.content.Context;

class SelectGroupClassTimeFragment$MyTimePickerDialog extends TimePickerDialog {

	public SelectGroupClassTimeFragment$MyTimePickerDialog(SelectGroupClassTimeFragment fragment, Context context,
			TimePickerDialog.OnTimeSetListener listener, int hourOfDay,
			int minute, boolean is24HourView) {
		// Theme id 0 lets the dialog take its theme from the context.
		super(context, 0, listener, hourOfDay, minute, is24HourView);
		this.fragment = fragment;
	}
	
	@Override
	protected void onStop() {
		// 空实现, 不调用父类的 onStop
	}
	final SelectGroupClassTimeFragment fragment;
}
