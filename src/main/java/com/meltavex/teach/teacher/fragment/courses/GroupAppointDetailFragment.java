/*
 * Screen showing one group-class appointment. onCreate reads the appointment id, onCreateView
 * binds views, title bar, loading dialog and listeners, and onViewCreated shows the dialog and
 * sends the first detail request. DetailResponse fills the package-private fields below and posts
 * RefreshViewsRunnable to redraw from them. Pull-to-refresh and a confirmed class-over repeat the
 * request. The helper listeners and runnables read and write these fields directly, so renaming or
 * retyping one affects them.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.message.MessagesNotificationManager;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;

import java.text.SimpleDateFormat;

public class GroupAppointDetailFragment extends SmartFragment implements ITitleBar {
    /**
     * Loading dialog created in onCreateView. onViewCreated and ClassOverConfirmListener show it,
     * and DetailResponse and ConfirmResponse hide it.
     */
    Dialog dialog;

    @InjectView(R.id.course_detail_tb)
    TitleBar courseDetailTb;
    @InjectView(R.id.course_status)
    TextView courseStatus;
    @InjectView(R.id.course_name)
    TextView courseName;
    @InjectView(R.id.course_style)
    TextView courseStyle;
    
    @InjectView(R.id.appoint_time)
    TextView appointTime;
    @InjectView(R.id.appoint_hour)
    TextView appointHour;
    @InjectView(R.id.course_address)
    TextView courseAddress;

    @InjectView(R.id.participate)
    TextView participate;
    @InjectView(R.id.class_over_btn)
    TextView classOverBtn;
    @InjectView(R.id.participate_lv)
    LinearLayout participateLv;
    @InjectView(R.id.illustrate_one_lv)
    LinearLayout illustrateOneLv;
    @InjectView(R.id.illustrate_two_lv)
    LinearLayout illustrateTwoLv;
    @InjectView(R.id.illustrate_one)
    TextView illustrateOne;
    @InjectView(R.id.illustrate_two)
    TextView illustrateTwo;

    @InjectView(R.id.scoll_list)
    PullToRefreshScrollView scollList;
    
    @InjectView(R.id.show_can_click_icon)
    ImageView showCanClickIcon;

    AppointmentModel appointment = new AppointmentModel();
    /**
     * Reply values that are not part of the model; ParticipateClickListener passes beginTimeId on.
     */
    long beginTimeId;
    String formattedTime;
    /**
     * A buttonType of 1 together with status 0 makes RefreshViewsRunnable show the class-over
     * button.
     */
    int buttonType = 0;
    int enrollCount;
    String courseLocation;
    long groupClassId;
    
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM月dd日 E HH:mm");

    /**
     * Called from onCreateView after injection, because the bound views are null before that.
     */
    private void initListener() {
        scollList.setOnRefreshListener(new RefreshListener(this));
        classOverBtn.setOnClickListener(new ClassOverClickListener(this));
        participateLv.setOnClickListener(new ParticipateClickListener(this));
    }
    
    /**
     * Bundle.getLong returns 0 when appointId is missing, so later requests would then use id 0.
     */
    private void readArguments(Bundle arguments) {
        appointment.appointId = arguments.getLong("appointId");
    }
    
    /**
     * Sends the detail request for the current appointId, and DetailResponse handles the reply.
     * Callers that want the loading dialog must show it first.
     */
    final void requestDetail() {
        INetResponse response = new DetailResponse(this);
        ServiceProvider.getGroupAppointDetail(appointment.appointId, response);
    }
    
    /**
     * Posting to the main handler keeps the view changes on the UI thread, whichever thread
     * delivers the reply.
     */
    final void stopRefreshing() {
        Runnable runnable = new StopRefreshRunnable(this);
        AppInfo.getMainHandler().post(runnable);
    }
    
    /**
     * The runnable reads the fragment's fields when it runs, so they must be set before this is
     * called.
     */
    final void refreshViews() {
        Runnable runnable = new RefreshViewsRunnable(this);
        AppInfo.getMainHandler().post(runnable);
    }
    
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftItemView = TitleBarUtils.createIconView(context);
        leftItemView.setOnClickListener(new BackClickListener(this));
        return leftItemView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText(R.string.group_course_detail_title);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        TextView rightItemView = TitleBarUtils.createButton(context,
                getString(R.string.course_detail_contact));
        rightItemView.setTextColor(getResources().getColor(R.color.gray_e1e));
        rightItemView.setOnClickListener(new ContactMenuClickListener(this));
        return rightItemView;
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }

    /**
     * Ends the activity with RESULT_CANCELED, like the title bar's back icon, and returns true.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.course_detail_fragment, null);
        ButterKnife.inject(this, containerView);
        // Registers this fragment as the ITitleBar whose create methods supply the title bar's
        // left, center and right views.
        courseDetailTb.setTitleBarListener(this);
        dialog = Methods.createLoadingDialog(getActivity(), "课程数据获取中...");
        initListener();
        return containerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, this clears any private-chat notification keyed by this
        // appointment's id.
        MessagesNotificationManager.getInstance().cancelPrivateChatNotification(appointment.appointId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so the dialog and the bound views exist when the first request
        // is sent.
        Methods.showDialog(getActivity(), dialog);
        requestDetail();
    }
}
