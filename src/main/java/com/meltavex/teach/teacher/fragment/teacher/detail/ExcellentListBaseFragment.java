/*
 * Shared base for the ranking tabs. It inflates a pull-to-refresh list and attaches a ranking
 * adapter, and leaves the request (loadPage) and the adapter's ranking type (setAdapterType) to
 * subclasses. Page 0 is requested once the view exists and again on every pull-down. Subclass
 * response callbacks pass rows to showResults and then call stopLoading. Both post their work to
 * the main handler, so they can be called from the network callback thread.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

/**
 * 模块名： 热门名师的基类页
 * 
 */
public abstract class ExcellentListBaseFragment extends Fragment implements RenrenPullToRefreshListView$OnPullDownListener{
	protected final int PAGE_SIZE = 10;
	protected Context mContext;
	@InjectView(R.id.my_course_listview)
	RenrenPullToRefreshListView myCourseListview;
	protected ExcellentRankAdapter rankAdapter;
	protected Dialog dialog;
	
	protected abstract void loadPage(int pageIndex);
	protected abstract void setAdapterType();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.excellent_fragment, null);
		ButterKnife.inject(this, view);
		rankAdapter = new ExcellentRankAdapter(getActivity());
		myCourseListview.setAdapter(rankAdapter);
		myCourseListview.setOnPullDownListener(this);
		myCourseListview.getRefreshableView().setDrawingCacheEnabled(false);
		myCourseListview.getRefreshableView().setFadingEdgeLength(0);
		myCourseListview.getRefreshableView().setHeaderDividersEnabled(false);
		myCourseListview.getRefreshableView().setFooterDividersEnabled(false);
		myCourseListview.getRefreshableView().setDivider(null);
		// Must come after rankAdapter is created, because subclasses call setRankType on it here.
		setAdapterType();
		mContext = getActivity();
		// Created here, before onViewCreated shows it and the subclass callback dismisses it.
		dialog = Methods.createLoadingDialog(getActivity(), "");
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts the first-page request, then shows the loading dialog that the response callback
		// dismisses.
		loadPage(0);
		Methods.showDialog(mContext, dialog);
	}
	
	
	/**
	 * Adds items to the adapter on the main thread, clearing it first when clearFirst is set.
	 * hasMore false turns auto load-more off and true turns it back on. The null check skips the
	 * toggle if the injected list field has been cleared.
	 */
	protected void showResults(final ArrayList items,
			final boolean clearFirst, final boolean hasMore) {
		AppInfo.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (clearFirst) {
					rankAdapter.clear();
				}
				rankAdapter.addAll(items);
				if(null != myCourseListview){
					if(!hasMore){
						myCourseListview.disableAutoLoadMore();
					}else {
						myCourseListview.enableAutoLoadMore();
					}
				}
			}
		});
	}
	
	@Override
	public void onPullDownRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
	}

	protected void stopLoading() {
		// Does nothing once the fragment has no activity. Otherwise it ends both the refresh
		// header and the load-more footer on the main thread.
		if (getActivity() != null)
			AppInfo.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					myCourseListview.refreshComplete();
					myCourseListview.finishLoadMore();
				}
			});
	}
}
