/*
 * Abstract base for a paged, pull-to-refresh list of appointments. Subclasses supply initData,
 * loadPage and fillList; their responses go through handleListResponse, which parses a page,
 * records it and shows it, and through finishRefresh to stop the indicators. Pull-down reloads
 * page 0 and the tab counts; load-more asks for the page after the last one received. List and
 * empty-view changes are posted to the main handler, so callbacks from any thread can trigger
 * them. The fragment is registered on the default EventBus from onCreate until onDestroy.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class AppointmentBaseFragment extends BaseFragment implements RenrenPullToRefreshListView$OnPullDownListener {
    @InjectView(R.id.my_course_listview)
    RenrenPullToRefreshListView mMyCourseListview;
    protected MyAppointmentAdapter adapter;
    /**
     * A response with fewer than this many items turns automatic load-more off.
     */
    protected final int PAGE_SIZE = 20;
    /**
     * Index of the last page handed to handleListResponse; 0 is the first page.
     */
    protected int page = 0;
    protected View rootView;
    protected LayoutInflater mInflater;
    protected LinearLayout headerView;
    /**
     * Set through setTabs; loadSections dereferences it, so it must be set before a refresh.
     */
    protected AppointmentSectionTabs mTabs;
    protected LinearLayout emptyView;
    PopupWindow popupWindow;
    protected Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus never holds a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        rootView = mInflater.inflate(R.layout.fragment_appointment, null);
        // Fills mMyCourseListview; every use of the list below depends on this running first.
        ButterKnife.inject(this, rootView);
        View view = mInflater.inflate(R.layout.empty_footer, null);
        adapter = new MyAppointmentAdapter(getActivity());
        // Footer and header are added before setAdapter further down, which older ListView
        // versions require.
        mMyCourseListview.getRefreshableView().addFooterView(view);
        // createHeaderView also sets emptyView, so the show/hide methods only work after this
        // call.
        mMyCourseListview.getRefreshableView().addHeaderView(createHeaderView());
        View popupContainer = mInflater.inflate(R.layout.appointment_change_pop, null);
        // Full width, with a fixed 45dp height.
        popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT, AppMethods.dpToPx(45));
        // The popup is given a background so that setOutsideTouchable lets touches outside dismiss
        // it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mMyCourseListview.autoRefresh();
            }
        });
        mMyCourseListview.setAdapter(adapter);
        mMyCourseListview.setOnPullDownListener(this);
        mMyCourseListview.getRefreshableView().setDrawingCacheEnabled(false);
        mMyCourseListview.getRefreshableView().setFadingEdgeLength(0);
        mMyCourseListview.getRefreshableView().setHeaderDividersEnabled(false);
        mMyCourseListview.getRefreshableView().setFooterDividersEnabled(false);
        mMyCourseListview.getRefreshableView().setDivider(null);
        mMyCourseListview.getRefreshableView().setDividerHeight(0);
        dialog = Methods.createLoadingDialog(getActivity(), "课程数据获取中...");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onPullDownRefresh() {
        // Page 0 replaces the whole list rather than appending to it.
        loadPage(0);
        loadSections();
    }

    @Override
    public void onLoadMore() {
        // Next page after the last one received, independent of local removals or additions.
        loadPage(page + 1);
    }


    public abstract void loadPage(int page);

    public abstract void fillList(ArrayList list);

    public abstract void initData();

    /**
     * Replaces or appends on the main thread, then sets the empty view from the adapter's total
     * count and load-more from this page's size alone: a page of 20 keeps auto load-more on, a
     * page of 7 turns it off.
     */
    private void showAppointments(final ArrayList list, final boolean replace) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (replace) {
                    adapter.replaceAppointments(list);
                } else {
                    adapter.addAll(list);
                }

                if (adapter.getCount() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }

                if (mMyCourseListview != null) {
                    // a short page means there is nothing more to load
                    if (list.size() < PAGE_SIZE) {
                        mMyCourseListview.disableAutoLoadMore();
                    } else {
                        mMyCourseListview.enableAutoLoadMore();
                    }
                }
            }
        });
    }

    public void showPopup(View v) {
        // The popup closes itself 10000 ms after being shown unless tapped first.
        popupWindow.showAsDropDown(v, 0, 0);
        AppInfo.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Passes the adapter a model that carries only appointId, so the id is all it has to match on;
     * the empty view appears once the last item is gone.
     */
    protected void removeAppointment(long appointId) {
        final AppointmentModel appointment = new AppointmentModel();
        appointment.appointId = appointId;
        adapter.removeAppointment(appointment);
        if (adapter.getCount() == 0) {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty array gives an empty list, and entries the parser returns null for are
     * skipped. The page is stored before fillList and display, and page 0 replaces the list while
     * any other page appends: page 2 with 20 items appends and leaves load-more enabled.
     */
    protected void handleListResponse(final int page, final JsonArray array) {
        ArrayList<AppointmentModel> appointmentList = new ArrayList<>();

        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JsonObject item = (JsonObject) array.get(i);
                AppointmentModel apmModel = AppointmentUtil.parseAppointmentModel(item);
                if (apmModel != null) {
                    appointmentList.add(apmModel);
                }
            }
        }

        this.page = page;
        fillList(appointmentList);
        showAppointments(appointmentList, page == 0);
    }

    /**
     * Ends both the pull-down and the load-more indicators, whichever of them started the request.
     */
    protected void finishRefresh() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mMyCourseListview.refreshComplete();
                mMyCourseListview.finishLoadMore();
            }
        });
    }

    /**
     * Builds a model from a pushed event and adds it to the adapter. The field names differ
     * between the two classes, e.g. teacherName goes into appointStudentName and subject into
     * studentHeadUrl; listPosition is not copied.
     */
    protected void addAppointmentFromEvent(AppointmentEvent event) {
        if (adapter.getCount() == 0) {
            hideEmptyView();
        }

        final AppointmentModel modelBean = new AppointmentModel();
        modelBean.appointId = event.appointmentId;
        modelBean.appointStudentName = event.teacherName;
        modelBean.studentHeadUrl = event.subject;
        modelBean.beginTime = event.createTime;
        modelBean.modelId = event.modelId;
        modelBean.during = event.duration;
        modelBean.teachModeDesc = event.statusDesc;
        modelBean.appointmentStatusDesc = event.modelName;
        modelBean.status = event.mStatus;
        modelBean.courseName = event.fullName;
        modelBean.thirdCourseName = event.courseName ;

        adapter.addAppointment(modelBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a JsonObject response that ServiceError accepts is used: its data array updates the tab
     * counts and is cached under the appointment tab type. Any other response is ignored.
     */
    public void loadSections() {
        ServiceProvider.getAppointmentCount(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (ServiceError.isSuccess(json)) {
                        final JsonArray array = json.getJsonArray("data");
                        mTabs.setSectionTabNum(array);
                        JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.appointmentTabNumType, array);
                    }
                }
            }
        });
    }

    /**
     * Posted to the main handler, so this can be called from a network callback.
     */
    protected void showEmptyView() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideEmptyView() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The empty view lives inside the list header, so it shows and scrolls as the first row of the
     * list.
     */
    protected View createHeaderView() {
        headerView = (LinearLayout) mInflater.inflate(R.layout.appointment_empty_layout, null);
        emptyView = (LinearLayout) headerView.findViewById(R.id.item_container);
        return headerView;
    }

    public void setTabs(AppointmentSectionTabs mTabs) {
        this.mTabs = mTabs;
    }

    public void scrollToTop() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Position 0 is the header view added in onCreateView.
                mMyCourseListview.getRefreshableView().smoothScrollToPosition(0);
            }
        });
    }

}
