/*
 * Applies the chosen session count to the fragment's daily time after the user has picked a clock
 * time. The hour and minute captured from the picker are written only here, so dismissing the list
 * leaves the previous daily time unchanged.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.DateFormat;

class SelectGroupClassTimeFragment$1$1 implements AdapterView.OnItemClickListener {
	SelectGroupClassTimeFragment$1$1(SelectGroupClassTimeFragment$1 father, final int hour, final int minute) {
		this.owner = father;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.fragment.dailyTime.setHour(hour);
		owner.fragment.dailyTime.setMinute(minute);
		// List positions start at 0 while session counts start at 1, so picking the second entry
		// (position 1) stores a during of 2.
		owner.fragment.dailyTime.setDuring(position +1);
		owner.fragment.mDailyTimeTv.setText(DateFormat.formatTimeOfDay(owner.fragment.dailyTime.getHour(),
				owner.fragment.dailyTime.getMinute())
				+ " " + owner.fragment.dailyTime.getDuring() + "课时");
	}

	final SelectGroupClassTimeFragment$1 owner;
	final int hour;
	final int minute;
}
