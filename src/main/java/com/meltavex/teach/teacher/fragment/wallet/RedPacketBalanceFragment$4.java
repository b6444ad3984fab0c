/*
 * Posted to the main handler after each reply to clear the first-page flag and to stop both the
 * pull-down spinner and the load-more footer.
 */
package com.meltavex.teach.teacher.fragment.wallet;

class RedPacketBalanceFragment$4 implements Runnable {
	final RedPacketBalanceFragment fragment;

	RedPacketBalanceFragment$4(RedPacketBalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
        // Clearing the flag here makes the next load-more reply append rather than replace;
        // onPullDownRefresh sets it back to true.
        this.fragment.isFirstPage = false;
		this.fragment.mFragmentListview.refreshComplete();
		this.fragment.mFragmentListview.finishLoadMore();
	}
}
