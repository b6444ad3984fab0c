/*
 * Shows all courses of one organization in a pull-to-refresh list, under a title bar with back and
 * share buttons. onCreateView reads the organization from the arguments, wires the list and
 * adapter, shows any cached data and requests page 0. Pull-down resets pageIndex to 0 and
 * load-more advances it. Each response updates courseList and hasMore, and a failed later page
 * rolls pageIndex back. The adapter update and the refresh/load-more state changes are both posted
 * to the main handler.
 */
package com.meltavex.teach.teacher.fragment.organization;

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

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
import com.meltavex.teach.teacher.fragment.teacher.detail.OrganizationCourseDataModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

public class OrganizationAllCourseFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    private View rootView;
    @InjectView(R.id.organization_all_course_listview)
    protected RenrenPullToRefreshListView mListView;
    OrganizationAllCourseAdapter adapter;
    @InjectView(R.id.organization_all_course_title)
    TitleBar mTitleBar;
    Dialog dialog;

    /**
     * Accumulates every loaded page; refreshAdapter hands it to the adapter, which copies it.
     */
    ArrayList courseList = new ArrayList();
    private int pageSize = 20;
    int pageIndex = 0;
    /**
     * Set only from the server's hasMore field; finishRefresh uses it to switch auto load-more on
     * or off.
     */
    boolean hasMore = false;

    private long organizationId;
    private String organizationName = "";
    private String organizationHeadUrl = "";
    private String organizationDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_organization_all_course, null);
        ButterKnife.inject(this, rootView);

        // Must run before loadCourses, which sends organizationId, and before the title bar is
        // used, because createCenterView shows organizationName.
        readArguments();
        mTitleBar.setTitleBarListener(this);

        ListView listView = mListView.getRefreshableView();

        listView.setClipToPadding(false);
        listView.setHeaderDividersEnabled(false);
        listView.setDrawingCacheEnabled(false);
        listView.setFadingEdgeLength(0);
        listView.setScrollingCacheEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);

        mListView.setOnPullDownListener(this);

        adapter = new OrganizationAllCourseAdapter(getActivity());
        mListView.setAdapter(adapter);

        // Created once per view and shown by loadCourses; every response, successful or not,
        // dismisses it.
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.app_loading_common));

        loadCourses();

        ShareDataHelper.getInstance().requestShareTemplet();

        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id is -1 when the bundle lacks it and stays 0 when there is no bundle at all.
            // Missing string keys leave the name, head URL and description null.
            organizationId = bundle.getLong("organization_id", -1);
            organizationName = bundle.getString("organization_name");
            organizationHeadUrl = bundle.getString("organization_head_url");
            organizationDesc = bundle.getString("organization_desc");
        }
    }

    private void loadCourses() {
        // The cached response is shown at once. With isRefresh false the list is cleared and
        // hasMore is false, so load-more stays off until the server answers.
        // The organization id is the file name suffix of the registered "agencycourse" type; the
        // trailing "_" keeps id 5 from matching the file of id 55.
        JsonValue data = JsonFileUtil.loadJson("agencycourse", organizationId + "_");
        if (data != null) {
            handleCourseData((JsonObject) data, false);
            refreshAdapter();
        }
        dialog.show();

        requestCourses();
    }

    private void requestCourses() {
        // The callback reads pageIndex when the response arrives, not the value it had when the
        // request was sent.
        ServiceProvider.getOrganizationCourses(organizationId, pageIndex, pageSize, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                boolean success = false;
                if (response instanceof JsonObject) {
                    JsonObject responseJson = (JsonObject) response;
                    if (ServiceError.isSuccess(responseJson)) {
                        success = true;
                        // Page 0 replaces both the list and the cached file; later pages only
                        // append.
                        if (pageIndex == 0) {
                            courseList.clear(); // 清除已有数据
                            JsonFileUtil.saveJson("agencycourse", organizationId + "_", responseJson); // 保存到本地
                        }

                        // With isRefresh true, hasMore comes from the server, so a value of 1
                        // keeps load-more on and 0 turns it off.
                        handleCourseData(responseJson, Boolean.valueOf(true)); // 处理数据
                        refreshAdapter();
                    }

                }
                // A failed later page steps pageIndex back, so the next load-more asks for the
                // same page again. For example, if page 3 fails, pageIndex returns to 2 and the
                // next onLoadMore requests 3 once more. A failed page 0 leaves the current list as
                // it was.
                if (!success && pageIndex > 0) {
                    pageIndex--;
                }
                dialog.dismiss();
                finishRefresh();

            }
        });
    }

    /**
     * Appends one model per item of the data array. A missing or empty array adds nothing, so a
     * successful but empty page 0 leaves the list empty after the clear in the callback.
     */
    private void handleCourseData(JsonObject data, Boolean isRefresh) {
        if (isRefresh) {
            // Any value other than 1 means there are no more pages.
            long hasMoreInt = data.getNum("hasMore");
            hasMore = (hasMoreInt == 1);
        } else {
            courseList.clear();
            hasMore = false;
        }

        JsonArray list = data.getJsonArray("data");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                courseList.add(OrganizationCourseDataModel.fromJson((JsonObject) list.get(i)));
            }
        }
    }

    /**
     * Skipped once the fragment has no activity; otherwise the list view is updated on the main
     * thread, which Android views require.
     */
    final void finishRefresh() {
        if (getActivity() != null) {
            AppInfo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (hasMore) {
                        mListView.enableAutoLoadMore();
                    } else {
                        mListView.disableAutoLoadMore();
                    }
                    mListView.refreshComplete(); // 下拉刷新
                    mListView.finishLoadMore(); // 加载更多
                }
            });
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup parentRoot) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parentRoot) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        // Shows the name read by readArguments, which is null if that argument was missing.
        titleView.setText(organizationName);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parentRoot) {

    }

    @Override
    public View createRightView(Context context, ViewGroup parentRoot) {
        ImageView shareView = TitleBarUtils.createDrawableImageView(context,
                R.drawable.titlebar_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    onShareClicked();
                }
            }
        });

        return shareView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parentRoot) {

    }

    final void onShareClicked() {
        // Logged-out users are sent to login instead of sharing.
        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(this);
        } else {
            ShareModel.shareOrganization(getActivity(), organizationId, organizationHeadUrl, organizationName, organizationDesc);
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Restarts from the first page; the response then clears courseList and rewrites the
        // cache.
        pageIndex = 0;
        requestCourses();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; requestCourses steps it back if this page fails.
        pageIndex++;
        requestCourses();
    }

    protected void refreshAdapter() {
        // Posted because it is called from the network callback; setCourses copies courseList as
        // it stands when the runnable runs.
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                adapter.setCourses(courseList);
            }
        });
    }
}
