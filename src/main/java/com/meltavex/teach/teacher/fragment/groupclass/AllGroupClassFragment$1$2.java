/*
 * Posted after every response, successful or not, to end the refresh and load-more indicators and
 * to switch auto-loading on or off from the fragment's hasMore flag.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

class AllGroupClassFragment$1$2 implements Runnable {

	final AllGroupClassFragment$1 outer;

	AllGroupClassFragment$1$2(AllGroupClassFragment$1 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.fragment.hasMore) {
			outer.fragment.mAllGroupClassRprlv.enableAutoLoadMore();
		} else {
			outer.fragment.mAllGroupClassRprlv.disableAutoLoadMore();
		}
		outer.fragment.mAllGroupClassRprlv.refreshComplete();
		outer.fragment.mAllGroupClassRprlv.finishLoadMore();
	}
}
