/*
 * Fragment that lists all group classes of one teacher in a pull-to-refresh list. Arguments supply
 * the teacher id, name and head URL. Views are injected in onCreateView, and onViewCreated starts
 * the first load behind a loading dialog. Pull-down resets the page to -1 so the next request is
 * page 0, which clears the list, while load-more asks for currentPage + 1. AllGroupClassFragment$1
 * handles each reply and updates currentPage, hasMore and the adapter.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

public class AllGroupClassFragment extends Fragment implements ITitleBar,
		RenrenPullToRefreshListView$OnPullDownListener {
	@InjectView(R.id.rg_teacher_teach_class_all_group_class_tb)
	TitleBar mAllGroupClassTb;

	@InjectView(R.id.rg_teacher_teach_class_all_group_class_rprlv)
	RenrenPullToRefreshListView mAllGroupClassRprlv;

	/**
	 * The last page loaded successfully. A failed request leaves it unchanged, so the next
	 * load-more asks for the same page again.
	 */
	int currentPage = 0;

	boolean hasMore = false;

	long teacherId = 0;

	String teacherName = "";

	String teacherHeadUrl = "";

	public GroupClassAdapter adapter;

	Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.rg_groupclass_all_grouplcass,
				container, false);
		ButterKnife.inject(this, v);

		loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");

		mAllGroupClassTb.setTitleBarListener(this);
		mAllGroupClassRprlv.setOnPullDownListener(this);
		ListView listView = mAllGroupClassRprlv.getRefreshableView();

		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDrawingCacheEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);

		adapter = new GroupClassAdapter(getActivity());
		listView.setAdapter(adapter);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		currentPage = -1;
		Methods.showDialog(getActivity(), loadingDialog);
		loadClasses(currentPage);
	}

	@Override
	public void onPullDownRefresh() {
		// Set before the reply arrives. If the refresh fails, the next load-more requests page 0
		// and so still clears the list.
		currentPage = -1;
		loadClasses(currentPage);
	}

	@Override
	public void onLoadMore() {
		loadClasses(currentPage);
	}

	private void loadClasses(int currentPage) {
		// For example, after page 0 has loaded, currentPage is 0, so load-more requests page 1
		// with 20 as the next argument. The same page number goes to the response handler.
		ServiceProvider.getAllGroupClasses(teacherId, currentPage + 1,
				20,
				new AllGroupClassFragment$1(this, currentPage + 1));
	}

	/**
	 * Missing arguments or keys leave the defaults of 0 and empty strings.
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			teacherId = bundle.getLong("teacherId", 0);
			teacherName = bundle.getString("teacherName", "");
			teacherHeadUrl = bundle.getString("teacherHeadUrl", "");
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup titleBar) {
		ImageView img = TitleBarUtils.createIconView(context);
		img.setOnClickListener(new AllGroupClassFragment$2(this));
		return img;
	}

	@Override
	public View createCenterView(Context context, ViewGroup titleBar) {
		TextView tv = TitleBarUtils.createTitleTextView(context);
		tv.setText("全部班课");
		return tv;
	}

	@Override
	public void onCenterViewAttached(ViewGroup titleBar) {

	}

	/**
	 * No right-hand view is shown in the title bar.
	 */
	@Override
	public View createRightView(Context context, ViewGroup titleBar) {
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup titleBar) {

	}
}
