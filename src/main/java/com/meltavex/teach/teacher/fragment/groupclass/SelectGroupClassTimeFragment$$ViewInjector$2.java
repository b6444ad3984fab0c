/*
 * Forwards a debounced click on the daily time row to clickDailyTimeRl, which opens the time
 * picker; the injector attaches it to daily_class_time_rl.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGroupClassTimeFragment$$ViewInjector$2 extends DebouncingOnClickListener {
	SelectGroupClassTimeFragment$$ViewInjector$2(SelectGroupClassTimeFragment finder) {
		this.fragment = finder;
	}

	@Override public void doClick(View view) {
		fragment.clickDailyTimeRl();
	}

	final SelectGroupClassTimeFragment fragment;
}
