/*
 * Shows every course type from the cached course data as an expandable list, with each group
 * opened to a grid of its courses. onCreate reads the group-class flag from the arguments and
 * registers a receiver that finishes the activity. onCreateView binds the views and builds the
 * adapter with that flag. onResume loads the classifications, flattens their course types into
 * groups and expands them all. The title bar callbacks supply a fixed title and a back icon.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.personal.CourseClassificationInfo;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.CoursesDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchCourseListFragment extends Fragment implements ITitleBar {
    @InjectView(R.id.title_bar)
    protected TitleBar mTitleBar;
    @InjectView(R.id.detail_list)
    protected ExpandableListView mList;

    protected SearchCourseListAdapter adapter;
    private BroadcastReceiver receiver = new SearchCourseListFragment$1(this);
    private View rootView;
    /**
     * Set in onCreate, which runs before onCreateView, so initViews hands the adapter the value
     * from the arguments.
     */
    boolean isFromGroupClass = false;

    private void initViews() {
        mTitleBar.setTitleBarListener(this);
        adapter = new SearchCourseListAdapter(getActivity());
        adapter.setFromGroupClass(isFromGroupClass);
        mList.setAdapter(adapter);
        CoursesDataHelper.getInstance().checkForUpdates();
    }

    // Collects the course types of all classifications into one list
    private ArrayList flattenCourses(List list) {
        ArrayList result = new ArrayList();
        // Null or empty input returns a new empty list, never null, so onResume can call size() on
        // the result.
        if ((list == null) || (list.size() <= 0))
            return result;

        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CourseClassificationInfo info = (CourseClassificationInfo) iterator
                    .next();
            // Classifications with no course types are skipped, and types keep the classification
            // order. For example, classifications holding [A, B], [] and [C] give the groups A, B,
            // C.
            if ((info.courseTypes == null)
                    || (info.courseTypes.size() <= 0))
                continue;
            result.addAll(info.courseTypes);
        }

        return result;
    }

    private void expandAllGroups() {
        // Guards against a call before initViews has created the adapter or before the list has
        // been injected.
        if ((adapter == null) || (mList == null))
            return;

        // The count is read after setGroups, so every new group gets expanded. With zero groups
        // the loop does nothing.
        int groupCount = adapter.getGroupCount();
        int i = 0;
        while (true) {
            if (i >= groupCount)
                return;
            else {
                mList.expandGroup(i);
                i++;
            }
        }
    }

    @Override
    public View createCenterView(Context context,
			ViewGroup parent) {
		TextView titleView = TitleBarUtils.createTitleTextView(context);
		titleView.setText("全部课程");
		return titleView;
	}

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new SearchCourseListFragment$2(this));
        return backView;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives for the whole
        // fragment lifetime, not only while the view exists.
        getActivity().registerReceiver(receiver,
                new IntentFilter("com.meltavex.teach.mobile.choosecourses.finish"));

        Bundle b = getArguments();
        if (b != null) {
            // Missing arguments or a missing key leave the flag false.
            isFromGroupClass = b.getBoolean("is_from_group_class", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.search_course_list_activity, container, false);
        ButterKnife.inject(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super
                .onDestroy();
		// Pairs with the registration in onCreate. unregisterReceiver throws if the receiver is
		// not registered with this activity.
		getActivity().unregisterReceiver(receiver);
	}

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so data changed while another screen was on top appears on
        // return.
        ArrayList groups = flattenCourses(CoursesDataHelper.getInstance()
                .loadCourses());
        // An empty result leaves the adapter's previous groups in place instead of clearing them.
        if (groups.size() > 0) {
            adapter.setGroups(groups);
            expandAllGroups();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
