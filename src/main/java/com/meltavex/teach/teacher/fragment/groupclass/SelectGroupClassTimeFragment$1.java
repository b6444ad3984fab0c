/*
 * Receives the clock time from the daily time picker and then shows a list dialog offering session
 * counts 1 to 3. The chosen hour and minute are handed to the item listener, which stores them
 * together with the count.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.meltavex.teach.teacher.view.TeachDialog;

class SelectGroupClassTimeFragment$1 implements TimePickerDialog.OnTimeSetListener {
	SelectGroupClassTimeFragment$1(SelectGroupClassTimeFragment father) {
		this.fragment = father;
	}
	@Override
	public void onTimeSet(TimePicker view, final int hourOfDay, final int minute) {
		String[] sessions = new String[3];
		for (int i = 1; i <= sessions.length; i++) {
			sessions[i - 1] = String.format("%d课时", i);
		}

		new TeachDialog.Builder(fragment.getActivity())
				.setListItems(sessions, new SelectGroupClassTimeFragment$1$1(this, hourOfDay, minute))
				.setSingleButtonMode(false).build().show();
	}

	final SelectGroupClassTimeFragment fragment;
}
