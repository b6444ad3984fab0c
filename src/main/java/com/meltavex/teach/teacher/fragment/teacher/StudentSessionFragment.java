/*
 * Shows the current chat sessions in a pull-to-refresh list whose header becomes a full-screen
 * empty state when there are no sessions. loadSessions queues a database request whose background
 * step fetches the sessions and posts a UI update. That update hands the list to the adapter and
 * sizes the header. Loads start when the view is created, on every resume, and whenever a
 * session-update broadcast arrives. The receiver is registered in onResume and unregistered in
 * onPause, so those two calls must stay paired.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class StudentSessionFragment extends Fragment {
	@InjectView(R.id.my_teacher_listview)
	RenrenPullToRefreshListView mMyTeacherListview;

	/**
	 * Created in onCreateView. It must exist before any call to refreshEmptyState or
	 * updateListOnUi.
	 */
	StudentSessionAdapter adapter;
	/**
	 * Replaced as a whole by querySessions rather than changed in place. Readers on the UI thread
	 * therefore see either the old list or the new one.
	 */
	List sessions = new ArrayList();
	private LinearLayout headerView;
	private LinearLayout emptyView;
	private LayoutInflater mInflater;
	/**
	 * Screen long side minus the status bar and 100 dp. The status bar's pixel height is turned
	 * into dp, 100 is added, and the sum is converted back. For example, 50 px at density 2 is 25
	 * dp, giving 125 dp to subtract.
	 */
	private static int emptyHeight = AppInfo.longSide
			- AppMethods.dpToPx((int) (Methods.statusBarHeight / AppInfo.density)
					+ 100);
	private static int emptyWidth = AppInfo.shortSide;

	// The list header doubles as the empty-state view and is collapsed when there are sessions.
	final void showEmptyView() {
		// A zero height means the screen metrics were not ready when the class loaded. They are
		// initialised from the activity, then both sizes are computed again.
		if (emptyHeight == 0) {
			AppInfo.initScreenMetrics(getActivity());
			emptyHeight = AppInfo.longSide
					- AppMethods
							.dpToPx((int) (Methods.statusBarHeight / AppInfo.density)
									+ 100);
			emptyWidth = AppInfo.shortSide;
		}
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(emptyWidth,
				emptyHeight, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
		headerView.setLayoutParams(p);
		emptyView.setVisibility(View.VISIBLE);
	}

	final void hideEmptyView() {
		// Zero-size params collapse the header so only session rows take space. They keep the
		// header's view type, or the list recycles the header as a session row.
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(0, 0, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
		headerView.setLayoutParams(p);
		emptyView.setVisibility(View.GONE);
	}

	private View createHeaderView() {
		headerView = (LinearLayout) mInflater.inflate(
				R.layout.my_teacher_empty_item_header, null);
		emptyView = (LinearLayout) headerView.findViewById(R.id.empty_view);
		return headerView;
	}

	private void updateListOnUi() {
		Activity activity = getActivity();
		// The fragment may already be detached when the background query finishes; the update is
		// then dropped.
		if (activity == null) {
			return;
		}
		// querySessions runs inside the database request's dbOperation, so adapter and view
		// changes are posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				adapter.replaceData(sessions);
				if (sessions.size() > 0) {
					hideEmptyView();
				} else {
					showEmptyView();
				}
			}
		});
	}

	/**
	 * The completion callback is left empty because querySessions already posts its own UI update.
	 */
	final void loadSessions() {
		BusinessDBInUiRequest req = new BusinessDBInUiRequest(null) {

			@Override
			public Object dbOperation(Object rawData) {
				querySessions();
				return null;
			}

			@Override
			public void onDbOperationFinishInUI(Object uiData, Object dbResult) {

			}
		};
		BusinessDBEvent.sendDbRequest(req);
	}

	final void querySessions() {
		sessions = Session.getSessionList();
		updateListOnUi();
	}

	/**
	 * Decides from the adapter's current count rather than from sessions. It can therefore react
	 * to changes the adapter reports through its handler.
	 */
	final void refreshEmptyState() {
		if (adapter.getCount() <= 0) {
			showEmptyView();
		} else {
			hideEmptyView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		View rootView = inflater.inflate(R.layout.student_session_fragment,
				null);
		// Fills mMyTeacherListview through the view injector. Every getRefreshableView call below
		// depends on this having run first.
		ButterKnife.inject(this, rootView);

		View footerView = inflater.inflate(
				R.layout.my_teacher_footer_recommend, null);
		mMyTeacherListview.getRefreshableView()
				.addFooterView(footerView);
		mMyTeacherListview.getRefreshableView().setDivider(null);
		// The header and footer are added before setAdapter, the order that ListView needs on
		// older Android releases.
		mMyTeacherListview.getRefreshableView()
				.addHeaderView(createHeaderView());
		mMyTeacherListview.getRefreshableView()
				.setDrawingCacheEnabled(false);
		mMyTeacherListview.getRefreshableView()
				.setFadingEdgeLength(0);
		mMyTeacherListview.getRefreshableView()
				.setScrollingCacheEnabled(false);
		mMyTeacherListview.getRefreshableView()
				.setHeaderDividersEnabled(false);
		mMyTeacherListview.getRefreshableView()
				.setFooterDividersEnabled(false);
		mMyTeacherListview.getRefreshableView().setDividerHeight(0);
		mMyTeacherListview.setRefreshEnabled(false);

		// The Handler is created on the UI thread here, so refreshEmptyState runs there whenever
		// the adapter sends a message.
		adapter = new StudentSessionAdapter(getActivity(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				refreshEmptyState();
			}
		});
		mMyTeacherListview.setAdapter(adapter);
		loadSessions();
		return rootView;
	}

	@Override
	public void onPause() {
		// Balances the registration in onResume; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		getActivity().unregisterReceiver(sessionUpdateReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// First redraws from the sessions already held, so the list and empty state appear at
		// once. It then starts a fresh load.
		refreshEmptyState();
		updateListOnUi();
		loadSessions();
		getActivity().registerReceiver(sessionUpdateReceiver,
				new IntentFilter(TalkIntentAction.TALK_UPDATE_SESSION));
	}

	/**
	 * Each session-update broadcast triggers a full reload of the session list.
	 */
	private BroadcastReceiver sessionUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadSessions();
		}
	};
}
