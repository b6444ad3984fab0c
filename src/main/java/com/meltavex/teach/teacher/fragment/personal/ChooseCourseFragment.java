/*
 * Course picker with a category list on the left and an expandable list of the chosen
 * classification's course types on the right. onCreate sizes the left column, registers the finish
 * receiver and reads the arguments. onCreateView injects the views, and init wires both adapters
 * to this fragment. onResume fills the category adapter, which hands its first classification back
 * through onDataLoaded. Category clicks swap the right-hand course types, and a course click is
 * routed by usage.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.teacher.TeacherCourseEditFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.CoursesDataHelper;

import java.util.List;

public class ChooseCourseFragment extends Fragment implements CourseCategoryAdapter$OnCategoryItemClickListener, 
                                                                CourseCategoryAdapter$OnDataLoadedListener,
                                                                CourseCategoryDetailAdapter.OnChildItemClickListener,
                                                                ITitleBar {
    private static final String SHOW_TITLE = "show_title";
    private static final String USAGE = "usage";
    private boolean showTitle = true;
    /**
     * Package-visible so the finish receiver can read it; stays "nothing" without a usage
     * argument, which matches none of the three values below.
     */
    String usage = "nothing";
    
    /**
     * Usage values; each picks a branch in onCourseClick, and teacher_course also lets the finish
     * broadcast close the activity.
     */
    public static final String student_pop = "student_pop";
    public static final String student_search = "student_search";
    public static final String teacher_course = "teacher_course";
    
    // views
    @InjectView(R.id.title_bar)
    public TitleBar mTitleBar;
    @InjectView(R.id.category_list)
    public ListView mCategoryList;
    @InjectView(R.id.detail_list)
    public ExpandableListView mExpandableList;
    @InjectView(R.id.list_container)
    public LinearLayout listContainer;
    @InjectView(R.id.vertical_divider)
    public View mVerticalDivider;
    @InjectView(R.id.empty)
    public LinearLayout mEmptyView;
    @InjectView(R.id.empty_tip)
    public TextView mEmptyTip;
    @InjectView(R.id.progressBar)
    public ProgressBar mEmptyProgress;
    
    // listeners
    private ChooseCourseFragment$OnCourseItemClickListener courseItemClickListener;
    
    // adapters
    public CourseCategoryAdapter categoryAdapter;
    public CourseCategoryDetailAdapter detailAdapter;
    
    private String defaultText = "";
    /**
     * Set in onCreate, which runs before onCreateView calls init to apply it.
     */
    private int categoryWidth;
    
    /**
     * Must follow ButterKnife.inject, since the view fields are null until then.
     */
    private void init() {
        mTitleBar.setTitleBarListener(this);
        mTitleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        
        categoryAdapter = new CourseCategoryAdapter(getActivity());
        mCategoryList.setAdapter(categoryAdapter);
        detailAdapter = new CourseCategoryDetailAdapter(getActivity());
        mExpandableList.setAdapter(detailAdapter);
        
        categoryAdapter.setOnCategoryItemClickListener(this);
        categoryAdapter.setOnDataLoadedListener(this);
        detailAdapter.setOnChildItemClickListener(this);

        // With a title: gray list background and black empty tip; without a title: common
        // background and gray tip.
        int listBg = showTitle ? getResources().getColor(R.color.course_category_gray_bg) : getResources().getColor(R.color.common_bg);
        listContainer.setBackgroundColor(listBg);
        mVerticalDivider.setVisibility(View.GONE);
        int emptyTipColor = showTitle ? getResources().getColor(R.color.black) : getResources().getColor(R.color.course_category_gray_bg);
        mEmptyTip.setTextColor(emptyTipColor);
        
        // The cast requires the category list's parent to be a LinearLayout; with no params yet,
        // the width is not changed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCategoryList.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = categoryWidth;
            mCategoryList.setLayoutParams(layoutParams);
        }
    }
    
    private void computeCategoryWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        
        // Example: 1080 px gives 360, while 1082 px gives 360.67, rounded to 361.
        categoryWidth = Math.round(screenWidth/3f);
    }

    /**
     * Builds the back icon only when the title is shown and returns null otherwise.
     */
    @Override
    public View createLeftView(Context context, ViewGroup titleBar) {
        ImageView leftView = null;
        
        if (showTitle) {
            leftView = TitleBarUtils.createIconView(context);
            leftView.setOnClickListener(new ChooseCourseFragment$2(this));
        }
        return leftView;
    }
    
    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBar) {
        View titleView = null;
        
        if (showTitle) {
            titleView = TitleBarUtils.createTitleTextView(context);
            ((TextView) titleView).setText(R.string.course_classify);
        } 
        return titleView;
    }

    @Override
    public View createRightView(Context context, ViewGroup titleBar) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {
    }

    @Override
    public void onCategoryItemClick(CourseClassificationInfo info) {
        if (detailAdapter != null) {
            detailAdapter.setCourseTypes(info.courseTypes);
        }
    }

    /**
     * A null course is ignored everywhere. student_search returns the course as an OK result and
     * closes. teacher_course opens TeacherCourseEditFragment in TerminalActivity with the course
     * and an int usage of 2. student_pop passes the course to the listener found in onAttach.
     */
    @Override
    public void onCourseClick(Course course) {
        if (student_search.equals(usage) && course != null) {
            Intent intent = new Intent();
            intent.putExtra("course", course);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (teacher_course.equals(usage) && course != null) { // 老师自己设定课程
            Bundle bundle = new Bundle();
            bundle.putInt("usage", 2);
            bundle.putSerializable("course", course);
            TerminalActivity.startFragment(getActivity(), TeacherCourseEditFragment.class, bundle);
        } else if (course != null && courseItemClickListener != null && student_pop.equals(usage)) {
            courseItemClickListener.onCourseItemClick(course);
        }
    }
    
    /**
     * Expands indices 0 to groupCount - 1 so every course type shows its children; skipped if the
     * adapter or list is missing.
     */
    private void expandAllGroups() {
        if (detailAdapter != null && mExpandableList != null) {
            int groupCount = detailAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i ++) {
                mExpandableList.expandGroup(i);
            }
        }
    }

    /**
     * The category adapter calls this with its first classification after each non-empty load, so
     * the right side starts filled and expanded.
     */
    @Override
    public void onDataLoaded(CourseClassificationInfo info) {
        if (info != null) {
            detailAdapter.setCourseTypes(info.courseTypes);
            expandAllGroups();
        }
    }
    
    /**
     * Only an activity implementing the interface becomes the listener; otherwise student_pop
     * clicks have no effect.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        if (activity instanceof ChooseCourseFragment$OnCourseItemClickListener) {
            courseItemClickListener = (ChooseCourseFragment$OnCourseItemClickListener) getActivity();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        computeCategoryWidth();
        // Paired with the unregister in onDestroy.
        getActivity().registerReceiver(finishReceiver, new IntentFilter("com.meltavex.teach.mobile.choosecourses.finish"));
        
        // Arguments without the title key hide the title, since Bundle.getBoolean defaults to
        // false; with no arguments at all the title stays shown.
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(SHOW_TITLE);
            String arg = getArguments().getString(USAGE);
            usage = arg == null ? "nothing" : arg;
        }
        
        CoursesDataHelper coursesDataHelper = CoursesDataHelper.getInstance();
        coursesDataHelper.checkForUpdates();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.course_category_create_fragment, null);
        ButterKnife.inject(this, view);
        
        init();
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        getActivity().unregisterReceiver(finishReceiver);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        
        // Cleared so no detached activity is kept as the listener.
        courseItemClickListener = null;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Loads only while the category list is empty, so returning after a successful load does
        // not reload.
        if (categoryAdapter != null && categoryAdapter.getCount() == 0) {
            CoursesDataHelper coursesDataHelper = CoursesDataHelper.getInstance();
            List classifications = coursesDataHelper.loadCourses();
            
            // Success hides the empty view and feeds the adapter, which triggers onDataLoaded; a
            // null or empty result hides the spinner and shows the failure tip.
            if (classifications != null && classifications.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                categoryAdapter.setClassifications(classifications);
            } else {
                mEmptyProgress.setVisibility(View.GONE);
                mEmptyTip.setText("科目列表加载失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * A field initializer, so it exists by the time onCreate registers it.
     */
    private BroadcastReceiver finishReceiver = new ChooseCourseFragment$1(this);
}
