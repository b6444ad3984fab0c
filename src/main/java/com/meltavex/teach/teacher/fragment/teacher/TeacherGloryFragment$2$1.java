/*
 * Posted to the main handler after every server response, it turns off auto load-more and ends the
 * pull-to-refresh indicator.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherGloryFragment$2$1 implements Runnable {
	final TeacherGloryFragment$2 owner;

	TeacherGloryFragment$2$1(TeacherGloryFragment$2 o) {
		owner = o;
	}

	@Override
	public void run() {
		owner.fragment.mRefreshListWrapper.disableAutoLoadMore();
    	owner.fragment.mRefreshListWrapper.refreshComplete();
	}
}
