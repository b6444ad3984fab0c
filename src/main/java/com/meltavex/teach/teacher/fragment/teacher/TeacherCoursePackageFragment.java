/*
 * Shows a teacher's course packages in a pull-to-refresh list whose header is an add row.
 * onCreateView inflates and injects the layout, and init builds the dialog, the header and the
 * adapter. onViewCreated then loads the stored rows through TeacherCoursePackageFragment$1, which
 * shows them and starts a server fetch. The reply handler replaces the local table and the adapter
 * list through showPackages, and pulling down repeats the fetch. While registered, the fragment
 * also receives TeacherCoursePackage objects from EventBus and adds, updates or removes them in
 * the adapter according to their status.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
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

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.TeacherCoursePackageModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TeacherCoursePackageFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    @InjectView(R.id.pull_refresh_list_wrapper)
    public RenrenPullToRefreshListView mRefreshListWrapper;

    @InjectView(R.id.confirm_page_title_bar)
    public TitleBar mTitleBar;


    public ListView listView;

    public RelativeLayout addPackageLayout;

    /**
     * Created in init, so it exists before onViewCreated starts the local load whose result it
     * receives. Its count is the package count checked by the add limit.
     */
    public TeacherCoursePackageAdapter adapter;

    /**
     * Loading dialog shared by two callbacks: the local-load callback opens it and the server
     * reply handler closes it.
     */
    Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy; between the two calls, onEventMainThread receives
        // posted packages.
        EventBus.getDefault().register(this);
    }

    /**
     * Status 2 adds the package to the adapter, 1 updates it and 3 removes it. A null package, a
     * status of zero or below, or any other value is ignored.
     */
    public void onEventMainThread(TeacherCoursePackage pkg) {
        if (pkg != null && pkg.status > 0) {
            if (pkg.status == 2) {
                adapter.addPackage(pkg);
            } else if (pkg.status == 1) {
                adapter.updatePackage(pkg);
            } else if (pkg.status == 3) {
                adapter.removePackage(pkg);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so init has already created the adapter that the stored
        // packages are put into.
        loadLocalPackages();
    }

    /**
     * Converts each JSON entry twice: into a TeacherCoursePackage for display, and into a
     * TeacherCoursePackageModel with the same id, name, discount and time length for storage. For
     * example, a three-entry array yields three packages and three models, and an empty array
     * saves nothing and hands an empty list to the adapter. Null data changes nothing.
     */
    final void showPackages(JsonArray data) {

        ArrayList<TeacherCoursePackageModel> pkgModels = new ArrayList<TeacherCoursePackageModel>();
        final ArrayList<TeacherCoursePackage> packages = new ArrayList<TeacherCoursePackage>();
        if (data != null) {
            int len = data.size();
            JsonObject entry;
            TeacherCoursePackageModel pkg;
            TeacherCoursePackage course;
            for (int i = 0; i < len; i++) {
                entry = (JsonObject)data.get(i);
                course = new TeacherCoursePackage();
                course.fromJson(entry);
                packages.add(course);
                pkg = new TeacherCoursePackageModel();
                pkg.packageId = course.packageId;
                pkg.packageName = course.packageName;
                pkg.discount = course.discount;
                pkg.timeLong = course.timeLong;
                pkgModels.add(pkg);
            }

            // The models are saved through a separate database request. The reply handler has
            // already emptied the table.
            BusinessDBEvent.sendDbRequest(new TeacherCoursePackageFragment$3(this, pkgModels));

            // The adapter update is posted through AppInfo's main handler instead of being made
            // here, because this method runs inside the network reply handler.
            AppInfo.getMainHandler().post(new TeacherCoursePackageFragment$4(this, packages));
        }
    }

    /**
     * Needs mTitleBar and mRefreshListWrapper to be injected first, which onCreateView does before
     * calling it.
     */
    private void init() {
        progressDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
        mTitleBar.setTitleBarListener(this);
        mRefreshListWrapper.setOnPullDownListener(this);
        mRefreshListWrapper.disableAutoLoadMore();
        listView = mRefreshListWrapper.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDrawingCacheEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        //添加头部布局
        View header = View.inflate(getActivity(), R.layout.comm_text_item_layout, null);
        TextView tx = (TextView)header.findViewById(R.id.name);
        tx.setText(R.string.acceptable_class_add_str);
        tx.setTextColor(getResources().getColor(R.color.teal_light));
        ((ImageView)header.findViewById(R.id.memo_edit_right_arrow)).setImageResource(R.drawable.switch_add_subscribe_btn_icon);
        addPackageLayout = (RelativeLayout)header.findViewById(R.id.memo_edit_layout);
        addPackageLayout.setOnClickListener(new TeacherCoursePackageFragment$5(this));
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header);
        //新建布局adapter，设置
        adapter = new TeacherCoursePackageAdapter(getActivity());
        listView.setAdapter(adapter);
    }


    /**
     * Passes null data, because the request's query ignores it and reads every stored package.
     */
    private void loadLocalPackages() {
        BusinessDBEvent.sendDbRequest(new TeacherCoursePackageFragment$1(this, null));
    }

    final void fetchPackagesFromServer() {
        // Replies go to a new TeacherCoursePackageFragment$2. It closes the dialog, refreshes
        // storage and the list, and ends the refresh state.
        ServiceProvider.getTeachingPackages(UserInfo.getInstance().getUserId2(), new TeacherCoursePackageFragment$2(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering packages to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        HttpProviderWrapper.getInstance().cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.renren_concept_pull_refresh_list_wrapper_layout, container, false);
        ButterKnife.inject(this, v);
        init();
        return v;
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView back = TitleBarUtils.createIconView(context);
        back.setOnClickListener(new TeacherCoursePackageFragment$6(this));
        return back;
    }
    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView center = TitleBarUtils.createTitleTextView(context);
        center.setText(R.string.common_package);
        return center;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        // No right view is created, so onRightViewAttached has nothing to set up.
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public void onPullDownRefresh() {
        fetchPackagesFromServer();
    }

    @Override
    public void onLoadMore() {
    }
}
