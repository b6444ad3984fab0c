/*
 * Shows a teacher's course list in a pull-to-refresh ListView, with an add-course header row and a
 * title bar whose back arrow closes the activity. Courses are read first from cached
 * TeacherCourseModel rows, each holding one course as a JSON string. Every cache load is followed
 * by a server request, and a successful response replaces both the cache and the adapter's list. A
 * pull-down refresh repeats only the server request. TeacherCourse events received over EventBus
 * add, move or remove a course and then restart the cache-then-server load; the fragment listens
 * from onCreate until onDestroy.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherCourseModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    /**
     * Created in init, then used by the header click check, both loaders and the event handler.
     */
    public TeacherCourseAdapter adapter;

    public ListView listView;
    @InjectView(R.id.course_list)
    public RenrenPullToRefreshListView mRefreshListWrapper;
    
    @InjectView(R.id.title_bar)
    public TitleBar mTitleBar;
    public RelativeLayout addCourseLayout;
    /**
     * Created in init, shown after each cache load and dismissed when the server response arrives.
     */
    Dialog loadingDialog;
    
    private View mRootView;
    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView backArrow = TitleBarUtils.createIconView(context);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// This closes the whole host activity, not just this fragment.
            	getActivity().finish();
            }
        });
        return backArrow;
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        return null;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText("教学课程");
        return title;
    }

    @Override
    public void onCenterViewAttached(ViewGroup localContainer) {
    }

    @Override
    public void onRightViewAttached(ViewGroup localContainer) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; while registered, TeacherCourse events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_teacher_course, container, false);
        // Injection must run before init, because init calls methods on mTitleBar and
        // mRefreshListWrapper, and both are null until they are injected.
        ButterKnife.inject(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
    	loadingDialog=Methods.createLoadingDialog(getActivity(),"数据处理中...");
    	mTitleBar.setTitleBarListener(this);
        mRefreshListWrapper.setOnPullDownListener(this);
        // The settings that follow apply to the inner ListView that the wrapper makes scrollable,
        // not to the wrapper itself.
        listView = mRefreshListWrapper.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDrawingCacheEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // This header row sits above the courses and works as the add-course button.
        View headerView = View.inflate(getActivity(), R.layout.uniform_pull_add_header_layout, null);
        TextView headerTextView = (TextView) headerView.findViewById(R.id.uniform_pull_add_header_title);
        headerTextView.setText("添加课程");
        headerTextView.setTextColor(getResources().getColor(R.color.course_purple));
        ImageView headerImageView = (ImageView) headerView.findViewById(R.id.uniform_pull_add_header_pic);
    	headerImageView.setImageResource(R.drawable.course_purple_add);
        addCourseLayout = (RelativeLayout) headerView.findViewById(R.id.uniform_pull_add_headerlayout);
        addCourseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Caps the list at 20 courses as counted by the adapter: with 20 courses a tap
				// only shows a toast, while with 19 it opens SearchCourseListFragment in a
				// TerminalActivity.
				if(adapter.getCount()>=20){
					AppMethods.showToast("最多添加20个课程哦~");
				}else{
					TerminalActivity.startFragment(getActivity(), SearchCourseListFragment.class, null);
				}
			}
        });
        listView.addHeaderView(headerView);
        adapter = new TeacherCourseAdapter(getActivity());
        listView.setAdapter(adapter);
    }
    
    private void loadCoursesFromDb() {
    	// Reads the cache through a BusinessDBInUiRequest: dbOperation builds the list, and the
    	// finish callback passes it to onCoursesLoaded. That method sets the adapter directly,
    	// shows the loading dialog and then calls requestCourses.
    	BusinessDBInUiRequest loadRequest = new BusinessDBInUiRequest(null) {
			
			@Override
			public Object dbOperation(Object data) {
				return buildCourseList(data);
			}
			
			@Override
			public void onDbOperationFinishInUI(final Object data, final Object result) {
				onCoursesLoaded(data, (ArrayList) result);
			}

			public void onCoursesLoaded(Object data, ArrayList courses) {
				adapter.setCourses(courses);
				Methods.showDialog(getActivity(), loadingDialog);
				requestCourses();
			}
			
			public ArrayList buildCourseList(Object data) {
    	    	// Only courseId comes from the row itself; every other field, and the models
    	    	// array, is read from the parsed courseDetail JSON. If the query returns null, an
    	    	// empty list comes back and the adapter is cleared.
    	    	List<TeacherCourseModel> models = new Select().from(TeacherCourseModel.class).execute();
    	    	ArrayList tCourses = new ArrayList();
    	    	if (models != null) {
    	    		for (TeacherCourseModel tm : models) {
    	    			JsonObject json = JsonObject.parse(tm.courseDetail);
    	    			TeacherCourse course = new TeacherCourse();
    	    			course.courseId = tm.courseId;
    	    			course.selfCourseName = json.getString("selfCourseName");
    	    			course.courseName = json.getString("courseName");
    	    			course.teachingState = json.getNum("teachingState");
    	    			course.teachingStateDesc = json.getString("teachingStateDesc");
    	    			JsonArray arr = json.getJsonArray("models");
    	    			course.loadModels(arr);
    	    			tCourses.add(course);
    	    		}
    	    	}
    	    	return tCourses;
    	    }
    	};
    	BusinessDBEvent.sendDbRequest(loadRequest);
    }

    final void requestCourses() {
        ServiceProvider.getTeachingInfos(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, final JsonValue value) {
                // The response is cast to JsonObject without any type check.
                final JsonObject resJson = (JsonObject) value;
                // The dialog is dismissed whether the request succeeded or failed.
                Methods.dismissDialog(getActivity(), loadingDialog);
                if (ServiceError.isSuccess(resJson)) {
                	// On success, every cached row is deleted before showCourses stores the new
                	// ones. If "data" is missing, the cache is left empty but the adapter keeps
                	// its current courses.
                	Delete del = new Delete();
                	del.from(TeacherCourseModel.class).execute();
                    final JsonArray dataArray = resJson.getJsonArray("data");
                    if (dataArray != null) {
                        showCourses(dataArray);
                    }
                }
                // Runs after both success and failure, stopping the refresh animation through the
                // main handler.
                AppInfo.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						mRefreshListWrapper.disableAutoLoadMore();
                        mRefreshListWrapper.refreshComplete();
					}
				});
            }
        }, UserInfo.getInstance().getUserId2());
    }

    /**
     * Builds two lists from one array: each JSON item becomes a TeacherCourse for display and a
     * TeacherCourseModel that holds the courseId and the item's JSON string for the cache. For
     * example, a three-item array shows three courses and saves three rows. An empty array only
     * clears the adapter and writes nothing.
     */
    final void showCourses(final JsonArray dataArray) {
    	final java.util.ArrayList<TeacherCourse> newCourses = new java.util.ArrayList<TeacherCourse>();
        final java.util.ArrayList<TeacherCourseModel> models = new java.util.ArrayList<TeacherCourseModel>();
        if (dataArray == null || dataArray.size() == 0) {
        	AppInfo.getMainHandler().post(new Runnable() {
				
				@Override
				public void run() {
	        		adapter.setCourses(newCourses);
				}
			});
        } else {
        	int size = dataArray.size();
	        for (int i = 0; i < size; i++) {
	            final JsonObject json = (JsonObject) dataArray.get(i);
	            TeacherCourse course = new TeacherCourse();
	            course.parseJson(json);
	            newCourses.add(course);
	            TeacherCourseModel model = new TeacherCourseModel();
	            model.courseId = course.courseId;
	            model.courseDetail = json.toJsonString();
	            models.add(model);
	        }
    		// The models list is passed as this request's data, and the finish callback
    		// onSaveFinished does nothing with it.
    		BusinessDBRequest saveModelRequest = new BusinessDBRequest(models) {
				
				@Override
				public Object dbOperation(Object data) {
					return saveCourseModels((ArrayList<TeacherCourseModel>) data);
				}

				public void onSaveFinished(ArrayList<TeacherCourseModel> savedModels, Object result) {
					
				}
				
				public Object saveCourseModels(ArrayList<TeacherCourseModel> models) {
					for (TeacherCourseModel model : models) {
						model.save();
					}
			    	return null;
			    }
				
				@Override
				public void onDbOperationFinish(Object data, Object result) {
					onSaveFinished((ArrayList<TeacherCourseModel>) data, result);
				}
			};
			BusinessDBEvent.sendDbRequest(saveModelRequest);
			// The adapter is updated as soon as the save request is sent, without waiting for the
			// save to finish.
			AppInfo.getMainHandler().post(new Runnable() {
				
				@Override
				public void run() {
	        		adapter.setCourses(newCourses);
				}
			});
        }
	}

    @Override
    public void onDestroy() {
    	// The "refresh_guide" broadcast is sent on every destroy, before the superclass call.
    	getActivity().sendBroadcast(new Intent("refresh_guide"));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpProviderWrapper.getInstance().cancel();
    }
    
    /**
     * Dispatches on submitState: 2 adds the course, 1 moves it to the top, 3 removes it from the
     * adapter and deletes its cached row. A null course or any other state skips straight to the
     * reload.
     */
    public void onEventMainThread(TeacherCourse course) {
    	if (course != null && course.submitState == 2) {
    		// A nonzero courseKey replaces courseId before the add; for example, courseKey 57 with
    		// courseId 0 is added with courseId 57.
    		if (course.courseKey != 0) {
    			course.courseId = course.courseKey;
    		}
    		adapter.addCourse(course);
    	}
    	
    	if (course != null && course.submitState == 1) {
    		adapter.moveToTop(course);
    	}
    	if (course != null && course.submitState == 3) {
    		adapter.removeCourse(course);
    		Delete delete = new Delete();
    		// The row is matched by comparing course_id with courseId written as a string.
    		delete.from(TeacherCourseModel.class).where("course_id = ?", String.valueOf(course.courseId)).execute();
    	}
    	// Runs for every event, so each one re-reads the cache, shows the loading dialog and
    	// requests fresh data from the server.
    	loadCoursesFromDb();
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first load waits until the view exists, because its callbacks use the adapter and
		// mRefreshListWrapper.
		loadCoursesFromDb();
	}

	@Override
	public void onPullDownRefresh() {
		// A pull-down skips the cache and only asks the server.
		requestCourses();
	}

	@Override
	public void onLoadMore() {
		
	}
}
