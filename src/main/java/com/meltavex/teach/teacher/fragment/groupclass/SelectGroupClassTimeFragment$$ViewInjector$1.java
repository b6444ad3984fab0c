/*
 * Forwards a debounced click on the daily row to the fragment's clickDailyRl, which toggles the
 * daily option; the injector attaches it to daily_rl.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGroupClassTimeFragment$$ViewInjector$1 extends DebouncingOnClickListener {
	SelectGroupClassTimeFragment$$ViewInjector$1(SelectGroupClassTimeFragment finder) {
		this.fragment = finder;
	}

	@Override public void doClick(View view) {
		fragment.clickDailyRl();
	}

	final SelectGroupClassTimeFragment fragment;
}
