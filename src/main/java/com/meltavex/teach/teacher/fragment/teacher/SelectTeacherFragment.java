/*
 * Shows a pull-to-refresh list of the teacher's students and returns the tapped student's id to
 * the calling activity as its result. onCreateView builds the list, a header holding an
 * empty-state placeholder, and a loading dialog. loadStudents then shows the students cached in
 * the local StudentModel table and, on that first load, asks ServiceProvider for the server's
 * list. teacherResponse replaces the cached rows with the server reply and refreshes the adapter
 * on the main thread. Pulling down repeats only the server request.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Delete;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherFragment extends Fragment implements ITitleBar,
		RenrenPullToRefreshListView$OnPullDownListener {

	@InjectView(R.id.my_teacher_listview)
	RenrenPullToRefreshListView mMyTeacherListview;
	@InjectView(R.id.my_teacher_tb)
	TitleBar mMyTeacherTb;

	private View rootView;
	private LinearLayout headerView;
	private LinearLayout placeholderView;

	/**
	 * Screen long side minus the status bar height and 100 more dp. For example, statusBarHeight
	 * 75 and density 3 give (int)25 + 100 = 125 dp, which is passed to dpToPx. showPlaceholder
	 * recomputes both sizes when this value is exactly 0.
	 */
	private static int contentHeight = AppInfo.longSide
			- AppMethods
					.dpToPx((int) (Methods.statusBarHeight / AppInfo.density) + 100);
	private static int contentWidth = AppInfo.shortSide;

	private LayoutInflater mInflater;

	SelectStudentAdapter studentAdapter;
	Dialog dialog;
	/**
	 * Shared by the database callback, the network reply and the adapter refreshes; the adapter
	 * keeps its own copy, so changes here appear only after setStudents.
	 */
	List students = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mInflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_my_teacher, null);
		ButterKnife.inject(this, rootView);
		mMyTeacherTb.setTitleBarListener(this);
		studentAdapter = new SelectStudentAdapter(getActivity());
		mMyTeacherListview.setAdapter(studentAdapter);
		mMyTeacherListview.setOnPullDownListener(this);
		mMyTeacherListview.getRefreshableView().setDivider(null);
		// createHeaderView also assigns headerView and placeholderView, which showPlaceholder and
		// hidePlaceholder use, so it must run before either.
		mMyTeacherListview.getRefreshableView().addHeaderView(createHeaderView());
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
		dialog = Methods.createLoadingDialog(
				getActivity(), getResources().getString(R.string.login_text_loading));
		Methods.showDialog(getActivity(), dialog);
		loadStudents(true);
		return rootView;
	}

	/**
	 * The database read runs through BusinessDBEvent and the result is applied in
	 * onDbOperationFinishInUI, so the cached list is shown before any network reply. Only when
	 * showDialog is true does the server request follow.
	 */
	private void loadStudents(final boolean showDialog) {
		if (showDialog) {
			Methods.showDialog(getActivity(), dialog);
		}
		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
			@Override
			public Object dbOperation(Object request) {
				// Replaces the field with the list returned by StudentModel.findMyStudents instead
				// of filling the old list.
				students = StudentModel.findMyStudents();
				return null;
			}

			@Override
			public void onDbOperationFinishInUI(Object request, Object result) {
				studentAdapter.setStudents(students);
				if (students.size() == 0) {
					showPlaceholder();
				} else {
					hidePlaceholder();
				}
				if (showDialog) {
					ServiceProvider.getMyStudents(teacherResponse);
				}
			}
		});
	}

	/**
	 * A 0x0 layout collapses the header so the student rows start at the top.
	 */
	final void hidePlaceholder() {
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				0, 0);
		headerView.setLayoutParams(layoutParams);
		placeholderView.setVisibility(View.GONE);
	}

	final void showPlaceholder() {
		// The empty-list header fills the screen below the title bar
		if (SelectTeacherFragment.contentHeight == 0) {
			AppInfo.initScreenMetrics(getActivity());
			SelectTeacherFragment.contentHeight = AppInfo.longSide
					- AppMethods
							.dpToPx((int) (Methods.statusBarHeight / AppInfo.density)
									+ 100);
			SelectTeacherFragment.contentWidth = AppInfo.shortSide;
		}
		// The header is sized to the content area so the placeholder fills the empty list.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				SelectTeacherFragment.contentWidth,
				SelectTeacherFragment.contentHeight);
		headerView.setLayoutParams(layoutParams);
		placeholderView.setVisibility(View.VISIBLE);

	}

	final void finishRefresh() {
		// Posted to the main handler so refreshComplete runs on the main thread, whichever thread
		// the reply arrives on.
		AppInfo.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				mMyTeacherListview.refreshComplete();
			}
		});
	}

	/**
	 * Only a JsonObject that ServiceError accepts changes the data; any other reply leaves the
	 * cache and the list as they were.
	 */
	INetResponse teacherResponse = new INetResponse() {
		@Override
		public void onResponse(INetRequest request, JsonValue result) {
			if ((result instanceof JsonObject)) {
				JsonObject jsonObject = (JsonObject) result;
				if (ServiceError.isSuccess(jsonObject)) {
					JsonArray items = jsonObject.getJsonArray("data");
					// Deletes every StudentModel row before saving, so the local table mirrors the
					// reply. An empty or missing "data" array leaves the table empty and the
					// placeholder shown.
					new Delete().from(StudentModel.class).execute();
					students.clear();
					if (items != null && items.size() > 0) {
						saveStudents(items);
					}
					// students is filled on the callback's thread; the adapter copy and the
					// placeholder toggle happen on the main thread.
					AppInfo.getMainHandler().post(new Runnable() {
						@Override
						public void run() {
							studentAdapter.setStudents(students);
							if (students.size() == 0) {
								showPlaceholder();
							} else {
								hidePlaceholder();
							}
						}
					});
				}
			}
			// Runs for every reply, including failures, so the loading dialog closes and the pull
			// indicator stops either way.
			Methods.dismissDialog(getActivity(), dialog);
			finishRefresh();
		}
	};

	/**
	 * Each element is cast to JsonObject and merged into the row found or created by its
	 * studentId. Students are appended in array order.
	 */
	final void saveStudents(JsonArray items) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				JsonObject jsonObject = (JsonObject) items.get(i);
				StudentModel item = StudentModel.findOrCreateById(jsonObject.getNum("studentId")).first;
				item.isMyStudent = true;
				item.studentName = jsonObject.getString("name");
				item.classBeginTime = jsonObject.getNum("classBeginTime");
				item.model = jsonObject.getString("model");
				item.address = jsonObject.getString("address");
				item.headUrl = jsonObject.getString("headUrl");
				item.largeUrl = jsonObject.getString("largeUrl");
				// The server key here is "xlarge", not "xlargeUrl".
				item.xlargeUrl = jsonObject.getString("xlarge");
				item.tinyUrl = jsonObject.getString("tinyUrl");
				item.mainUrl = jsonObject.getString("mainUrl");
				// The numeric value is truncated to int for the "%d used" text in the adapter.
				item.usedTime = (int) jsonObject.getNum("usedTime");
				item.save();
				students.add(item);
			}
		}
	}

	private View createHeaderView() {
		headerView = (LinearLayout) mInflater.inflate(
				R.layout.fragment_my_teacher_header, null);
		placeholderView = (LinearLayout) headerView
				.findViewById(R.id.class_placeholder);
		return headerView;
	}

	@Override
	public View createLeftView(final Context context,ViewGroup parent) {
		ImageView imageView = TitleBarUtils
				.createIconView(context);
		// Finishing without setResult leaves the caller with the default RESULT_CANCELED.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return imageView;
	}

	@Override
	public View createCenterView(final Context context,ViewGroup parent) {
		TextView textView = TitleBarUtils
				.createTitleTextView(context);
		textView.setText(getActivity().getResources().getString(
				R.string.fragment_main_my_teacher));
		return textView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup parent) {

	}

	@Override
	public View createRightView(final Context context,ViewGroup parent) {
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup parent) {

	}

	/**
	 * Refreshes from the server only; it shows no dialog, and teacherResponse ends the refresh.
	 */
	@Override
	public void onPullDownRefresh() {
		ServiceProvider.getMyStudents(teacherResponse);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Renders each StudentModel as a tappable row; the tap ends the host activity with that
	 * student's id.
	 */
	class SelectStudentAdapter extends BaseAdapter {

		private List items = new ArrayList();
		private LoadOptions imageOptions = LoadOptions.newDefault();
		private LayoutInflater inflater;
		private Context mContext;

		public SelectStudentAdapter(Context context) {
			mContext = context;
			inflater = LayoutInflater.from(mContext);
			imageOptions.failResId = R.drawable.male_120;
			imageOptions.loadingResId = R.drawable.male_120;
		}

		/**
		 * Copies the given list, so later changes to it stay hidden until the next call.
		 */
		public void setStudents(List students) {
			items.clear();
			items.addAll(students);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Reused rows carry their ViewHolder in the tag set when they were first inflated.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.fragment_my_teacher_item,parent,false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			final StudentModel item = (StudentModel) getItem(position);
			// The male_120 drawable set in the constructor shows while the image loads and if it
			// fails.
			holder.mTeacherHead.loadImage(item.headUrl, imageOptions, null);
			holder.mTeacherName.setText(item.studentName);
			holder.mTeacherInfo.setText(mContext.getString(
							R.string.fragment_my_teacher_num,
							item.usedTime));
			
			// A new listener is set on every bind so a recycled row returns the student now shown,
			// not the one it first held.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The caller reads the chosen id from the "student_id" extra.
					intent.putExtra("student_id", item.studentId);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			});
			
			return view;
		}

		class ViewHolder {

			@InjectView(R.id.teacher_head)
			RoundedImageView mTeacherHead;
			@InjectView(R.id.teacher_name)
			TextView mTeacherName;
			@InjectView(R.id.teacher_info)
			TextView mTeacherInfo;

			/**
			 * Filled by the generated ViewHolder injector.
			 */
			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

	}

}
