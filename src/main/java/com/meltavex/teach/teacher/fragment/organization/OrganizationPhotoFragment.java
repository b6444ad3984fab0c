/*
 * Shows an organization's photos in a grid that sits in the header of a pull-to-refresh list,
 * under a title bar with back and share actions. onCreate reads the organization's id, name, head
 * image URL and description from the arguments, onCreateView wires the views and adapters, and
 * onViewCreated starts the first load. loadPhotos requests the organization detail and hands its
 * data array to parsePhotos, then dismisses the loading dialog and ends the refresh. parsePhotos
 * builds photo models in the network callback and posts the adapter, hint text and visibility
 * updates to the main thread. The fragment is its own title bar listener.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.fragment.login.LoginManager;
import com.meltavex.teach.teacher.fragment.photo.MyPhotoImageAdapter;
import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;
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
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

public class OrganizationPhotoFragment extends Fragment implements ITitleBar {

    @InjectView(R.id.agency_photo_title)
    TitleBar agencyPhotoTitle;
    @InjectView(R.id.account_honor_list_view)
    RenrenPullToRefreshListView mFragmentListView;

    /**
     * Both views live in the list header inflated in onCreateView, not in the fragment layout, so
     * ButterKnife does not inject them.
     */
    TextView emptyView;
    GridView photoGrid;
    MyPhotoImageAdapter photoAdapter;
    /**
     * Filled from the arguments in onCreate; with no arguments the id stays 0 and the strings stay
     * null.
     */
    private long agencyId;
    private String agencyName, agencyHeadUrl, agencyDesc;
    /**
     * Rebuilt on every onCreateView; loadPhotos shows it only for the first load, never for a
     * pull-to-refresh.
     */
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            agencyId = bundle.getLong("agency_id");
            agencyName = bundle.getString("agency_name");
            agencyHeadUrl = bundle.getString("agency_head_url");
            agencyDesc = bundle.getString("agency_desc");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout parameters are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.fragment_organization_photo, null);

        // Injection has to come first, because the title bar and list fields are used on the
        // following lines.
        ButterKnife.inject(this, v);
        agencyPhotoTitle.setTitleBarListener(this);

        dialog = Methods.createLoadingDialog(getActivity(),
                getResources().getString(
                        R.string.publish_teacher_loading_info));
        // Cancelling the dialog calls stop on the shared HttpProviderWrapper instance while the
        // photo request may still be running.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                HttpProviderWrapper.getInstance().stop();
            }
        });

        View headerView = inflater.inflate(
                R.layout.fragmennt_organization_photo_header, null);
        photoGrid = (GridView) headerView
                .findViewById(R.id.fragment_teacher_photo_pinned_section_grid_view);
        emptyView = (TextView) headerView
                .findViewById(R.id.fragment_teacher_photo_tv_photos_empty);
        ListView listView = mFragmentListView.getRefreshableView();
        // The grid scrolls with the list as a header, and the header is added before setAdapter is
        // called below.
        listView.addHeaderView(headerView);
        mFragmentListView
                .setOnPullDownListener(new RenrenPullToRefreshListView$OnPullDownListener() {
                    @Override
                    public void onPullDownRefresh() {
                        // A pull reloads with true, so no loading dialog is shown over the list.
                        loadPhotos(true);
                    }

                    @Override
                    public void onLoadMore() {

                    }
                });

        photoAdapter = new MyPhotoImageAdapter(getActivity());

        mFragmentListView.setAdapter(new OrganizationAllCourseAdapter(
                getActivity()));
        photoGrid.setAdapter(photoAdapter);
        // Opens the viewer with the adapter's whole photo list and the tapped index; the grid has
        // no header of its own, so the position maps straight into that list.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PhotoActivity.start(OrganizationPhotoFragment.this,
                        photoAdapter.photos, position, false);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShareDataHelper.getInstance().requestShareTemplet();

        loadPhotos(false);
    }

    /**
     * false shows the loading dialog and true does not; onViewCreated calls loadPhotos(false) and
     * a pull calls loadPhotos(true).
     */
    final void loadPhotos(boolean isPullToRefresh) {
        if (!isPullToRefresh)
            Methods.showDialog(getActivity(), dialog);

        // 加载机构相册
        ServiceProvider.getOrganizationDetail(agencyId, 1, 0, Integer.MAX_VALUE,
                new INetResponse() {
                    @Override
                    public void onResponse(INetRequest req, JsonValue res) {

                        // A non-object or unsuccessful response skips parsing and leaves the grid
                        // unchanged, but the dialog is still dismissed and the refresh still
                        // completed below.
                        if (res instanceof JsonObject) {

                            JsonObject jsonObject = (JsonObject) res;
                            if (ServiceError.isSuccess(jsonObject)) {
                                JsonArray photoJsonArray = jsonObject
                                        .getJsonArray("data");
                                parsePhotos(photoJsonArray);
                            }
                        }
                        Methods.dismissDialog(getActivity(), dialog);
                        AppInfo.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // refreshComplete touches the view, so it is posted to the main
                                // handler like the adapter update.
                                mFragmentListView.refreshComplete();

                            }
                        });
                    }
                });
    }

    /**
     * Turns each array element into a TeacherPhotoModel holding five URL sizes; a null array
     * yields an empty list, which clears the grid and puts 0 into the hint. Each element is cast
     * to JsonObject, so a non-object element throws ClassCastException.
     */
    final void parsePhotos(JsonArray photoArray) {
        // Final because the posted Runnable captures it.
        final ArrayList<TeacherPhotoModel> photoModles = new ArrayList<TeacherPhotoModel>();
        if (photoArray != null) {
            for (int i = 0; i < photoArray.size(); i++) {
                JsonObject photoObject = (JsonObject) photoArray.get(i);
                TeacherPhotoModel photoModel = new TeacherPhotoModel();
                photoModel.tinyUrl = photoObject.getString("tinyUrl");
                photoModel.headUrl = photoObject.getString("headUrl");
                photoModel.largeUrl = photoObject.getString("largeUrl");
                photoModel.mainUrl = photoObject.getString("mainUrl");
                photoModel.xlargeUrl = photoObject.getString("xlargeUrl");
                photoModles.add(photoModel);
            }
        }
        // Adapter and view updates are posted to the main thread because parsing runs inside the
        // network callback. A screen left before then shows nothing.
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // getString below needs an attached fragment, so a detached fragment stops here.
                if (!isAdded()) {
                    return;
                }
                photoAdapter.setPhotos(photoModles);
                // Example: three parsed photos fill the hint resource's argument with 3.
                emptyView.setText(getString(
                        R.string.teacher_detail_change_photo_empty_hint,
                        photoModles.size()));
                updateEmptyView();
            }
        });
    }

    /**
     * When not logged in, this fragment is handed to LoginManager.requireLogin and the method
     * returns without sharing.
     */
    final void shareAgency() {
        if (!UserInfo.getInstance().isLogin()) {
            LoginManager.getInstance().requireLogin(this);
            return;
        }
        ShareModel.shareOrganization(getActivity(), agencyId, agencyHeadUrl,
                agencyName, agencyDesc);
    }

    /**
     * Reads the adapter count, so it must run after setPhotos: with 2 photos both the hint text
     * and the grid are visible, and with 0 both are gone.
     */
    final void updateEmptyView() {
        if (photoAdapter.getCount() > 0) {
            emptyView.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            photoGrid.setVisibility(View.GONE);
        }
    }
    /******************* TitleBar 处理 ********************/

    @Override
    public View createLeftView(Context context, ViewGroup titleBar) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole host activity instead of popping only this fragment.
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBar) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        // agencyName is set in onCreate, before onCreateView registers this fragment as the title
        // bar listener; a null or empty name gets the generic title.
        if (!TextUtils.isEmpty(agencyName)) {
            titleView.setText(agencyName + "的照片");
        } else {
            titleView.setText("照片");
        }
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {

    }

    @Override
    public View createRightView(Context context, ViewGroup titleBar) {

        ImageView shareView = TitleBarUtils.createDrawableImageView(context, R.drawable.groupon_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil reports as fast clicks are ignored.
                if (!ClickUtil.isFastClick()) {
                    shareAgency();
                }

            }
        });
        return shareView;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {
    }


}
