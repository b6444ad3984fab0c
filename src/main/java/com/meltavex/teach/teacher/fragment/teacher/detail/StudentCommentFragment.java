/*
 * Shows one teacher's student comments as a paged list with pull-to-refresh and auto load-more.
 * onViewCreated starts at page 0, onRefresh resets to page 0 and onLoadMore advances the page;
 * each then calls requestComments. The response callback drops replies for a page that is no
 * longer current and parses the comments. It stores the flags and count, reports the count to the
 * parent detail fragment and posts list changes to the main handler. pageIndex is shared between
 * these triggers and the callback: a failed later page rolls it back. finishLoading then
 * re-enables or disables load-more and stops the indicators.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.RenrenPullToRefreshInScrollListView;

import java.util.ArrayList;
import java.util.List;

public class StudentCommentFragment extends Fragment implements RenrenPullToRefreshInScrollListView.OnPullDownListener{

	@InjectView(0x7f08023b)
	RenrenPullToRefreshInScrollListView
					mStudentCommentRrptrlv;
	@InjectView(0x7f080239)
    TextView mCommentNumberTv;
	@InjectView(0x7f08023a)
	LinearLayout mContentLl;
	@InjectView(0x7f08023c)
	LinearLayout mEmptyLl;

	TeacherDetailInformationFragment detailFragment;


	/**
	 * Stays 0 unless onCreate finds the id in the arguments.
	 */
	private long teacherId = 0;
	StudentCommentAdapter adapter;
	/**
	 * The page most recently asked for; each response compares its own page against it to decide
	 * whether to use the reply.
	 */
	volatile int pageIndex = 0;
	private int pageSize = 20;
	/**
	 * Set from each accepted response; finishLoading uses it to switch auto load-more on or off.
	 */
	boolean hasMore = false;
	int commentCount = 0;
    /**
     * Stored from the response; only hasMore and commentCount are used elsewhere in this class.
     */
    boolean couldComment = false;
    boolean teacherAddMe = false;
    boolean hasBoughtPackage = false;

	/**
	 * Puts the id in the fragment arguments, where onCreate reads it back under the same key.
	 */
	public static StudentCommentFragment newInstance(long teacherId) {
		StudentCommentFragment fragment = new StudentCommentFragment();
		Bundle args = new Bundle();
		args.putLong("teacher_id", teacherId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs on the main handler because the list view is touched. Auto load-more is re-enabled only
	 * when the last accepted page reported more data.
	 */
	final void finishLoading() {
		AppInfo.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (hasMore)
					mStudentCommentRrptrlv.enableAutoLoadMore();
				else
					mStudentCommentRrptrlv.disableAutoLoadMore();

				mStudentCommentRrptrlv.refreshComplete();
				mStudentCommentRrptrlv.finishLoading();
			}
		});
	}

	private void requestComments() {
		List<Integer> types = new ArrayList<Integer>();
		types.add(10);//非组班课点评
		types.add(20);//老师邀请点评
		types.add(30);//组班课点评
		// Captured so the callback knows which page it answers. Example: page 2 is loading and the
		// user pulls to refresh, so pageIndex becomes 0; the late page-2 reply no longer matches
		// and is dropped.
		final int requestPage = pageIndex;
		ServiceProvider.getTeacherComments(teacherId, requestPage, pageSize, types, new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue obj) {
				// Runs before the staleness check, so the parent's refresh indicator stops for any
				// page-0 reply, even one that is then ignored.
				if(requestPage == 0 && detailFragment != null)
                {
                    detailFragment.finishRefresh();
                }
                // A response for a page that is no longer current is ignored.
                if (requestPage != pageIndex) {
                    return;
                }
                if (obj instanceof JsonObject) {
					JsonObject objects = (JsonObject) obj;
					if (ServiceError.isSuccess(objects)) {
						JsonObject data = objects.getJsonObject("data");
						// When the fragment is no longer active, the data is not applied, but
						// finishLoading below still runs.
						if(Methods.isFragmentActive(StudentCommentFragment.this))
                        {
	                        JsonArray comments = data.getJsonArray("comments");
	                        final ArrayList items = new ArrayList();
	                        if (comments != null) {
		                        for (int i = 0; i < comments.size(); i++) {
			                        JsonObject comm = (JsonObject) comments.get(i);
			                        StudentCommentItem s = new StudentCommentItem();
			                        s.parseTeachComment(comm);
			                        items.add(s);
		                        }
	                        }

	                        // Only a value of exactly 1 counts as true for these numeric flags.
	                        hasMore = (int)data.getNum("hasMore") == 1;
	                        commentCount = (int) data.getNum("commentCount");
	                        couldComment = data.getBool("couldComment");
	                        hasBoughtPackage = (int)data.getNum("hasBoughtPackage") == 1;
	                        teacherAddMe = (int)data.getNum("teacherAddMe") == 1;

	                        if(detailFragment != null)
	                        {
		                        detailFragment.setStudentCommentNum(commentCount);
	                        }

	                        // A non-empty page replaces the list on page 0 and appends otherwise.
	                        // An empty page changes the view only on page 0, where it clears the
	                        // list and shows the empty state; an empty later page leaves existing
	                        // rows alone.
	                        if(items.size() > 0)
	                        {
		                        // 在UI线程更新列表
		                        AppInfo.getMainHandler().post(new Runnable() {
			                        @Override
			                        public void run() {
				                        if (requestPage == 0) {
					                        adapter.setItems(items);
				                        } else {
					                        adapter.appendItems(items);
				                        }
				                        mEmptyLl.setVisibility(View.GONE);
				                        mContentLl.setVisibility(View.VISIBLE);
				                        mCommentNumberTv.setText("（" + commentCount + "条）");
			                        }
		                        });
	                        }
	                        else
	                        {
		                        AppInfo.getMainHandler().post(new Runnable() {
			                        @Override
			                        public void run() {
				                        if(requestPage == 0) {
					                        mCommentNumberTv.setText("（" + commentCount + "条）");
					                        adapter.setItems(items);
					                        mEmptyLl.setVisibility(View.VISIBLE);
					                        mContentLl.setVisibility(View.GONE);
				                        }
			                        }
		                        });
	                        }
                        }
					}
				}
				// A failed later page is requested again on the next load-more.
				if (requestPage > 0 && !(obj instanceof JsonObject && ServiceError.isSuccess((JsonObject) obj))) {
					// Example: load-more moved pageIndex from 2 to 3 and page 3 failed; pageIndex
					// goes back to 2, so the next onLoadMore asks for 3 again. Page 0 is never
					// rolled back.
					pageIndex = requestPage - 1;
				}
				// Runs on every current response, including failures, so the refresh and
				// load-more indicators always stop.
				finishLoading();
			}
		});
	}
	
	public void setDetailFragment(TeacherDetailInformationFragment detailFragment) {
		this.detailFragment = detailFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if(b != null)
		{
			teacherId = b.getLong("teacher_id", 0);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The minimum height is the screen's long side minus 160dp and the status bar height.
		View v = inflater.inflate(R.layout.fragment_teacher_detail_student_comment, null);
		v.setMinimumHeight(AppInfo.longSide - Methods.dipToPx(AppInfo.getContext(), 160) - Methods.statusBarHeight);
		// Must come before the listener and adapter are set, since the list field is null until
		// injection.
		ButterKnife.inject(this, v);
		mStudentCommentRrptrlv.setOnPullDownListener(this);
		adapter = new StudentCommentAdapter(getActivity());
		mStudentCommentRrptrlv.setAdapter(adapter);
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mContentLl.setFocusable(true);
		mContentLl.setFocusableInTouchMode(true);
		mContentLl.requestFocus();

		// Starts in the empty state with the stored count, which is 0 on first creation, until the
		// first page arrives.
		mCommentNumberTv.setText("（" + commentCount + "条）");
		mEmptyLl.setVisibility(View.VISIBLE);
		mContentLl.setVisibility(View.GONE);
	    pageIndex = 0;
	    hasMore = false;
		requestComments();
	}
	
	@Override
	public void onRefresh() {
		// The reply for page 0 replaces the list through setItems.
		pageIndex = 0;
		requestComments();
	}


	@Override
	public void onLoadMore() {
		// Incremented before the request so the callback's requestPage is the new page.
		pageIndex++;
		requestComments();
	}

}
