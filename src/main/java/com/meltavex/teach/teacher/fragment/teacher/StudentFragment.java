/*
 * Shows the teacher's students in a pull-to-refresh list, from the local database first and then
 * from the server. loadLocalStudents(true), started by onCreateView, displays cached StudentModel
 * rows and then calls requestStudentsFromServer. A successful reply replaces the whole
 * StudentModel table, collects the saved students in the students buffer and posts them to the
 * adapter on the main thread. Pull-down repeats only the server request, and onResume rereads only
 * the cache. A header sized to the screen serves as the empty state.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class StudentFragment extends Fragment implements
		RenrenPullToRefreshListView$OnPullDownListener {

	@InjectView(R.id.my_student_listview)
	RenrenPullToRefreshListView mMyStudentListview;

	private LayoutInflater mInflater;

	/**
	 * Created in onCreateView; shown by both loads and dismissed after each server response.
	 */
	Dialog dialog;
	/**
	 * Buffer for a server reply: cleared, filled by saveStudents, then copied by the adapter.
	 */
	List students = new ArrayList();

	// 空视图高度：屏幕长边减去(状态栏高度 + 100dp)
	private static int emptyViewHeight = AppInfo.longSide
			- AppMethods.dpToPx((int) (Methods.statusBarHeight / AppInfo.density) + 100);

	/**
	 * Both sizes are static, computed at class load and shared by all instances; showEmptyView
	 * recomputes them while the height is zero.
	 */
	private static int emptyViewWidth = AppInfo.shortSide;

	private LinearLayout headerView;

	private LinearLayout emptyView;

	StudentFragment.StudentAdapter adapter;

	/**
	 * needUpdate true (from onCreateView) shows the dialog and starts the server request once the
	 * cached rows are displayed; false (from onResume) shows cached rows only.
	 */
	private void loadLocalStudents(final boolean needUpdate) {
		if (needUpdate) {
			Methods.showDialog(getActivity(), dialog);
		}

		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {

			@Override
			public Object dbOperation(Object param) {
				// Returns the query result; the UI callback below reads it from dbResult.
				return StudentModel.findMyStudents();
			}

			@Override
			public void onDbOperationFinishInUI(Object param, Object dbResult) {
				List localStudents = (List) dbResult;
				adapter.replaceData(localStudents);
				if (localStudents.size() == 0) {
					showEmptyView();
				} else {
					hideEmptyView();
				}

				if (needUpdate) {
					requestStudentsFromServer(false);
				}
			}
		});
	}

	/**
	 * Pull-down passes true and relies on the list's own pull indicator, so no dialog is shown. A
	 * reply that is not an object or is unsuccessful leaves the table and list untouched, but the
	 * dialog is still dismissed and the pull indicator reset.
	 */
	final void requestStudentsFromServer(final boolean manuallyRefresh) {

		if (!manuallyRefresh) {
			Methods.showDialog(getActivity(), dialog);
		}

		ServiceProvider.getMyStudents(new INetResponse() {

			@Override
			public void onResponse(INetRequest request, final JsonValue result) {

				if (result instanceof JsonObject) {
					JsonObject jsonObject = (JsonObject) result;
					if (ServiceError.isSuccess(jsonObject)) {
						JsonArray dataArray = jsonObject.getJsonArray("data");
						// Deletes every StudentModel row, flagged or not, so students from earlier
						// replies do not linger.
						new Delete().from(StudentModel.class).execute();

						students.clear();

						if (dataArray != null && dataArray.size() > 0) {
							saveStudents(dataArray);
						}

						// A missing or empty data array still reaches this post, which then shows
						// the empty header.
						AppInfo.getMainHandler().post(new Runnable() {
							@Override
							public void run() {
								adapter.replaceData(students);

								if (students.size() == 0) {
									showEmptyView();
								} else {
									hideEmptyView();
								}
							}
						});
					}
				}

				Methods.dismissDialog(getActivity(), dialog);
				finishRefreshing();
			}

		});
	}

	/**
	 * For each element, cast to JsonObject, finds or creates the model for studentId, marks it as
	 * the teacher's student, copies the fields, saves it and appends it to students. The xlarge
	 * key feeds xlargeUrl.
	 */
	final void saveStudents(JsonArray dataArray) {
		if (dataArray != null && dataArray.size() > 0) {
			for (int i = 0; i < dataArray.size(); i++) {
				JsonObject data = (JsonObject) dataArray.get(i);
				StudentModel s = StudentModel.findOrCreateById(data.getNum("studentId")).first;
				s.isMyStudent = true;
				s.studentName = data.getString("name");
				s.classBeginTime = data.getNum("classBeginTime");
				s.model = data.getString("model");
				s.address = data.getString("address");
				s.headUrl = data.getString("headUrl");
				s.largeUrl = data.getString("largeUrl");
				s.xlargeUrl = data.getString("xlarge");
				s.tinyUrl = data.getString("tinyUrl");
				s.mainUrl = data.getString("mainUrl");
				s.usedTime = (int) data.getNum("usedTime");
				s.save();
				students.add(s);
			}
		}
	}

	/**
	 * 通过主线程handler结束下拉刷新
	 */
	final void finishRefreshing() {
		// refreshComplete changes the list view, so it must run on the main thread whatever thread
		// delivered the response.
		AppInfo.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				mMyStudentListview.refreshComplete();
			}
		});
	}

	/**
	 * Holds its own copy of the rows, so clearing the fragment's buffer leaves the display
	 * unchanged until the next replaceData.
	 */
	class StudentAdapter extends BaseAdapter {
		Context mContext;
		private LayoutInflater inflater;
		private List students = new ArrayList();

		public StudentAdapter(Context c) {
			mContext = c;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;

			// Recycled rows carry their ViewHolder as tag; new rows are inflated and tagged here.
			if (null != convertView) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_teacher_chat_list,
						parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}

			final StudentModel student = (StudentModel) getItem(position);

			// The default head drawable stands in while the photo loads and when loading fails.
			LoadOptions options = new LoadOptions();
			options.failResId = R.drawable.common_default_head;
			options.loadingResId = R.drawable.common_default_head;
			viewHolder.mTeacherHead.loadImage(student.headUrl, options, null);
			viewHolder.mTeacherName.setText(student.studentName);
			viewHolder.mTeacherInfo.setText(mContext.getString(
					R.string.has_used_time, student.usedTime));

			// Reset on every bind so a recycled row opens the student it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putString("student_name", student.studentName);
					b.putLong("student_id", student.studentId);
					TerminalActivity.startFragment(mContext, TeacherStudentFragment.class, b);
				}
			});
			return convertView;
		}

		public void replaceData(List newData) {
			students.clear();
			students.addAll(newData);
			notifyDataSetChanged();
		}

		class ViewHolder {
			@InjectView(R.id.teacher_head)
			RoundedImageView mTeacherHead;

			@InjectView(R.id.teacher_name)
			TextView mTeacherName;

			@InjectView(R.id.teacher_info)
			TextView mTeacherInfo;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	/**
	 * Order matters: inject before the list field is used, mInflater before createHeaderView,
	 * header and footer before setAdapter as older ListView versions require, and the adapter
	 * before loadLocalStudents calls back into it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		View view = inflater.inflate(R.layout.fragment_student, null);
		ButterKnife.inject(this, view);

		dialog = Methods.createLoadingDialog(getActivity(), getResources()
				.getString(R.string.loading));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				HttpProviderWrapper.getInstance().stop();
			}
		});

		// 列表底部占位视图
		View footer = inflater.inflate(R.layout.layout_bottom_space, null);
		mMyStudentListview.getRefreshableView().addFooterView(footer);
		mMyStudentListview.getRefreshableView().setDivider(null);
		mMyStudentListview.getRefreshableView().addHeaderView(createHeaderView());

		// 关闭绘制缓存、渐变边缘和分割线
		mMyStudentListview.getRefreshableView().setDrawingCacheEnabled(false);
		mMyStudentListview.getRefreshableView().setFadingEdgeLength(0);
		mMyStudentListview.getRefreshableView().setScrollingCacheEnabled(false);
		mMyStudentListview.getRefreshableView().setHeaderDividersEnabled(false);
		mMyStudentListview.getRefreshableView().setFooterDividersEnabled(false);
		mMyStudentListview.getRefreshableView().setDividerHeight(0);

		mMyStudentListview.setOnPullDownListener(this);

		adapter = new StudentFragment.StudentAdapter(getActivity());
		mMyStudentListview.setAdapter(adapter);

		loadLocalStudents(true);

		return view;
	}

	/**
	 * With a stored height of zero, metrics are initialised from the activity and both sizes are
	 * recomputed. For example, a 75 px status bar at density 3.0 gives 25 + 100 = 125 dp for
	 * dpToPx, and that result is subtracted from the long side.
	 */
	final void showEmptyView() {
		if (emptyViewHeight == 0) {
			AppInfo.initScreenMetrics(getActivity());
			emptyViewHeight = AppInfo.longSide
					- AppMethods.dpToPx((int) (Methods.statusBarHeight / AppInfo.density) + 100);
			emptyViewWidth = AppInfo.shortSide;
		}

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				emptyViewWidth, emptyViewHeight, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
		headerView.setLayoutParams(params);
		emptyView.setVisibility(View.VISIBLE);
	}

	final void hideEmptyView() {
		// Collapsing the header to 0x0 takes the empty area out of the list. The params keep the
		// header's view type, or the list recycles the header as a student row.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
		headerView.setLayoutParams(params);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Sets the fields that showEmptyView and hideEmptyView use, so it must run before either.
	 */
	private View createHeaderView() {
		headerView = (LinearLayout) mInflater.inflate(R.layout.layout_header_view, null);
		emptyView = (LinearLayout) headerView.findViewById(R.id.empty_view);
		return headerView;
	}

	/**
	 * On first display this follows onCreateView's loadLocalStudents(true), so the cache is read
	 * twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadLocalStudents(false);
	}

	@Override
	public void onPullDownRefresh() {
		requestStudentsFromServer(true);
	}

	@Override
	public void onLoadMore() {
	}
}
