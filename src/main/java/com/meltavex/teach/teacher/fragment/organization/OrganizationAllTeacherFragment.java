/*
 * Shows all teachers of one organization in a pull-to-refresh list, under a title bar that can go
 * back or share the organization. onCreateView reads the organization from the arguments, sets up
 * the list and adapter, shows any cached first page at once, and starts a location fix behind a
 * loading dialog. Each location result stops the client and calls requestTeachers, which loads
 * page pageIndex. A successful first page replaces the list and rewrites the cache, while later
 * pages append. updateAdapter hands the list to the adapter, and finishRefresh sets auto load-more
 * from hasMore and ends the list's refresh and load-more states.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
import com.meltavex.teach.teacher.fragment.teacher.detail.HomeRecommendTeacherDataModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.BaiduLbsUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

public class OrganizationAllTeacherFragment extends Fragment implements BDLocationListener, ITitleBar, RenrenPullToRefreshListView$OnPullDownListener{

    @InjectView(R.id.pull_listview)
    protected RenrenPullToRefreshListView mListView;
    
    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    
    OrganizationAllTeacherAdapter adapter;
    
    /**
     * All loaded pages in order. The adapter copies this list, so changes appear only after
     * updateAdapter runs.
     */
    ArrayList<HomeRecommendTeacherDataModel> teachers = new ArrayList<HomeRecommendTeacherDataModel>();
    
    private int pageSize = 20;
    
    /**
     * Zero-based page sent with each request. onLoadMore raises it first, and a failed response
     * lowers it back, so the same page is asked for on the next load-more.
     */
    int pageIndex = 0;

    private LocationClient locationClient;
    
    /**
     * Stays null until a fix with an allowed result code arrives; requests sent before then pass
     * null.
     */
    private LatLng location;
    
    Dialog dialog;
    
    private String organizationName = "";
    
    private String organizationHeadUrl = "";
    
    private String organizationDesc;
    
    private long organizationId ;
    
    boolean hasMore = false;
    
    private View rootView;
    
    /**
     * With isLoadMore false (the cache path) the list is cleared and hasMore forced false. With
     * true, hasMore is set only when the response's hasMore equals 1 and the page is appended; for
     * page 0 the caller clears the list first. A missing or empty data array adds nothing.
     */
    private void parseTeachers(JsonObject objects, Boolean isLoadMore) {
        
        if (!isLoadMore) {
            this.teachers.clear();
            hasMore = false;
        } else {
            hasMore = objects.getNum("hasMore") == 1 ? true : false;

        }
        JsonArray array = objects.getJsonArray("data");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                this.teachers.add(HomeRecommendTeacherDataModel
                        .fromJson((JsonObject) array.get(i)));
            }
        }

    }
    
    private void readArguments() {

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            // Without a bundle the id keeps its default of 0; without the key it becomes -1. The
            // three strings come straight from Bundle.getString, so absent keys leave them null
            // instead of the empty defaults.
            this.organizationId = bundle.getLong("organization_id", -1);
            this.organizationName = bundle.getString("organization_name");
            this.organizationHeadUrl = bundle.getString("organization_head_url");
            this.organizationDesc = bundle.getString("organization_desc");
        }

    }
    
    private void loadCachedTeachers() {
        // The cache file is per organization: its id is the suffix of the registered
        // "agencyteacher" type, and the trailing "_" keeps id 5 from matching the file of id 55.
        JsonValue json = JsonFileUtil.loadJson("agencyteacher", organizationId + "_");
        // The cached page appears before any location fix. It leaves hasMore false, so auto
        // load-more stays off until a network page arrives.
        if(json != null){
            parseTeachers((JsonObject)json , false);
            updateAdapter();
        }
        // Runs whether or not a cache exists, so every screen opening needs a location result
        // before the first network request.
        startLocation();
    }
    
    private void requestTeachers(){
        ServiceProvider.getOrganizationTeachers(organizationId,pageIndex , pageSize , location , new INetResponse() {
            
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                boolean succeeded = false;
                if ((response instanceof JsonObject)) {
                    JsonObject jso = (JsonObject) response;
                    if (ServiceError.isSuccess(jso)) {
                        succeeded = true;
                        // Only a successful first page clears the list and rewrites the
                        // organization's cache. The cache therefore holds the most recent good
                        // first page.
                        if (pageIndex == 0) {
                            teachers.clear();
                            JsonFileUtil.saveJson("agencyteacher", organizationId + "_", jso);
                        }
                        parseTeachers(jso, true);
                        updateAdapter();
                    }
                }
                // A failed later page undoes onLoadMore's increment; page 0 is never lowered.
                if (!succeeded && pageIndex > 0) {
                    pageIndex--;
                }
                // Dismisses the dialog that startLocation showed, on success and on failure alike.
                dialog.dismiss();
                finishRefresh();
            }
        });
    }
    
    /**
     * Skipped once the fragment has no activity. Otherwise the list updates are posted to the main
     * handler, so they run on the main thread after any updateAdapter posted earlier.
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
                    mListView.refreshComplete();
                    mListView.finishLoadMore();
                }
            });
        }
    }
    
    final void onShareClick(){
        // A logged-out user is sent to log in first, and nothing is shared.
        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(this);
        } else {
            ShareModel.shareOrganization(getActivity(), organizationId, organizationHeadUrl, organizationName, organizationDesc);
        }
    }
    
    /**
     * The client is created and configured only on first use: GPS on, bd09ll coordinates, 1000 ms
     * scan span. Every call then shows the loading dialog and starts the client again.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
        }
        dialog.show();
        locationClient.start();
    }

    @Override
    public View createLeftView(Context mContext, ViewGroup root) {
        ImageView imageView = TitleBarUtils.createIconView(mContext);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context mContext, ViewGroup root) {
        TextView textView = TitleBarUtils.createTitleTextView(mContext);
        textView.setText(organizationName);
        return textView;
    }

    @Override
    public View createRightView(Context mContext, ViewGroup root) {
        ImageView imageView = TitleBarUtils.createDrawableImageView(mContext, R.drawable.teacher_share_icon);
        imageView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // ClickUtil.isFastClick drops rapid repeat taps, so one tap starts one share.
                if(!ClickUtil.isFastClick()){
                    onShareClick();
                }
            }
        });
        return imageView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teacher_org_all_teacher_layout, null);
        ButterKnife.inject(this, rootView);
        // Arguments are read before the title bar gets its listener, so organizationName is set
        // when createCenterView builds the title.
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
        adapter = new OrganizationAllTeacherAdapter(getActivity());
        mListView.setAdapter(adapter);
        // The dialog has to exist before loadCachedTeachers, because startLocation shows it.
        dialog = Methods.createLoadingDialog(getActivity(),
                getResources().getString(R.string.waiting_for_location));
        loadCachedTeachers();
        ShareDataHelper.getInstance().requestShareTemplet();
        return rootView;
    }

    @Override
    public void onReceiveLocation(BDLocation result) {

        // The client is stopped on every result. A failed fix still triggers requestTeachers with
        // the previous location, which may be null.
        if (locationClient != null) {
            locationClient.stop();
        }
        // 有可能网络没打开，那么就会有一个toast的提示
        if (!BaiduLbsUtils.isAllowedResultCode(result.getLocType())) {
            AppMethods.showToast(R.string.get_location_failed);
        } else {
            this.location = new LatLng(result.getLatitude(),
                    result.getLongitude());         
        }
        requestTeachers();

    }

    @Override
    public void onPullDownRefresh() {
        // A refresh restarts at page 0. Without a location it goes through startLocation, whose
        // result then sends the request.
        pageIndex = 0;
        if (this.location != null) {
            requestTeachers();
        } else {
            startLocation();
        }

    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; requestTeachers lowers it again if that page fails.
        pageIndex ++;
        if (this.location != null) {
            
            requestTeachers();
        } else {
            
            startLocation();
        }
    }

    protected void updateAdapter() {
        // The adapter copies teachers when the Runnable runs on the main thread, not when it is
        // posted.
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                adapter.setTeachers(teachers);
            }
        });
    }
}
