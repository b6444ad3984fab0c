/*
 * Shows the paged list of schools under one organization, with a title bar offering back and
 * share. onCreateView reads the organization from the arguments and wires the list and adapter.
 * initData then shows the cached first page and requests page pageIndex from the service. Each
 * response updates schoolList, hasMore and pageIndex, and refreshList and finishLoading post the
 * list and the load-more state to the main thread. Pull-down resets to page 0 and load-more moves
 * to the next page, and both go through requestSchools.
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
import com.meltavex.teach.teacher.fragment.teacher.detail.OrganizationSchoolsDataModel;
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

public class OrganizationAllSchoolFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    private View rootView;
    @InjectView(R.id.listview)
    protected RenrenPullToRefreshListView mListView;
    @InjectView(R.id.titlebar)
    TitleBar mTitleBar;

    OrganizationAllSchoolAdapter adapter;

    private long organizationId;
    private String organizationName = "";
    private String organizationHeadUrl = "";
    private String organizationDesc;

    Dialog dialog;

    /**
     * Holds every school loaded so far, appended page by page. The adapter only sees it through
     * refreshList.
     */
    ArrayList schoolList = new ArrayList();

    private int pageSize = 20;
    /**
     * Zero-based index of the page last requested. It is moved by onPullDownRefresh, by onLoadMore
     * and by a failed later page.
     */
    int pageIndex = 0;
    /**
     * True when the last successful response reported hasMore as 1. finishLoading uses it to
     * switch auto load-more on or off.
     */
    boolean hasMore = false;
    private int dataType = 3; //dataType:3(加盟学校)

    /**
     * For cached data the list is emptied and hasMore is forced off, so the cached page alone
     * never enables load-more. For network data hasMore comes from the response, and the list is
     * not cleared here because requestSchools clears it for page 0. Each entry of data is then
     * appended, so page 0 with 20 schools followed by page 1 with 20 gives 40.
     */
    private void parseSchools(JsonObject val, Boolean networkData) {
        if (!networkData) {
            schoolList.clear();
            hasMore = false;
        } else {
            hasMore = val.getNum("hasMore") == 1;
        }

        JsonArray schools = val.getJsonArray("data");
        if (schools != null && schools.size() > 0) {
            for (int i = 0; i < schools.size(); i++) {
                OrganizationSchoolsDataModel schoolModel = OrganizationSchoolsDataModel.fromJson((JsonObject) schools.get(i));
                schoolList.add(schoolModel);
            }
        }
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing id becomes -1. Missing strings come back from getString as null and
            // replace the empty defaults. With no bundle at all the id stays 0.
            organizationId = bundle.getLong("organization_id", -1);
            organizationName = bundle.getString("organization_name");
            organizationHeadUrl = bundle.getString("organization_head_url");
            organizationDesc = bundle.getString("organization_desc");
        }
    }

    private void initData() {
        // The cached first page shows at once. The dialog and request still run so the network
        // result can replace it.
        // The cache file is per organization: its id is the suffix of the registered
        // "agencyschool" type, and the trailing "_" keeps id 5 from matching the file of id 55.
        JsonValue val = JsonFileUtil.loadJson("agencyschool", organizationId + "_");
        if (val != null) {
            parseSchools((JsonObject) val, false);
            refreshList();
        }
        dialog.show();
        requestSchools();
    }

    final void finishLoading() {
        // Skips the update once the fragment is detached. The posted work runs on the main
        // handler, whatever thread delivered the response.
        if (getActivity() != null) {
            AppInfo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (hasMore) {
                        mListView.enableAutoLoadMore();
                    } else {
                        mListView.disableAutoLoadMore();
                    }
                    // Both the pull-down and the load-more indicators are ended, since either one
                    // may have started the request.
                    mListView.refreshComplete();
                    mListView.finishLoadMore();
                }
            });
        }
    }

    final void performShare() {
        // A logged-out user is handed to LoginManager instead of sharing.
        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(OrganizationAllSchoolFragment.this);
        } else {
            ShareModel.shareOrganization(getActivity(), organizationId, organizationHeadUrl, organizationName, organizationDesc);
        }
    }

    private void requestSchools() {
        ServiceProvider.getOrganizationDetail(organizationId, dataType, pageIndex, pageSize, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                boolean loaded = false;
                if (response instanceof JsonObject) {
                    JsonObject jsonObj = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObj)) {
                        // Page 0 replaces the list and is stored under the same key as the cache
                        // that initData reads next time.
                        if (pageIndex == 0) {
                            schoolList.clear();
                            JsonFileUtil.saveJson("agencyschool", organizationId + "_", jsonObj);
                        }
                        parseSchools(jsonObj, true);
                        refreshList();
                        loaded = true;
                    }
                }
                // A failed later page is requested again by the next load-more.
                if (!loaded && pageIndex > 0) {
                    pageIndex--;
                }
                // This runs whether or not the response parsed, so a failed request still closes
                // the dialog and ends the list's refresh state.
                dialog.dismiss();
                finishLoading();
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return leftView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        ImageView rightView = TitleBarUtils.createDrawableImageView(context, R.drawable.profile_head_share);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which isFastClick returns true are ignored.
                if (!ClickUtil.isFastClick()) {
                    performShare();
                }
            }
        });
        return rightView;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText(organizationName);
        return titleTv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // here.
        rootView = inflater.inflate(R.layout.fragment_organization_all_school, null);
        ButterKnife.inject(this, rootView);
        // Arguments load before initData because the cache key and the request both use
        // organizationId.
        loadArguments();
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
        adapter = new OrganizationAllSchoolAdapter(getActivity());
        mListView.setAdapter(adapter);
        // The dialog must exist before initData, which shows it.
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.common_operating));
        initData();

        ShareDataHelper.getInstance().requestShareTemplet();
        return rootView;
    }

    @Override
    public void onPullDownRefresh() {
        // Resetting to page 0 makes the response clear schoolList and rewrite the cache.
        pageIndex = 0;
        requestSchools();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting, and a failed response moves it back.
        pageIndex++;
        requestSchools();
    }

    protected void refreshList() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The adapter copies schoolList when this runs, so the rows match the list at that
                // moment, not at posting time.
                adapter.setItems(schoolList);
            }
        });
    }

}
