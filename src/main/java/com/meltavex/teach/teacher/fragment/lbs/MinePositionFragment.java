/*
 * Lets the teacher pick a map position and address on a Baidu map, then hands them back to the
 * profile editor. onCreateView reads the arguments and builds the map; locate either centres on a
 * position passed in or starts a device location that stops after its first result. Map taps and
 * marker drags go through updatePosition, which moves the marker and starts a reverse geocode
 * whose callback fills address and shows it in an info window. position and address are the shared
 * state that the title bar's save button sends either as an activity result or as arguments to a
 * new TeacherProfileEditFragment.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.BaiduLbsUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.view.TeachDialog;

/**
 * 老师位置选择
 */
public class MinePositionFragment extends BaseFragment implements BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerDragListener, OnGetGeoCoderResultListener, ITitleBar {

    ///////////////////////////////////////////////////////////////////////////
    // 视图变量
    ///////////////////////////////////////////////////////////////////////////
    @InjectView(R.id.titlebar)
    TitleBar mTitleBar;
    @InjectView(R.id.bmap_view)
    MapView  mMapView;
    @InjectView(R.id.map_reset)
    ImageView mResetMapBtn;

    //地址信息区
    static class ViewHolder {
        @InjectView(R.id.position_info_view)
        LinearLayout mPositionInfoView;
        @InjectView(R.id.position_info_tv)
        TextView mPositionInfoTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Inflated once in initView and reused as the content of every info window, so the same text
     * view is rewritten whenever the address changes.
     */
    private ViewHolder viewHolder;
    /**
     * Created lazily by startLocation and then reused; it stays null until a location is first
     * requested, which is why onDestroyView checks it.
     */
    private LocationClient locationClient;
    BaiduMap baiduMap;
    private GeoCoder geoCoder;
    /**
     * Template for the draggable marker; refreshMarker sets its position only when creating a new
     * marker, after which the Marker itself is moved.
     */
    private MarkerOptions markerOptions;
    /**
     * Set back to null in onResume after baiduMap.clear(), so refreshMarker adds a fresh overlay
     * instead of moving one that is no longer on the map.
     */
    private Marker marker;
    ///////////////////////////////////////////////////////////////////////////
    // 状态变量
    ///////////////////////////////////////////////////////////////////////////
    LatLng position;
    /**
     * Address text for position; an empty value makes the save button refuse and makes
     * showAddressInfo reverse-geocode instead of showing the window.
     */
    String address = "";
    /**
     * Last successful device fix and its address, kept so onResetClick can restore them without
     * locating again.
     */
    private LatLng locationLatLng;
    private String locationAddress = "";
    boolean isFromProfileEdit = false;
    /**
     * Lets onResume skip redrawing on its first pass, since locate already schedules the initial
     * drawing.
     */
    private boolean firstResume = true;
    /**
     * Set by readArguments from the passed address and coordinates; together with the first-edit
     * flag it decides whether initView shows the tip before locating.
     */
    private boolean hasCompleteLocation = true;

    ///////////////////////////////////////////////////////////////////////////
    // 常量定义
    ///////////////////////////////////////////////////////////////////////////
    private static final int REQUEST_CODE_EDIT_POSITION_ADDRESS = 1000;
    /**
     * Keys shared by the incoming arguments, the result intent and the bundle sent to
     * TeacherProfileEditFragment.
     */
    private static final String EXTRA_LONGITUDE = "lbs_longitude";
    private static final String EXTRA_LATITUDE = "lbs_latitude";
    private static final String EXTRA_ADDRESS = "lbs_address";

    //切换地址
    private void updatePosition(LatLng latLng) {
        // Order matters: reverseGeocode reads position, so it must be assigned first; the new
        // address arrives later through onGetReverseGeoCodeResult.
        position = latLng;
        refreshMarker();
        reverseGeocode();
    }

    private void hideInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    private void initView() {
        mTitleBar.setTitleBarListener(this);

        // Inflated with no parent because it becomes the content of a map info window rather than
        // part of this layout. Tapping it opens EditPositionAddressFragment with the current
        // address, and the result comes back in onActivityResult.
        View view = View.inflate(getActivity(), R.layout.view_position_info, null);
        viewHolder = new ViewHolder(view);
        viewHolder.mPositionInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPositionAddressFragment.startForResult(MinePositionFragment.this, address, REQUEST_CODE_EDIT_POSITION_ADDRESS);
            }
        });

        mMapView.showZoomControls(false);
        //获取地图控制器
        baiduMap = mMapView.getMap();
        //设置地图的显示级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0f);
        // Zoom 15 is set here before any position is known. Later moves use newLatLng, which keeps
        // this zoom, except onResetClick, which sets 15 again.
        baiduMap.animateMapStatus(mapStatusUpdate);

        // Anchor 0.5,0.5 centres the icon on the point, and the maximum z-index keeps the marker
        // above other overlays. draggable is what makes onMarkerDragStart and onMarkerDragEnd
        // fire.
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.lbs_my_position_icon))
                .draggable(true)
                .anchor(0.5f, 0.5f)
                .zIndex(Integer.MAX_VALUE)
                .title("我的位置");
        baiduMap.setOnMarkerDragListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Locating is deferred to the tip dialog's button only when the screen is opened from
        // profile editing with an incomplete location and the first-edit flag set; every other
        // path locates at once.
        if (isFromProfileEdit) {
            boolean isFirstEditLocation = SettingManager.getInstance().isFirstEditLocation();
            SettingManager.getInstance().markFirstEditLocationDone();
            if (!hasCompleteLocation && isFirstEditLocation) {
                //首次编辑且没有完整位置时,先弹出提示再定位
                showTipDialog();
            } else {
                locate();
            }
        } else {
            locate();
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromProfileEdit = bundle.getBoolean("is_from_profile_edit");

            if (isFromProfileEdit) {
                double longitude = bundle.getDouble(EXTRA_LONGITUDE);
                double latitude = bundle.getDouble(EXTRA_LATITUDE);
                // A location counts as complete only if the address is non-empty and neither
                // coordinate equals 360. Example: longitude 360, latitude 30 and a non-empty
                // address give false, yet position is still built from those values.
                hasCompleteLocation = !TextUtils.isEmpty(bundle.getString(EXTRA_ADDRESS)) && 360 != longitude && 360 != latitude ;
                position = new LatLng(latitude, longitude);
                // The two-argument getString yields an empty string when the key is absent or
                // holds null, so address is not set to null here.
                address = bundle.getString(EXTRA_ADDRESS, "");
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部辅助方法
    ///////////////////////////////////////////////////////////////////////////

    final void locate() {
        // The tip dialog's button can call this, so a call arriving after the fragment is no
        // longer active does nothing.
        if (!Methods.isFragmentActive(this)) {
            return;
        }
        // The work is posted to the main thread, so it runs only after the current call, for
        // example onCreateView, has returned.
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!hasPosition()) {
                    startLocation();
                } else {
                    // A known position is only centred and drawn; showAddressInfo then either
                    // shows the address or reverse-geocodes it if the address is empty.
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(position);
                    baiduMap.animateMapStatus(mapStatusUpdate);

                    refreshMarker();
                    showAddressInfo();
                }
            }
        });
    }

    /**
     * True when a position exists and either the address is non-empty or at least one coordinate
     * differs from 360. Example: empty address with both coordinates 360 gives false, so locate
     * starts device location; empty address with latitude 30 gives true.
     */
    final boolean hasPosition() {
        return position != null && (!TextUtils.isEmpty(address) || 360 != position.longitude || 360 != position.latitude);
    }

    private void showTipDialog() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Back press and outside touches cannot close the dialog, so the only way on is
                // the confirm button, which dismisses it and then locates.
                final TeachDialog dialog = new TeachDialog.Builder(MinePositionFragment.this.getActivity())
                        .setTitleResId(R.string.notice)
                        .setMessageResId(R.string.position_edit_tip)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .build();
                dialog.setConfirmButton("我知道啦~", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        locate();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Enables GPS, asks for bd09ll coordinates to match the map and turns on address lookup. A
     * 1000 ms scan span is set, but onReceiveLocation stops the client on its first result.
     * isStarted prevents a second start when reset is pressed while locating.
     */
    final void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * Does nothing while position is null. The first call after the map is cleared adds the
     * overlay from markerOptions; later calls only move the existing marker.
     */
    final void refreshMarker() {
        if (position != null) {
            if (marker == null) {
                markerOptions.position(position);
                marker = (Marker) baiduMap.addOverlay(markerOptions);
            } else {
                marker.setPosition(position);
            }
        }
    }

    /**
     * 展示地址信息
     */
    final void showAddressInfo() {
        // An empty address triggers a reverse geocode instead. Its callback comes back here only
        // with a non-empty address, so the two cannot loop. A non-empty address with a null
        // position shows nothing.
        if (TextUtils.isEmpty(address)) {
            reverseGeocode();
        } else if (position != null) {
            viewHolder.mPositionInfoTv.setText(address);

            InfoWindow infoWindow = new InfoWindow(viewHolder.mPositionInfoView, position, -1);
            baiduMap.showInfoWindow(infoWindow);
        }
    }

    private void reverseGeocode() {
        // Asynchronous: the result arrives in onGetReverseGeoCodeResult, which overwrites address.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(position));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(ITitleBar)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil drops fast repeat taps; otherwise the back icon finishes the activity
                // without setting a result.
                if (!ClickUtil.isFastClick()) {
                    getActivity().finish();
                }
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText(getString(R.string.profile_edit_location));
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        ImageView rightView = TitleBarUtils.createDrawableImageView(context, R.drawable.title_save_btn_background);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtil.isFastClick()) {
                    // An empty address blocks saving. With an address, a caller from profile
                    // editing gets the coordinates and address as an activity result; otherwise a
                    // new profile editor opens with the same values and a flag marking their
                    // source. Either way the activity finishes afterwards.
                    if (TextUtils.isEmpty(address)) {
                        AppMethods.showToast("请选择正确的位置信息");
                        return;
                    }

                    if (isFromProfileEdit) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_LONGITUDE, position.longitude);
                        intent.putExtra(EXTRA_LATITUDE, position.latitude);
                        intent.putExtra(EXTRA_ADDRESS, address);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_position_select", true);
                        bundle.putDouble(EXTRA_LONGITUDE, position.longitude);
                        bundle.putDouble(EXTRA_LATITUDE, position.latitude);
                        bundle.putString(EXTRA_ADDRESS, address);
                        TerminalActivity.startFragment(getActivity(), TeacherProfileEditFragment.class, bundle);
                    }
                    AppMethods.showToast("保存成功");
                    getActivity().finish();
                }
            }
        });
        return rightView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    @OnClick(R.id.map_reset)
    void onResetClick() {
        // With a previous fix, the point and address are restored and the map zooms back to 15
        // without a new lookup; if that address was empty, showAddressInfo reverse-geocodes it.
        // Without a fix, this only starts locating.
        if (locationLatLng != null) {
            address = locationAddress;
            position = locationLatLng;

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(position, 15f);
            baiduMap.animateMapStatus(mapStatusUpdate);

            refreshMarker();
            showAddressInfo();
        } else {
            startLocation();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(BaiduMap.OnMapLoadedCallback)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onMapLoaded() {
        // Runs once the map has loaded, when getHeight returns the view's real height. The scale
        // control is placed 60 dp from the left edge and 30 dp above the bottom edge.
        final int margin = AppMethods.dpToPx(60);
        mMapView.setScaleControlPosition(new Point(margin, mMapView.getHeight() - AppMethods.dpToPx(30)));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(BaiduMap.OnMarkerDragListener)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Dropping the marker makes its end point the new position and starts a fresh address
        // lookup.
        updatePosition(marker.getPosition());
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // The info window is hidden while dragging because its text no longer matches the point;
        // it comes back when the lookup after the drop returns.
        hideInfoWindow();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(BaiduMap.OnMapClickListener)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map moves the selected position there, with the same
        // hide-then-look-up sequence as a marker drop.
        hideInfoWindow();
        updatePosition(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(BDLocationListener)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Callbacks are ignored once mMapView is gone. The client is stopped on the first result,
        // good or bad, so each start yields one fix. A failing result code only shows a toast and
        // leaves position unchanged.
        if (location != null && mMapView != null) {
            locationClient.stop();
            if (!BaiduLbsUtils.isAllowedResultCode(location.getLocType())) {
                AppMethods.showToast(R.string.lbs_location_failed);
            } else {
                //设置定位数据
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locationData);

                //移动地图到定位点
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(mapStatusUpdate);

                // The located address is stored both as the reset value and as the current
                // address. updatePosition then starts a reverse geocode that replaces address but
                // not locationAddress.
                locationAddress = address = location.getAddrStr();
                locationLatLng = latLng;

                updatePosition(latLng);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(OnGetGeoCoderResultListener)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup stores a non-empty prompt, so the window still appears and asks the user
        // to edit the address by hand. A successful but empty result leaves address empty and
        // shows nothing.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            address = "地址获取失败请手动编辑";
        } else {
            address = result.getAddress();
        }

        if (!TextUtils.isEmpty(address)) {
            showAddressInfo();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写父类方法(BaseFragment)
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: fields must be injected before readArguments and initView use them, and
        // arguments must be read first because initView branches on them.
        View view = inflater.inflate(R.layout.frag_mine_position, null);
        ButterKnife.inject(this, view);
        readArguments();
        initView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_EDIT_POSITION_ADDRESS && resultCode == Activity.RESULT_OK) {
            // Only the address text is replaced and position stays. onResume, which comes after
            // the result, redraws the window with the new text.
            address = data.getStringExtra("address_info");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        // 重置地图显示
        baiduMap.clear();
        marker = null;
        if (!firstResume && position != null) {
            refreshMarker();
            showAddressInfo();
        }
        firstResume = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // locationClient exists only if locating was requested, so it may be null here. The map
        // view and the geocoder are released together with the view.
        if (locationClient != null) {
            locationClient.stop();
        }
        mMapView.onDestroy();
        geoCoder.destroy();
        super.onDestroyView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 静态方法
    ///////////////////////////////////////////////////////////////////////////
    public static void start(Fragment fragment, double longitude, double latitude, String address, int requestCode) {
        // Opens this screen for a result with the current coordinates and address, so
        // readArguments treats it as profile editing and starts from that point.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_profile_edit", true);
        bundle.putDouble(EXTRA_LONGITUDE, longitude);
        bundle.putDouble(EXTRA_LATITUDE, latitude);
        bundle.putString(EXTRA_ADDRESS, address);
        TerminalActivity.startFragmentForResult(fragment, MinePositionFragment.class, bundle, requestCode);
    }

    public static void startWithoutPosition(Context context) {
        // Opens without coordinates, so position stays null and locate starts device location.
        // Saving then opens a new profile editor instead of returning a result.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_profile_edit", false);
        TerminalActivity.startFragment(context, MinePositionFragment.class, bundle);
    }
}
