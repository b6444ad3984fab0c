/*
 * Screen listing the participants of a group course. onCreate reads from_type and the related ids
 * from the arguments. onCreateView injects the views and creates the shared loading dialog and the
 * adapter, and onViewCreated shows the dialog and starts the first load. fromType 1 loads the
 * appointment confirm status by appointId and beginTime, and any other value loads the purchase
 * applicant list by purchaseId. Each response handler hides the dialog, posts the new rows to the
 * adapter and calls stopRefresh.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

/**
 * 报名学员
 *
 */
public class GroupParticipateFragment extends SmartFragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    @InjectView(R.id.fragment_tb)
    TitleBar fragmentTb;
    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView fragmentListview;

    /**
     * Set to the activity in onCreate, before onCreateView hands it to the dialog and the adapter.
     */
    Context mContext;

    /**
     * 跳转入口类型，取自参数 from_type
     */
    int fromType = 0;
    /**
     * Read from the arguments only for fromType 1. When it is 1, fromType 1 rows show a group
     * result text.
     */
    int appointOver = 0;

    /**
     * appointId and beginTime are filled only for fromType 1 and are passed to
     * getGroupAppointConfirmStatus.
     */
    private long appointId;
    private long beginTime;

    /**
     * Filled for every fromType other than 1; the refund handlers also reload with it.
     */
    private long purchaseId;

    /**
     * Loading dialog shared by the first load, the adapter's refund calls and every response
     * handler, each of which dismisses it.
     */
    Dialog dialog;

    /**
     * Created in onCreateView; response handlers reach it through the Runnables they post.
     */
    GroupParticipateFragment$ParticipateAdapter participateAdapter;

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView ivBack = TitleBarUtils.createIconView(context);
        ivBack.setOnClickListener(new GroupParticipateFragment$3(this));

        return ivBack;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText(R.string.group_course_participant);
        return textView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        Bundle arguments = getArguments();
        // Without arguments, fromType and purchaseId both stay 0, so the purchase list is
        // requested with id 0.
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_student_list, null);
        ButterKnife.inject(this, view);

        // This fragment supplies the title bar's left, center and right views through its
        // ITitleBar methods.
        fragmentTb.setTitleBarListener(this);

        dialog = Methods.createLoadingDialog(mContext, "获取数据中");

        participateAdapter = new GroupParticipateFragment$ParticipateAdapter(this, mContext);
        fragmentListview.setAdapter(participateAdapter);
        // Removes the divider of the list view inside the pull-to-refresh wrapper.
        fragmentListview.getRefreshableView().setDivider(null);
        fragmentListview.setOnPullDownListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown for this first load. Pull-down refreshes use the list's own
        // indicator, while the handlers dismiss the dialog either way.
        Methods.showDialog(mContext, dialog);
        onPullDownRefresh();
    }

    @Override
    public void onPullDownRefresh() {
        // Example: from_type 1 loads by appointId; a missing from_type gives 0 and takes the
        // default branch like 2.
        switch (fromType) {
            case 1:
                loadAppointParticipants();
                break;
            case 2:
                loadPurchaseParticipants();
                break;
            default:
                loadPurchaseParticipants();
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    private void readArguments(Bundle args) {
        // Defaults to 0 when the from_type key is missing.
        fromType = args.getInt("from_type", 0);

        switch (fromType) {
            case 1: {
                appointId = args.getLong("group_appoint_id");
                beginTime = args.getLong("beginTime_id");
                appointOver = args.getInt("group_appoint_over");
            }
            break;

            case 2:
                purchaseId = args.getLong("purchase_id");
                break;

            default:
                purchaseId = args.getLong("purchase_id");
                break;
        }
    }

    /**
     * The response handlers call this, so the work is posted to AppInfo.getMainHandler() as a
     * GroupParticipateFragment$4 that checks the list view for null.
     */
    final void stopRefresh() {
        AppInfo.getMainHandler().post(new GroupParticipateFragment$4(this));
    }

    private void loadAppointParticipants() {
        ServiceProvider.getGroupAppointConfirmStatus(appointId, beginTime, new GroupParticipateFragment$1(this));
    }

    /**
     * Not private because the refund response handlers call it to reload after a success.
     */
    final void loadPurchaseParticipants() {
        ServiceProvider.getGroupApplyList(purchaseId, new GroupParticipateFragment$2(this));
    }
}
