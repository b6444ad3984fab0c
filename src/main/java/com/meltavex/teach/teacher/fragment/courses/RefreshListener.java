/*
 * Pull-to-refresh callback of the scroll view. It requests the appointment detail again without
 * showing the loading dialog, and DetailResponse later ends the refresh state through
 * stopRefreshing.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;

class RefreshListener implements PullToRefreshBase$OnRefreshListener {
    final GroupAppointDetailFragment fragment;
    
    RefreshListener(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.requestDetail();
    }
}
