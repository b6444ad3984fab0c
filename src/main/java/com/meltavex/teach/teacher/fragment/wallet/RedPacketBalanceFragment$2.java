/*
 * Runs on the UI thread to push the fragment's full item list into the adapter and switch auto
 * load more according to the server's hasMore value.
 */
package com.meltavex.teach.teacher.fragment.wallet;

class RedPacketBalanceFragment$2 implements Runnable {
	final RedPacketBalanceFragment fragment;
	final int newDataCount;

	RedPacketBalanceFragment$2(RedPacketBalanceFragment fragment, int newDataCount) {
		this.fragment = fragment;
		this.newDataCount = newDataCount;
	}

	@Override
	public void run() {
		// setItems copies the list contents, so later additions to redPacketItems appear only
		// after the next run.
		this.fragment.adapter.setItems(this.fragment.redPacketItems);
		// nothing more to load: stop loading further pages
		if (this.newDataCount == 0) {
			this.fragment.mFragmentListview.disableAutoLoadMore();
		}
		else {
			this.fragment.mFragmentListview.enableAutoLoadMore();
		}
	}
}
