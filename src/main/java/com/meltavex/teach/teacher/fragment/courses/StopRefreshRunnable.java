/*
 * Ends the scroll view's pull-to-refresh state; stopRefreshing posts this to the main handler
 * after a detail reply.
 */
package com.meltavex.teach.teacher.fragment.courses;

class StopRefreshRunnable implements Runnable {
    final GroupAppointDetailFragment fragment;
    
    StopRefreshRunnable(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.scollList.refreshComplete();
    }
}
