/*
 * Forwards a click to ServerChangeFragment.clickTalkQaUrl. The debouncing base class filters
 * repeated clicks and calls doClick for each click it accepts.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ServerChangeFragment$$ViewInjector$5 extends DebouncingOnClickListener {
		final ServerChangeFragment target;
		
		ServerChangeFragment$$ViewInjector$5(ServerChangeFragment fragment) {
			super();
			this.target = fragment;
		}
		
		@Override
		public void doClick(View view) {
			this.target.clickTalkQaUrl();
		}
}
