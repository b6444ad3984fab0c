/*
 * Shows the user's students in a pull-to-refresh list and lets the user pick one to return to the
 * calling activity. onCreateView binds the views, builds the adapter and an empty-state header,
 * shows a loading dialog and calls loadStudents(true). That database request fills students from
 * the local store and then asks the server through studentsResponse. The response replaces the
 * stored rows and students, updates the adapter on the UI thread, and closes the dialog and the
 * refresh indicator. A pull-down skips the local read and calls the server directly with the same
 * handler.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.my_teacher_listview)
    RenrenPullToRefreshListView mMyTeacherListview;

    @InjectView(R.id.my_teacher_tb)
    TitleBar mMyTeacherTb;

    /** 根視圖 */
    private View rootView;

    /**
     * Shared by the database request, the server response and the UI updates. The adapter displays
     * its own copy, which setItems refreshes.
     */
    List students = new ArrayList();

    SelectStudentFragment$SelectStudentAdapter adapter;

    /**
     * Empty-view size in pixels, shared by all instances. It is computed when the class loads and
     * again in showEmptyView if the height is still 0 at that point.
     */
    private static int emptyHeight;

    private static int emptyWidth;

    private LinearLayout headerView;

    private LinearLayout emptyView;

    Dialog dialog;

    private LayoutInflater mInflater;

    /**
     * A single handler serves both the first load and every pull-down refresh.
     */
    INetResponse studentsResponse = new SelectStudentFragment$3(this);

    static {
        // The long side of the screen, minus the status bar and 100 dp. The status bar height is
        // turned back into dp by dividing by density, 100 is added, and the sum is converted to
        // pixels. For example, with a 1920 px side, density 3 and a 75 px bar: 75 / 3 = 25 dp,
        // plus 100 gives 125 dp. If dpToPx multiplies by density, that is 375 px, which leaves
        // 1545 px.
        emptyHeight = AppInfo.longSide - AppMethods.dpToPx((int) (Methods.statusBarHeight / AppInfo.density) + 100);
        emptyWidth = AppInfo.shortSide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with no parent, so layout params on the layout's root are dropped; the
        // fragment's host attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_select_student, null);
        ButterKnife.inject(this, rootView);
        mMyTeacherTb.setTitleBarListener(this);
        adapter = new SelectStudentFragment$SelectStudentAdapter(this, getActivity());
        mMyTeacherListview.setAdapter(adapter);
        mMyTeacherListview.setOnPullDownListener(this);
        mMyTeacherListview.getRefreshableView().setDivider(null);
        // createHeaderView sets headerView and emptyView, which showEmptyView and hideEmptyView
        // use, so it has to run before loadStudents.
        mMyTeacherListview.getRefreshableView().addHeaderView(createHeaderView());
        mMyTeacherListview.getRefreshableView().setDrawingCacheEnabled(false);
        mMyTeacherListview.getRefreshableView().setFadingEdgeLength(0);
        mMyTeacherListview.getRefreshableView().setScrollingCacheEnabled(false);
        mMyTeacherListview.getRefreshableView().setHeaderDividersEnabled(false);
        mMyTeacherListview.getRefreshableView().setFooterDividersEnabled(false);
        mMyTeacherListview.getRefreshableView().setDividerHeight(0);
        // The dialog has to exist before loadStudents, which shows it on a refresh, and before the
        // response arrives, which dismisses it.
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.teacher_detail_loading_text));
        Methods.showDialog(getActivity(), dialog);
        loadStudents(true);
        return rootView;
    }

    private void loadStudents(final boolean refresh) {
        if (refresh) {
            Methods.showDialog(getActivity(), dialog);
        }
        // null is the request's cookie; refresh decides whether the local read is followed by a
        // server call.
        BusinessDBEvent.sendDbRequest(new SelectStudentFragment$1(this, null, refresh));
    }

    /**
     * Builds one StudentModel per array element, keyed by studentId. Each model is marked as the
     * user's student, saved and appended to students. The only caller shown, the response handler,
     * clears students and the table first, so this rebuilds both from scratch.
     */
    void saveStudents(JsonArray ja) {
        if (ja == null || ja.size() <= 0)
            return;
        for (int i = 0; i < ja.size(); i++) {
            JsonObject jo = (JsonObject) ja.get(i);
            // Only the first part of the lookup result, the model itself, is used.
            StudentModel student = StudentModel.findOrCreateById(jo.getNum("studentId")).first;
            student.isMyStudent = true;
            student.studentName = jo.getString("name");
            student.classBeginTime = jo.getNum("classBeginTime");
            student.model = jo.getString("model");
            student.address = jo.getString("address");
            student.headUrl = jo.getString("headUrl");
            student.largeUrl = jo.getString("largeUrl");
            // This URL is read from the key xlarge, unlike the other image keys, which end in Url.
            student.xlargeUrl = jo.getString("xlarge");
            student.tinyUrl = jo.getString("tinyUrl");
            student.mainUrl = jo.getString("mainUrl");
            // The int cast narrows whatever number the reply carries.
            student.usedTime = (int) jo.getNum("usedTime");
            student.save();
            students.add(student);
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Goes straight to the server without a local read; the response handler ends the refresh
        // indicator.
        ServiceProvider.getMyStudents(studentsResponse);
    }

    /**
     * Nothing to load more: each reply carries the whole list and replaces what was there.
     */
    @Override
    public void onLoadMore() {
    }

    void finishRefresh() {
        AppInfo.getMainHandler().post(new SelectStudentFragment$4(this));
    }

    void showEmptyView() {
        // A height of 0 is taken as not yet measured. Screen metrics are then initialised from the
        // activity and the size is recomputed with the same formula as the static block.
        if (emptyHeight == 0) {
            AppInfo.initScreenMetrics(getActivity());
            emptyHeight = AppInfo.longSide - AppMethods.dpToPx((int) (Methods.statusBarHeight / AppInfo.density) + 100);
            emptyWidth = AppInfo.shortSide;
        }
        // Stretching the header to the computed area lets the empty message fill the visible list
        // below the title bar.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(emptyWidth, emptyHeight,
                AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
        headerView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
    }

    void hideEmptyView() {
        // A 0x0 header stays in the list but takes no space. The params keep the header's view
        // type, or the list recycles the header as a student row.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0, AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER);
        headerView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
    }

    private View createHeaderView() {
        // Inflated without a parent; showEmptyView or hideEmptyView sets the header's size within
        // the list later.
        headerView = (LinearLayout) mInflater.inflate(R.layout.empty_view, null);
        emptyView = (LinearLayout) headerView.findViewById(R.id.empty_container);
        return headerView;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        // The left icon works as a back button that closes the activity without returning a
        // student.
        imageView.setOnClickListener(new SelectStudentFragment$2(this));
        return imageView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // The title bar has no right-side view.
        return null;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText(getActivity().getResources().getString(R.string.str_select_student_title));
        return textView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

}
