/*
 * Forwards a debounced click on the weekly row to clickWeeklyRl, which toggles the weekly option;
 * the injector attaches it to weekly_rl.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectGroupClassTimeFragment$$ViewInjector$3 extends DebouncingOnClickListener {
	SelectGroupClassTimeFragment$$ViewInjector$3(SelectGroupClassTimeFragment finder) {
		this.fragment = finder;
	}

	@Override public void doClick(View view) {
		fragment.clickWeeklyRl();
	}

	final SelectGroupClassTimeFragment fragment;
}
