/*
 * Forwards a click to ServerChangeFragment.onChangeBtnClick. The debouncing base class filters
 * repeated clicks and calls doClick for each click it accepts.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ServerChangeFragment$$ViewInjector$1 extends DebouncingOnClickListener {
		final ServerChangeFragment target;
		
		ServerChangeFragment$$ViewInjector$1(ServerChangeFragment fragment) {
			super();
			this.target = fragment;
		}
		
		@Override
		public void doClick(View view) {
			this.target.onChangeBtnClick();
		}
}
