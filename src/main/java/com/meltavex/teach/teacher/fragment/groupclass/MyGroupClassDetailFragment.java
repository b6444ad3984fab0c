/*
 * Shows one group class to its teacher and offers actions that depend on its status. The
 * GroupClass comes from the fragment arguments in onCreate, is drawn at once in onViewCreated, and
 * is then filled in place from the detail request in fetchGroupClass. refreshViews turns the
 * shared groupClass into text, colors and the set of visible action buttons, and it is the only
 * place those buttons' visibility is decided. Cancel, delete and confirm-open call the matching
 * ServiceProvider request and announce success as a GroupClassEvent on EventBus, which this
 * fragment also receives, so a type-1 event makes it redraw. The view fields exist only after
 * onCreateView injects them, and refreshViews and the click handlers depend on that.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment;
import com.meltavex.teach.teacher.fragment.wallet.GroupCourseDetailFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

/**
 * 名称：我的班课详情界面。
 * 功能：1.课程名称
 * 2.班课名称
 * 3.总课时
 * 4.总价格
 * 5.开课时间
 * 6.上课周期
 * 7.上课地点
 * 8.班课简介
 * 9.人数上限
 * 10.开班人数
 * 11.报名截止时间
 * 12.报名情况
 * 13.班课状态
 */
public class MyGroupClassDetailFragment extends Fragment implements ITitleBar {

    /**
     * 标题栏。【BEGIN】
     */
    @InjectView(R.id.my_group_class_detail_tb)
    TitleBar mMyGroupClassDetailTb;

    /**
     * Tapping the back icon finishes the host activity instead of popping a back stack entry.
     */
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText("我的班课");
        return titleTv;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {

    }

    /**
     * Returns null so the title bar has no right-side view; onRightViewAttached is left empty to
     * match.
     */
    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {

    }
    /**
     * 标题栏。【END】
     */

    /**
     * View。【BEGIN】
     */
    @InjectView(R.id.course_name_tv)
    TextView mCourseNameTv;

    @InjectView(R.id.class_name_tv)
    TextView mClassNameTv;

    @InjectView(R.id.class_total_time_tv)
    TextView mClassTotalTimeTv;

    @InjectView(R.id.class_price_tv)
    TextView mClassPriceTv;

    @InjectView(R.id.class_open_time_tv)
    TextView mClassOpenTimeTv;

    @InjectView(R.id.class_period_time_tv)
    TextView mClassPeriodTimeTv;

    @InjectView(R.id.class_position_tv)
    TextView mClassPositionTv;

    @InjectView(R.id.class_introduction_tv)
    TextView mClassIntroductionTv;

    @InjectView(R.id.class_max_student_num_tv)
    TextView mClassMaxStudentNumTv;

    @InjectView(R.id.class_min_student_num_tv)
    TextView mClassMinStudentNumTv;

    @InjectView(R.id.class_enroll_end_time_tv)
    TextView mClassEnrollEndTimeTv;

    @InjectView(R.id.detail_content_ll)
    LinearLayout mDetailContentLl;

    @InjectView(R.id.class_enroll_state_tv)
    TextView mClassEnrollStateTv;

    @InjectView(R.id.arrow_iv)
    ImageView mArrowIv;

    @InjectView(R.id.class_state_tv)
    TextView mClassStateTv;

    @InjectView(R.id.browse_group_class_order_btn)
    Button mBrowseGroupClassOrderBtn;

    @InjectView(R.id.confirm_open_group_class_btn)
    Button mConfirmOpenGroupClassBtn;

    @InjectView(R.id.edit_group_class_btn)
    Button mEditGroupClassBtn;

    @InjectView(R.id.cancel_group_class_btn)
    Button mCancelGroupClassBtn;

    @InjectView(R.id.delete_group_class_btn)
    Button mDeleteGroupClassBtn;

    @InjectView(R.id.class_enroll_state_ll)
    LinearLayout mClassEnrollStateLl;

    @InjectView(R.id.look_more_info_tv)
    TextView mLookMoreInfoTv;

    /**
     * Opens the participant list only when at least one student has enrolled, the same test
     * refreshViews uses for the arrow and the row's clickable flag. It passes from_type 0 and the
     * group class id under purchase_id to GroupParticipateFragment inside a TerminalActivity.
     */
    @OnClick
    protected void clickClassEnrollStateLl() {
        if (groupClass != null && groupClass.getEnrollNum() > 0 && !ClickUtil.isFastClick()){
            Bundle bundle = new Bundle();
            bundle.putInt("from_type", 0);
            bundle.putLong("purchase_id", groupClass.getGroupClassId());
            TerminalActivity.startFragment(getActivity(), GroupParticipateFragment.class, bundle);
        }
    }

    /**
     * Asks for confirmation first, and only the dialog's right button sends the cancel request. On
     * success the local object is marked isCanceled, posted as a type-1 event and the activity is
     * closed. A failed or non-object response only re-enables the button and hides the loading
     * dialog, leaving the screen unchanged.
     */
    @OnClick
    protected void clickCancelGroupClassBtn() {
        if (groupClass != null && !ClickUtil.isFastClick()) {
            new TeachDialog.Builder(getActivity()).setMessage("确认取消班课？").setRightButton("确认", new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (!ClickUtil.isFastClick()) {
                        // Disabling the tapped button keeps a second request from starting while
                        // this one is pending; it is re-enabled as soon as any response arrives.
                        view.setClickable(false);
                        Methods.showDialog(getActivity(), loadingDialog);
                        ServiceProvider.cancelGroupClass(groupClass.getGroupClassId(), new INetResponse() {
                            @Override
                            public void onResponse(INetRequest req, JsonValue response) {
                                view.setClickable(true);
                                Methods.dismissDialog(getActivity(), loadingDialog);
                                if (response instanceof JsonObject) {
                                    JsonObject responseObj = (JsonObject) response;
                                    if (ServiceError.isSuccess(responseObj)) {
                                        groupClass.setStatus(GroupClassStatusEnum.isCanceled.getType());
                                        groupClass.setStatusDesc(GroupClassStatusEnum.isCanceled.getDescription());
                                        groupClass.toJson();
                                        // This fragment is registered on EventBus too, so the
                                        // type-1 event also reaches its own onEventMainThread,
                                        // which redraws from this same object.
                                        GroupClassEvent event = new GroupClassEvent();
                                        event.eventType = 1;
                                        event.groupClass = groupClass;
                                        EventBus.getDefault().post(event);
                                        // getActivity() is null if the fragment was detached while
                                        // the request was in flight, and finish is then skipped.
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }).setLeftButton("取消", new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).build().show();
        }
    }

    /**
     * Same confirm-then-request flow as cancel, but success leaves the object's status unchanged
     * and posts eventType 2, which onEventMainThread here ignores; the activity is then closed.
     */
    @OnClick
    protected void clickDeleteGroupClassBtn() {
        if (groupClass != null && !ClickUtil.isFastClick()) {
            new TeachDialog.Builder(getActivity()).setMessage("确认删除班课？").setRightButton("确认", new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (!ClickUtil.isFastClick()) {
                        view.setClickable(false);
                        Methods.showDialog(getActivity(), loadingDialog);
                        ServiceProvider.deleteGroupClass(groupClass.getGroupClassId(), new INetResponse() {
                            @Override
                            public void onResponse(INetRequest req, JsonValue response) {
                                view.setClickable(true);
                                Methods.dismissDialog(getActivity(), loadingDialog);
                                if (response instanceof JsonObject) {
                                    JsonObject responseObj = (JsonObject) response;
                                    if (ServiceError.isSuccess(responseObj)) {
                                        GroupClassEvent event = new GroupClassEvent();
                                        event.eventType = 2;
                                        event.groupClass = groupClass;
                                        EventBus.getDefault().post(event);
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }).setLeftButton("取消", new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).build().show();
        }
    }

    @OnClick
    protected void clickBrowseGroupClassOrderBtn() {
        // Opens GroupCourseDetailFragment with the group class id under the key purchaseId, which
        // differs from the purchase_id key used for the participant list.
        if (groupClass != null && !ClickUtil.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putLong("purchaseId", groupClass.getGroupClassId());
            TerminalActivity.startFragment(getActivity(), GroupCourseDetailFragment.class, bundle);
        }
    }

    @OnClick
    protected void clickEditGroupClassBtn() {
        if (groupClass != null && !ClickUtil.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("operate", 2); // 2-修改课程
            // The current object itself goes to SetGroupClassFragment as a Serializable; in this
            // fragment, changes reach groupClass only through a type-1 event or fetchGroupClass.
            bundle.putSerializable("group_class", groupClass);
            TerminalActivity.startFragment(getActivity(), SetGroupClassFragment.class, bundle);
        }
    }

    /**
     * Unlike cancel and delete, this sends the request at once, with no confirmation dialog and no
     * disabling of the button. On success the object is set to classing and posted as a type-1
     * event, then fetchGroupClass(true) reloads it without showing the loading dialog again; the
     * screen stays open.
     */
    @OnClick
    protected void clickConfirmOpenGroupClassBtn() {
        if (groupClass != null && !ClickUtil.isFastClick()) {
            Methods.showDialog(getActivity(), loadingDialog);
            ServiceProvider.confirmOpenGroupClass(groupClass.getGroupClassId(), new INetResponse() {
                @Override
                public void onResponse(INetRequest req, JsonValue response) {
                    Methods.dismissDialog(getActivity(), loadingDialog);
                    if (response instanceof JsonObject) {
                        JsonObject responseObj = (JsonObject) response;
                        if (ServiceError.isSuccess(responseObj)) {
                            groupClass.setStatus(GroupClassStatusEnum.classing.getType());
                            groupClass.setStatusDesc(GroupClassStatusEnum.classing.getDescription());
                            groupClass.toJson();
                            GroupClassEvent event = new GroupClassEvent();
                            event.eventType = 1;
                            event.groupClass = groupClass;
                            EventBus.getDefault().post(event);
                            fetchGroupClass(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * View。【END】
     */

    /**
     * Event。【BEGIN】
     */
    public void onEventMainThread(GroupClassEvent event) {
        // EventBus calls this on the main thread for each posted GroupClassEvent while the
        // fragment is registered, including those this fragment posts. Only type 1 is handled: the
        // event's object replaces groupClass, so later clicks and fetches use it, and the views
        // are redrawn. A null event.groupClass leaves the views as they were, because refreshViews
        // skips null.
        if (event != null) {
            switch (event.eventType) {
                case 1:
                    groupClass = event.groupClass;
                    refreshViews();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Event。【END】
     */

    Dialog loadingDialog;

    /**
     * Starts as an empty object, but readArguments overwrites it in onCreate, with null when the
     * arguments lack group_class; the click handlers, fetchGroupClass and refreshViews all check
     * for null before using it.
     */
    GroupClass groupClass = new GroupClass(); // 课程

    /**
     * silently only controls whether the loading dialog is shown; the dialog is dismissed on every
     * response either way. The result is applied only when the call succeeded, carries a data
     * object and the fragment is still active. It is filled into the existing object rather than
     * replacing it, so references held elsewhere, such as in posted events, see the new values.
     * refreshViews is posted to the main handler so the view updates run on the main thread.
     */
    final void fetchGroupClass(final boolean silently) {
        if (groupClass != null) {
            if (!silently) {
                Methods.showDialog(getActivity(), loadingDialog);
            }
            ServiceProvider.getGroupClassDetail(groupClass.getGroupClassId(), new INetResponse() {
                @Override
                public void onResponse(INetRequest req, JsonValue response) {
                    Methods.dismissDialog(getActivity(), loadingDialog);
                    if (response instanceof JsonObject) {
                        JsonObject responseObj = (JsonObject) response;
                        if (ServiceError.isSuccess(responseObj)) {
                            JsonObject dataObj = responseObj.getJsonObject("data");
                            if (dataObj != null) {
                                if (Methods.isFragmentActive(MyGroupClassDetailFragment.this)) {
                                    if (groupClass == null) {
                                        groupClass = new GroupClass();
                                    }
                                    groupClass.fillFromJson(dataObj);
                                    AppInfo.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshViews();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 展开、缩小详情。
     */
    private boolean detailExpanded = false;

    /**
     * Toggles only children from index 4 onward. With 11 rows, indices 4 to 10 (seven rows) are
     * shown or hidden; with four or fewer children the loop does nothing. The view fields must
     * already be injected, so this can run only after onCreateView.
     */
    private void setDetailContentVisible(boolean visible) {
        int childCount = mDetailContentLl.getChildCount();
        // 前四项始终显示
        for (int i = 4; i < childCount; i++) {
            mDetailContentLl.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Flips detailExpanded, applies it and switches the label between the collapse text and the
     * show-all text; a click that ClickUtil reports as fast is dropped, leaving both state and
     * label as they were.
     */
    @OnClick
    protected void clickLookMoreInfoTv() {
        if (!ClickUtil.isFastClick()) {
            detailExpanded = !detailExpanded;
            setDetailContentVisible(detailExpanded);
            mLookMoreInfoTv.setText(detailExpanded ? "收起" : "查看全部班课信息");
        }
    }

    /**
     * Writes each field of groupClass into its view, then decides from the status, enrollment
     * counts and times which of the five action buttons are visible. A missing period shows as
     * empty text instead of failing.
     */
    final void refreshViews() {
        if (groupClass != null) {
            mCourseNameTv.setText(groupClass.getCourseName());
            mClassNameTv.setText(groupClass.getCourseForthName());
            mClassTotalTimeTv.setText(String.valueOf(groupClass.getTotalTime()));
            mClassPriceTv.setText(String.valueOf(groupClass.getTotalMoney()));
            mClassOpenTimeTv.setText(DateFormat.formatDay(groupClass.getOpenTime()));
            if (groupClass.getPeriod() != null) {
                mClassPeriodTimeTv.setText(groupClass.getPeriod().getDisplayText());
            } else {
                mClassPeriodTimeTv.setText("");
            }
            mClassPositionTv.setText(groupClass.getLocation());
            mClassIntroductionTv.setText(groupClass.getClassDesc());
            mClassMaxStudentNumTv.setText(String.valueOf(groupClass.getMaximum()));
            mClassMinStudentNumTv.setText(String.valueOf(groupClass.getMinimum()));
            mClassEnrollEndTimeTv.setText(DateFormat.formatDay(groupClass.getDeadline()));
            // Builds text such as "3 / 20" for 3 enrolled out of a maximum of 20, then colors only
            // the enrolled number: the span runs from 0 to the digit count of getEnrollNum, which
            // is 1 for 3 and 2 for 12.
            SpannableStringBuilder ssb = new SpannableStringBuilder(groupClass.getEnrollNum() + " / " + groupClass.getMaximum());
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_orange)), 0, String.valueOf(groupClass.getEnrollNum()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mClassEnrollStateTv.setText(ssb);
            // The arrow and the clickable flag follow the same enrollNum > 0 test as
            // clickClassEnrollStateLl, so a class with no enrollment shows no arrow and its row
            // ignores taps.
            mArrowIv.setVisibility(groupClass.getEnrollNum() > 0 ? View.VISIBLE : View.GONE);
            mClassEnrollStateLl.setClickable(groupClass.getEnrollNum() > 0);
            mClassStateTv.setText(groupClass.getStatusDesc());
            GroupClassStatusEnum groupClassStatusEnum = GroupClassStatusEnum.fromType(groupClass.getStatus());
            // Sets the text color only: auditingFailed is red, classing is green and every other
            // status is grey.
            switch (groupClassStatusEnum) {
                case auditing:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
                case auditingFailed:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_red));
                    break;
                case waitOpenWithEnroll:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
                case waitOpenWithoutEnroll:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
                case classing:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_green));
                    break;
                case isCompleted:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
                case isCanceled:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
                default:
                    mClassStateTv.setTextColor(getResources().getColor(R.color.new_grey));
                    break;
            }
            // Set only in the waiting branch when opening is allowed, and used there to pick the
            // cancel button's style.
            boolean canReopen = false;
            switch (groupClassStatusEnum) {
                // A rejected class can only be edited or deleted.
                case auditingFailed:
                    // 审核失败
                    mBrowseGroupClassOrderBtn.setVisibility(View.GONE);
                    mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                    mEditGroupClassBtn.setVisibility(View.VISIBLE);
                    mCancelGroupClassBtn.setVisibility(View.GONE);
                    mDeleteGroupClassBtn.setVisibility(View.VISIBLE);
                    break;
                case waitOpenWithEnroll:
                case waitOpenWithoutEnroll:
                    // Waiting classes never show the order, edit or delete buttons.
                    mBrowseGroupClassOrderBtn.setVisibility(View.GONE);
                    // 判断能不能开班
                    if (groupClass.getEnrollNum() < groupClass.getMinimum() && groupClass.getEnrollNum() > 0) {
                        if (groupClass.getSysTime() > groupClass.getDeadline()) {
                            mConfirmOpenGroupClassBtn.setVisibility(View.VISIBLE);
                            canReopen = true;
                        } else {
                            mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                        }
                    } else {
                        mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                    }
                    mEditGroupClassBtn.setVisibility(View.GONE);
                    // 已有报名且未到截止时间或已达开班人数时不可取消
                    if (groupClass.getEnrollNum() > 0 && (groupClass.getSysTime() < groupClass.getDeadline() || groupClass.getEnrollNum() >= groupClass.getMinimum())) {
                        mCancelGroupClassBtn.setVisibility(View.GONE);
                    } else {
                        // Reached when nobody has enrolled, or when some have but the deadline
                        // passed without reaching the minimum. With 0 enrolled, cancel shows at
                        // any time in the grey-text stroke style. With 3 of a minimum of 5 after
                        // the deadline, it shows next to confirm-open in the black-text filled
                        // style.
                        mCancelGroupClassBtn.setVisibility(View.VISIBLE);
                        // 能开班才有灰色状态
                        if (canReopen) {
                            mCancelGroupClassBtn.setTextColor(getResources().getColor(R.color.new_black));
                            mCancelGroupClassBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_light_fill_selector));
                        } else {
                            mCancelGroupClassBtn.setTextColor(getResources().getColor(R.color.new_grey_text));
                            mCancelGroupClassBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_stroke_selector));
                        }
                    }
                    mDeleteGroupClassBtn.setVisibility(View.GONE);
                    break;
                // Running and finished classes only offer browsing their orders.
                case classing:
                    mBrowseGroupClassOrderBtn.setVisibility(View.VISIBLE);
                    mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                    mEditGroupClassBtn.setVisibility(View.GONE);
                    mCancelGroupClassBtn.setVisibility(View.GONE);
                    mDeleteGroupClassBtn.setVisibility(View.GONE);
                    break;
                case isCompleted:
                    mBrowseGroupClassOrderBtn.setVisibility(View.VISIBLE);
                    mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                    mEditGroupClassBtn.setVisibility(View.GONE);
                    mCancelGroupClassBtn.setVisibility(View.GONE);
                    mDeleteGroupClassBtn.setVisibility(View.GONE);
                    break;
                // auditing, isCanceled and any other status show no action buttons.
                default:
                    mBrowseGroupClassOrderBtn.setVisibility(View.GONE);
                    mConfirmOpenGroupClassBtn.setVisibility(View.GONE);
                    mEditGroupClassBtn.setVisibility(View.GONE);
                    mCancelGroupClassBtn.setVisibility(View.GONE);
                    mDeleteGroupClassBtn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 读取界面传值。
     */
    private void readArguments() {
        // If arguments exist but lack group_class, groupClass becomes null, and the screen then
        // stays empty and sends no request. Without any arguments, the initial empty object is
        // kept.
        Bundle args = getArguments();
        if (args != null) {
            groupClass = (GroupClass) args.getSerializable("group_class");
        }
    }

    /**
     * The arguments are read before registering on EventBus. The fragment unregisters in
     * onDestroy, so events keep arriving for its whole life, across view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        EventBus.getDefault().register(this);
    }

    /**
     * ButterKnife.inject must run before setTitleBarListener and before anything touches the view
     * fields. The loading dialog is created here once per view and shared by every request in this
     * fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_group_class_detail, container, false);
        ButterKnife.inject(this, view);
        mMyGroupClassDetailTb.setTitleBarListener(this);
        loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: the enrollment row starts non-clickable, the arguments' data is drawn at
     * once, the extra detail rows are collapsed, and only then is the full detail requested with
     * the loading dialog showing. If groupClass is null, refreshViews does nothing and the row
     * stays non-clickable.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassEnrollStateLl.setClickable(false);
        refreshViews();
        detailExpanded = false;
        setDetailContentVisible(detailExpanded);
        fetchGroupClass(false);
    }
}
