/*
 * Shows one purchased course package: a header with student, pricing and hours, a list of used
 * appointments, and a footer with the student's comment. On view creation it shows a loading
 * dialog and starts two requests, course detail and comment, each tracked by a loaded flag. The
 * dialog closes and pull-to-refresh ends once both flags are set. Replies become mCourseModel or
 * mCommentJson, and posted Runnables fill the views; the comment is cached in the local database
 * and read back when its request fails. Leaving returns the package id and used hours to the
 * activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;
import com.meltavex.teach.teacher.fragment.teacher.detail.StudentCommentItem;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.RateBarView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FavoriteCourseDetailFragment extends SmartFragment implements RenrenPullToRefreshListView$OnPullDownListener, ITitleBar {

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;
    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    /*
     * header views
     */
    TextView mTeacherName;
    TextView mCourseName;
    TextView mPackageNameTv;
    TextView mModelPriceTv;
    TextView mTotalTimeTv;
    TextView mTotalMoneyTv;
    TextView mUsedHourTv;
    RoundedImageView mStudentAvatar;
    Button mOrderBtn;
    Button mRefundBtn;
    TextView mStatus;
    View mDivider;
    LinearLayout mOperationLayout;
    
    /*
     * footer views
     */
    TextView mShowMoreTv;
    LinearLayout mNoCommentLayout;
    TextView mStudentNameTv;
    RateBarView mCommentStarLevelRbv;
    TextView mProfessionalStandardTv;
    TextView mTeachingSkillTv;
    TextView mTeachingAttitudeTv;
    TextView mStudentCommentTv;
    TextView mCourseScheduleTv;
    TextView mStudentCommentTimeTv;
    LinearLayout mCommentLayout;
    
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    
    /**
     * Used by the adapter to format appointment creation times.
     */
    SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    
    /**
     * Current package. It is set from the arguments in onCreate and replaced by each successful
     * detail reply, and every request and handler reads its coursePackageId or studentId.
     */
    FavoriteCourseModel mCourseModel;
    
    /**
     * A single item reused by every footer render.
     */
    StudentCommentItem mStudentComment = new StudentCommentItem();
    
    /**
     * The comment as JSON text; an empty value means no comment. It is what the database request
     * saves and what the fallback reads back.
     */
    String mCommentJson;
    /**
     * Full parsed appointment list; the adapter may be showing only its first ten rows.
     */
    ArrayList mAppointmentList = new ArrayList();
    
    FavoriteCourseDetailFragment$CourseHourDetailAdapter mCourseHourAdapter;
    
    Context mContext;
    /**
     * One loading dialog shared by the two loads and by the refund and cancel requests.
     */
    Dialog dialog;
    
    /**
     * Both flags must be true for the dialog to close and the refresh to stop. Each load method
     * sets its own flag to false before requesting, and the matching reply sets it back to true.
     */
    boolean mCommentLoaded = false;
    boolean mCourseLoaded = true;

    public FavoriteCourseDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for the loading dialog, the adapter and the dialog
        // helpers.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_listview, null);
        ButterKnife.inject(this, v);
        mFragmentTb.setTitleBarListener(this);
        // Created once here and reused by every request that shows the loading state.
        dialog = Methods.createLoadingDialog(mContext, "获取数据中");
        
        View headerView = inflater.inflate(R.layout.listview_course_detail_header, null);
        initHeaderViews(headerView);

        View footerView = inflater.inflate(R.layout.listview_course_detail_footer, null);
        initFooterViews(footerView);
        
        // Header and footer are added to the inner ListView, so the adapter's rows appear between
        // the course header and the comment footer.
        mFragmentListview.getRefreshableView().addHeaderView(headerView);
        mFragmentListview.getRefreshableView().addFooterView(footerView);
        
        mCourseHourAdapter = new FavoriteCourseDetailFragment$CourseHourDetailAdapter(this, mContext);
        mFragmentListview.setAdapter(mCourseHourAdapter);
        mFragmentListview.getRefreshableView().setDivider(null);
        
        mFragmentListview.setOnPullDownListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The dialog is shown once for both loads, and whichever reply arrives second closes it.
        Methods.showDialog(mContext, dialog);
        loadCourseDetail();
        loadComment();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code the appointment rows use to open appointment details. Returning
        // from one reloads only the course detail, whatever the result code, and leaves the
        // comment flag as it was.
        if (requestCode == 1000) {
            loadCourseDetail();
        }
    }

    private void readArguments(Bundle bundle) {
        // A serialized model passed as courseBalance is used directly. Otherwise a blank model
        // carries only the purchaseId, which is all that both requests need.
        mCourseModel = (FavoriteCourseModel) bundle.getSerializable("courseBalance");
        if (mCourseModel == null) {
            mCourseModel = new FavoriteCourseModel();
            // If purchaseId is also absent, getLong yields 0 and the requests run with package id
            // 0.
            mCourseModel.coursePackageId = bundle.getLong("purchaseId");
        }
    }

    private void initHeaderViews(View headerView) {
        mStudentAvatar = (RoundedImageView) headerView.findViewById(R.id.student_avatar_rriv);
        mTeacherName = (TextView) headerView.findViewById(R.id.teacher_name_tv);
        mStatus = (TextView) headerView.findViewById(R.id.status_tv);
        mCourseName = (TextView) headerView.findViewById(R.id.course_name_tv);
        mPackageNameTv = (TextView) headerView.findViewById(R.id.course_package_tv);
        mModelPriceTv = (TextView) headerView.findViewById(R.id.model_name_price_tv);
        mTotalTimeTv = (TextView) headerView.findViewById(R.id.total_time_tv);
        mTotalMoneyTv = (TextView) headerView.findViewById(R.id.total_money_tv);
        mUsedHourTv = (TextView) headerView.findViewById(R.id.used_hour_tv);
        mOrderBtn = (Button) headerView.findViewById(R.id.order_btn);
        mRefundBtn = (Button) headerView.findViewById(R.id.refund_btn);
        mDivider = headerView.findViewById(R.id.bottom_divider);
        mOperationLayout = (LinearLayout) headerView.findViewById(R.id.bottom_layout);
    }
    
    private void initFooterViews(View footerView) {
        mShowMoreTv = (TextView) footerView.findViewById(R.id.show_more_tv);
        mNoCommentLayout = (LinearLayout) footerView.findViewById(R.id.no_comment_ll);
        mStudentNameTv = (TextView) footerView.findViewById(R.id.student_name_tv);
        mCommentStarLevelRbv = (RateBarView) footerView.findViewById(R.id.rate_bar_view);
        mProfessionalStandardTv = (TextView) footerView.findViewById(R.id.professional_standard_score_tv);
        mTeachingSkillTv = (TextView) footerView.findViewById(R.id.teaching_skill_score_tv);
        mTeachingAttitudeTv = (TextView) footerView.findViewById(R.id.teaching_attitude_score_tv);
        mStudentCommentTv = (TextView) footerView.findViewById(R.id.comment_tv);
        mCourseScheduleTv = (TextView) footerView.findViewById(R.id.course_name_process_tv);
        mStudentCommentTimeTv = (TextView) footerView.findViewById(R.id.comment_time_tv);
        View cancelRl = footerView.findViewById(R.id.cancel_rl);
        // The footer's cancel area is always hidden on this screen.
        cancelRl.setVisibility(View.GONE);
        mCommentLayout = (LinearLayout) footerView.findViewById(R.id.comment_ll);
    }
    
    final void loadCourseDetail() {
        // Cleared before the request so that a comment reply cannot close the dialog or stop the
        // refresh while this load is pending.
        mCourseLoaded = false;
        ServiceProvider.getFavoriteCourseDetail(mCourseModel.coursePackageId, new FavoriteCourseDetailFragment$1(this));
    }
    
    final void updateCourseView() {
        // View changes run as a posted Runnable rather than inside the network callback.
        AppInfo.getMainHandler().post(new FavoriteCourseDetailFragment$2(this));
    }

    private void loadComment() {
        // Cleared before the request for the same reason as the course flag: a course reply
        // meanwhile cannot end the loading state.
        mCommentLoaded = false;
        ServiceProvider.getTeacherCommentByPurchaseId(mCourseModel.coursePackageId, new FavoriteCourseDetailFragment$4(this));
    }

    final void saveCommentToDb() {
        // Stores mCommentJson as it stands when the database request runs.
        BusinessDBEvent.sendDbRequest(new FavoriteCourseDetailFragment$5(this, null));
    }
    
    final void updateCommentView() {
        AppInfo.getMainHandler().post(new FavoriteCourseDetailFragment$6(this));
    }
    
    /**
     * Turns the data object of a detail reply into a model, starting from the stored copy when one
     * exists. Fields it does not set, such as studentComment, keep their stored values. When
     * packageUsed is missing, the old appointmentList is kept as well.
     */
    final FavoriteCourseModel parseCourseModel(JsonObject courseJson) {
        
        // The package id is read from the key spelled perchaseId.
        long packageId = courseJson.getNum("perchaseId");
        FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(packageId);
        if (model == null) {
            model = new FavoriteCourseModel();
            model.coursePackageId = packageId;
        }
        model.packageName = courseJson.getString("packageName");
        model.courseName = courseJson.getString("courseName");
        model.courseId = courseJson.getNum("courseId");
        // status becomes packageStatus, which picks the header label, while perchasePackageStatus
        // becomes purchasePackageStatus, which drives button visibility.
        model.packageStatus = (int)courseJson.getNum("status");
        model.packageDiscount = (int)courseJson.getNum("discount");
        model.packageTotalTime = (int)courseJson.getNum("totalTime");
        // timeLong is the remaining time: it enables the buttons for purchase status 0 and is
        // passed on as extraDuration.
        model.packageRemainTime = (int)courseJson.getNum("timeLong");
        model.packageRunningTime = (int)courseJson.getNum("runningTime");
        model.purchaseMoney = courseJson.getDouble("totalMoney");
        model.studentId = courseJson.getNum("ownerId");
        model.studentName = courseJson.getString("name");
        model.studentHeadUrl = courseJson.getString("headUrl");
        model.teachModel = courseJson.getString("modelName");
        model.teachModelId = (int)courseJson.getNum("modelId");
        model.purchasePackageStatus = (int)courseJson.getNum("perchasePackageStatus");
        model.unitPrice = courseJson.getDouble("price");
        
        JsonArray appointmentArray = courseJson.getJsonArray("packageUsed");
        if (appointmentArray != null) {
            // Kept as JSON text; the header runnable parses it again and expects the rows inside
            // the first element.
            model.appointmentList = appointmentArray.toJsonString();
        }
        return model;
    }
    
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView view = TitleBarUtils.createIconView(context);
        view.setOnClickListener(new FavoriteCourseDetailFragment$7(this));
        return view;
    }
    
    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView tv = TitleBarUtils.createTitleTextView(context);
        tv.setText(R.string.text_course_hour_use_detail);
        return tv;
    }
    
    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }
    
    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }
    
    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }
        
    final void requestRefund() {
        // Shows the shared dialog, which the refund reply closes whatever the result.
        Methods.showDialog(mContext, dialog);
        ServiceProvider.giveRefundToStudent(mCourseModel.studentId, mCourseModel.coursePackageId, new FavoriteCourseDetailFragment$3(this));
    }

    @Override
    public boolean onBackPressed() {
        // The back key takes the same path as the title bar icon, so the caller receives the
        // result extras either way.
        back();
        return true;
    }
    
    final void back() {
        Intent intent = new Intent();
        // The caller receives the package id, and packageRunningTime as used_hour, under RESULT_OK
        // even when nothing changed.
        intent.putExtra("package_id", mCourseModel.coursePackageId);
        intent.putExtra("used_hour", mCourseModel.packageRunningTime);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    
    final void stopRefreshIfDone() {
        // The check runs as a posted task, so it sees the flags as they are when it executes.
        AppInfo.getMainHandler().post(new FavoriteCourseDetailFragment$8(this));
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-to-refresh repeats both loads without showing the loading dialog.
        loadCourseDetail();
        loadComment();
    }

    @Override
    public void onLoadMore() {
        
    }
}
