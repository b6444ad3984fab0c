package com.meltavex.teach.teacher.fragment.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.message.MessagesNotificationManager;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;

import de.greenrobot.event.EventBus;

/**
 * Teacher-side detail of one version-4 appointment (booked from a course package). Same screen as
 * AppointmentDetailFragment, but it loads through /getTAppointmentV4 and changes status through
 * /changeTAppointmentV4. As in the list rows, a v4 lesson waiting for class can only be cancelled
 * (there is no "apply class over"), and FINISH_V4 has no action.
 * Arguments: "appointId" (long).
 */
public class AppointmentDetailV4Fragment extends SmartFragment implements ITitleBar {

    TitleBar mCourseDetailTb;
    RoundedImageView mTeacherHead;
    TextView mTeacherName;
    TextView mCourseSubject;
    TextView mAppointTime;
    TextView mAppointHour;
    LinearLayout mShowMoreLayout;
    TextView mCourseStyle;
    TextView mStudyAddress;
    TextView mRemark;
    LinearLayout mMoreDetailLayout;
    TextView mPayMoneyText;
    FrameLayout mPayMoney;
    TextView mCourseStatus;
    TextView mShowPayMoneyText;
    TextView mUpButton;
    TextView mDownButton;
    PullToRefreshScrollView mScollList;

    AppointmentModel appointModel = new AppointmentModel();
    Dialog dialog;
    String appointTime;
    String statusDesc;
    double appointmentCost;
    String payDesc;
    String studyAddress;
    String remark;

    /**
     * Shows one action on a button. A messageId of 0 sends the operation at once; any other id
     * asks for confirmation with that message first.
     */
    private void showAction(TextView button, int textId, final int messageId,
                            final ChangeAppointmentOperation operation, final int statusIndex) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageId == 0) {
                    sendAppointmentOperation(operation.getCode(), statusIndex);
                } else {
                    showConfirmDialog(messageId, operation.getCode(), statusIndex);
                }
            }
        });
    }

    /**
     * Rebuilds the action area for an enum ordinal (server status - 1). Posted to the main
     * handler, so it can be called from a network callback.
     */
    final void updateStatus(final int statusIndex) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mUpButton.setVisibility(View.GONE);
                mDownButton.setVisibility(View.GONE);
                mShowPayMoneyText.setVisibility(View.GONE);
                if (statusIndex < 0 || statusIndex >= AppointmentStatus.values().length) {
                    return;
                }
                int waitColor = getResources().getColor(R.color.reservation_list_input_flag3_color);
                int doneColor = getResources().getColor(R.color.reservation_list_pay_flag_color);
                switch (AppointmentStatus.values()[statusIndex]) {
                    case WAIT_ACCEPT:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mDownButton, R.string.teacher_reject_appointment, R.string.teacher_reject_appointment_content,
                                ChangeAppointmentOperation.TEACHER_REFUSE_APPOINTMENT, AppointmentStatus.CANCEL.ordinal());
                        showAction(mUpButton, R.string.teacher_agree_appointment, 0,
                                ChangeAppointmentOperation.TEACHER_AGREE_APPOINTMENT, AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                        break;
                    case WAIT_STUDENT_ACCEPT:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mDownButton, R.string.teacher_undo_cancel_appointment, R.string.teacher_cancel_apply_cancel_appointment_content,
                                ChangeAppointmentOperation.TEACHER_APPLY_CANCEL, -1);
                        break;
                    case WAIT_FOR_CLASS:
                        mCourseStatus.setTextColor(doneColor);
                        showAction(mDownButton, R.string.teacher_undo_cancel_appointment, R.string.teacher_cancel_apply_cancel_appointment_content,
                                ChangeAppointmentOperation.TEACHER_APPLY_CANCEL, -1);
                        break;
                    case REFUSED:
                    case CANCEL:
                    case FINISH_V4:
                        mCourseStatus.setTextColor(doneColor);
                        break;
                    case CLASS_OVER_WAIT_PAY:
                    case PAY_ONLINE_NOT_FINISH:
                        mCourseStatus.setTextColor(waitColor);
                        mShowPayMoneyText.setVisibility(View.VISIBLE);
                        showAction(mUpButton, R.string.teacher_confirm_money_offline, R.string.teacher_confirm_money_content,
                                ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE, AppointmentStatus.FINISH.ordinal());
                        break;
                    case WAIT_CONFIRM_PAY_SUCCESS:
                        mShowPayMoneyText.setVisibility(View.VISIBLE);
                        mCourseStatus.setText(R.string.teacher_wait_confirm_pay_status);
                        mCourseStatus.setTextColor(doneColor);
                        mPayMoney.setVisibility(View.VISIBLE);
                        mPayMoneyText.setText(payDesc);
                        showAction(mUpButton, R.string.teacher_confirm_money_offline, R.string.teacher_confirm_money_online_content,
                                ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_ONLINE, AppointmentStatus.FINISH.ordinal());
                        break;
                    case FINISH:
                        mCourseStatus.setTextColor(doneColor);
                        mPayMoney.setVisibility(View.VISIBLE);
                        mPayMoneyText.setText(payDesc);
                        break;
                    case STUDENT_APPLY_CANCEL:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mDownButton, R.string.teacher_reject_request_appointment, R.string.teacher_reject_apply_cancel_appointment_content2,
                                ChangeAppointmentOperation.TEACHER_NOT_AGREE_CANCEL, AppointmentStatus.CONFLICT_STUDENT_APPLY_CANCEL.ordinal());
                        showAction(mUpButton, R.string.teacher_agree_cancel_appointment, R.string.teacher_agree_apply_cancel_appointment_content,
                                ChangeAppointmentOperation.TEACHER_AGREE_CANCEL, AppointmentStatus.CANCEL.ordinal());
                        break;
                    case TEACHER_APPLY_CANCEL:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mDownButton, R.string.teacher_undo_cancel2_appointment, R.string.teacher_undo_apply_cancel2_appointment_content,
                                ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL, AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                        break;
                    case CONFLICT_TEACHER_APPLY_CANCEL:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mUpButton, R.string.teacher_undo_cancel2_appointment, R.string.teacher_undo_apply_cancel2_appointment_content,
                                ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL, AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                        break;
                    case CONFLICT_STUDENT_APPLY_CANCEL:
                        mCourseStatus.setTextColor(waitColor);
                        showAction(mUpButton, R.string.teacher_agree_cancel_appointment, R.string.teacher_agree_apply_cancel_appointment_content,
                                ChangeAppointmentOperation.TEACHER_AGREE_CANCEL, AppointmentStatus.CANCEL.ordinal());
                        break;
                }
            }
        });
    }

    final void showConfirmDialog(int messageId, final String operation, final int statusIndex) {
        TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
        builder.setMessageResId(messageId);
        final TeachDialog teachDialog = builder.build();
        teachDialog.setRightButton(getActivity().getResources().getString(R.string.common_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        teachDialog.dismiss();
                        sendAppointmentOperation(operation, statusIndex);
                    }
                });
        teachDialog.setLeftButton(getActivity().getResources().getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        teachDialog.show();
    }

    /**
     * On success the lists are told through an AppointmentEvent (1 with the id for a refusal,
     * which also drops the local copy; 2 otherwise) and the detail is reloaded.
     */
    final void sendAppointmentOperation(final String operation, final int statusIndex) {
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.changeAppointmentStatusV4(appointModel.appointId, operation, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                Methods.dismissDialog(getActivity(), dialog);
                if (jsonValue instanceof JsonObject && ServiceError.isSuccess((JsonObject) jsonValue)) {
                    AppointmentEvent event = new AppointmentEvent();
                    if (AppointmentUtil.isRefusedByTeacher(operation, statusIndex)) {
                        event.listPosition = 1;
                        event.appointmentId = appointModel.appointId;
                        AppointmentUtil.deleteAppointmentById(appointModel.appointId);
                    } else {
                        event.listPosition = 2;
                    }
                    EventBus.getDefault().post(event);
                    loadDetail();
                }
            }
        });
    }

    final void loadDetail() {
        ServiceProvider.getTeacherAppointmentV4(appointModel.appointId, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                Methods.dismissDialog(getActivity(), dialog);
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject data = jsonObject.getJsonObject("data");
                        if (data != null) {
                            appointModel.studentHeadUrl = data.getString("studentHeadUrl");
                            appointModel.appointStudentName = data.getString("studentName");
                            appointModel.appointStudentId = data.getNum("studentId");
                            appointModel.beginTime = data.getNum("beginTime");
                            appointTime = Methods.formatDateTime(appointModel.beginTime);
                            appointModel.during = (int) data.getNum("during");
                            appointModel.courseName = data.getString("courseName");
                            appointModel.thirdCourseName = data.getString("thirdCourseName");
                            statusDesc = data.getString("appointStatusDesc");
                            appointModel.modelId = (int) data.getNum("teachMode");
                            appointModel.teachModeDesc = data.getString("teachModeDesc");
                            studyAddress = data.getString("location");
                            remark = data.getString("additional");
                            appointModel.status = (int) data.getNum("status");
                            appointmentCost = data.getDouble("appointmentCost");
                            payDesc = data.getString("payDesc");
                        }
                        showDetail();
                    }
                    AppInfo.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScollList.refreshComplete();
                        }
                    });
                }
            }
        });
    }

    final void showDetail() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadOptions options = new LoadOptions();
                options.loadingResId = R.drawable.common_default_headpic;
                options.failResId = R.drawable.common_default_headpic;
                mTeacherHead.loadImage(appointModel.studentHeadUrl, options, null);
                mTeacherHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastClick()) {
                            TeacherStudentFragment.open(getActivity(), appointModel.appointStudentId);
                        }
                    }
                });
                mTeacherName.setText(appointModel.appointStudentName);
                mAppointTime.setText(appointTime);
                mAppointHour.setText(getString(R.string.teacher_reservation_list_appointment_hour, appointModel.during));
                mCourseSubject.setText(appointModel.courseName);
                mCourseStyle.setText(appointModel.teachModeDesc);
                mStudyAddress.setText(studyAddress);
                mRemark.setText(remark);
                mCourseStatus.setText(statusDesc);
                updateStatus(appointModel.status - 1);
                if (appointmentCost >= 0) {
                    mShowPayMoneyText.setText(getString(R.string.teacher_reservation_list_show_pay_money,
                            Methods.formatDecimal(appointmentCost)));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            appointModel.appointId = bundle.getLong("appointId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appointment_detail_v4, null);
        mCourseDetailTb = (TitleBar) rootView.findViewById(R.id.fragment_courses_detail_tb_bar);
        mTeacherHead = (RoundedImageView) rootView.findViewById(R.id.fragment_courses_detail_teacher_head);
        mTeacherName = (TextView) rootView.findViewById(R.id.fragment_courses_detail_teacher_name);
        mCourseSubject = (TextView) rootView.findViewById(R.id.fragment_courses_detail_subject);
        mAppointTime = (TextView) rootView.findViewById(R.id.activity_reservation_apply_suggestion_time);
        mAppointHour = (TextView) rootView.findViewById(R.id.apply_suggestion_appointment_hour);
        mShowMoreLayout = (LinearLayout) rootView.findViewById(R.id.fragment_courses_detail_more);
        mCourseStyle = (TextView) rootView.findViewById(R.id.fragment_courses_detail_teach_style);
        mStudyAddress = (TextView) rootView.findViewById(R.id.fragment_courses_detail_study_address);
        mRemark = (TextView) rootView.findViewById(R.id.fragment_courses_detail_remark);
        mMoreDetailLayout = (LinearLayout) rootView.findViewById(R.id.fragment_courses_detail_more_detail);
        mPayMoneyText = (TextView) rootView.findViewById(R.id.fragment_courses_detail_money);
        mPayMoney = (FrameLayout) rootView.findViewById(R.id.fragment_courses_detail_money_layout);
        mCourseStatus = (TextView) rootView.findViewById(R.id.fragment_courses_detail_course_status);
        mShowPayMoneyText = (TextView) rootView.findViewById(R.id.fragment_courses_detail_show_money);
        mUpButton = (TextView) rootView.findViewById(R.id.fragment_courses_detail_button_up);
        mDownButton = (TextView) rootView.findViewById(R.id.fragment_courses_detail_button_down);
        mScollList = (PullToRefreshScrollView) rootView.findViewById(R.id.fragment_courses_detail_scroll_list);

        mCourseDetailTb.setTitleBarListener(this);
        mShowMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowMoreLayout.setVisibility(View.GONE);
                mMoreDetailLayout.setVisibility(View.VISIBLE);
            }
        });
        mScollList.setOnRefreshListener(new PullToRefreshBase$OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                loadDetail();
            }
        });
        dialog = Methods.createLoadingDialog(getActivity(), "课程数据获取中...");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MessagesNotificationManager.getInstance().cancelPrivateChatNotification(appointModel.appointId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Methods.showDialog(getActivity(), dialog);
        loadDetail();
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView img = TitleBarUtils.createIconView(context);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
        return img;
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText(R.string.teacher_reservation_appointment_detail);
        return textView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        TextView textView = TitleBarUtils.createButton(context, getString(R.string.physics_study_assistant_contact_btn));
        textView.setTextColor(getResources().getColor(R.color.titlebar_blue_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = getActivity().getResources().getStringArray(R.array.physics_study_dialog_contact);
                new TeachDialog.Builder(getActivity()).setListItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }).setSingleButtonMode(false).build().show();
            }
        });
        return textView;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public boolean onBackPressed() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return true;
    }
}
