/*
 * Shows one appointment's details to the teacher, fetched by the id from the fragment arguments,
 * and offers the status actions allowed in its current state. onCreateView injects views and
 * creates the loading dialog, and onViewCreated shows it and calls loadDetail. The reply fills
 * appointModel and cached strings, which showDetail and then updateStatus render on the main
 * handler. Action buttons lead to sendAppointmentOperation, usually through showApplyCancelDialog;
 * it posts an AppointmentEvent and reloads. Pull-to-refresh reruns loadDetail, and layoutId and
 * the two request methods can be overridden.
 */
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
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
 * Implements ITitleBar so the title bar in mCourseDetailTb asks this fragment for its left, center
 * and right views.
 */
public class AppointmentDetailFragment extends SmartFragment implements ITitleBar {

    @InjectView(R.id.fragment_courses_detail_tb_bar)
    TitleBar mCourseDetailTb;

    @InjectView(R.id.fragment_courses_detail_teacher_head)
    RoundedImageView mTeacherHead;

    @InjectView(R.id.fragment_courses_detail_teacher_name)
    TextView mTeacherName;

    @InjectView(R.id.fragment_courses_detail_subject)
    TextView mCourseSubject;

    @InjectView(R.id.activity_reservation_apply_suggestion_time)
    TextView mAppointTime;

    @InjectView(R.id.apply_suggestion_appointment_hour)
    TextView mAppointHour;

    @InjectView(R.id.fragment_courses_detail_more)
    LinearLayout mShowMoreLayout;

    @InjectView(R.id.fragment_courses_detail_teach_style)
    TextView mCourseStyle;

    @InjectView(R.id.fragment_courses_detail_study_address)
    TextView mStudyAddress;

    @InjectView(R.id.fragment_courses_detail_remark)
    TextView mRemark;

    @InjectView(R.id.fragment_courses_detail_more_detail)
    LinearLayout mMoreDetailLayout;

    @InjectView(R.id.fragment_courses_detail_money)
    TextView mPayMoneyText;

    @InjectView(R.id.fragment_courses_detail_money_layout)
    FrameLayout mPayMoney;

    @InjectView(R.id.fragment_courses_detail_course_status)
    TextView mCourseStatus;

    @InjectView(R.id.fragment_courses_detail_show_money)
    TextView mShowPayMoneyText;

    @InjectView(R.id.fragment_courses_detail_button_up)
    TextView mUpButton;

    @InjectView(R.id.fragment_courses_detail_button_down)
    TextView mDownButton;

    @InjectView(R.id.fragment_courses_detail_scroll_list)
    PullToRefreshScrollView mScollList;

    /**
     * Holds the appointment id read from the arguments plus the fields loadDetail copies from the
     * server reply; that id drives every request and the notification cancel.
     */
    AppointmentModel appointModel = new AppointmentModel();
    /**
     * Loading dialog created in onCreateView. It is shown before the first load and before each
     * operation request, and dismissed when a detail or operation reply arrives.
     */
    Dialog dialog;
    /**
     * These display values are cached by loadDetail for showDetail, which reads them later on the
     * main handler; appointTime holds beginTime already formatted.
     */
    String appointTime;
    String appointHourText;
    String statusDesc;
    /**
     * Stays 0.0 until a reply sets it; showDetail writes the price text only when the cost is zero
     * or more.
     */
    double appointmentCost;
    String payDesc;
    String studyAddress;
    String remark;


    /**
     * Maps a zero-based status index to the status label color and to the actions shown. It runs
     * on the main handler so it can be called from a network callback. Each case sets its click
     * listeners afresh, so a visible button carries only the action of the latest status. For
     * example, showDetail turns server status 6 into index 5, which selects
     * AppointmentStatus.values()[5].
     */
    void updateStatus(final int statusIndex) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hide both buttons and the pay text first, so a status with fewer actions does
                // not keep buttons that an earlier status made visible.
                mUpButton.setVisibility(View.GONE);
                mDownButton.setVisibility(View.GONE);
                mShowPayMoneyText.setVisibility(View.GONE);
                // Indices below 0 or above 13 skip the switch entirely, leaving both buttons and
                // the pay text hidden with no message.
                if (statusIndex >= 0 && statusIndex <= 13) {
                    // The lookup is by ordinal, so the enum's declaration order must match the
                    // server's status numbering minus one.
                    AppointmentStatus status = AppointmentStatus.values()[statusIndex];
                    switch (status) {
                        /**
                         * 等待助教同意预约的界面
                         * */
                        case WAIT_ACCEPT:
                            // Rejecting goes through a confirmation dialog and passes CANCEL's
                            // ordinal as the expected result. Agreeing calls
                            // sendAppointmentOperation at once, with no dialog, expecting
                            // WAIT_FOR_CLASS.
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mDownButton.setText(R.string.teacher_reject_appointment);
                            mDownButton.setVisibility(View.VISIBLE);
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_reject_appointment_content, ChangeAppointmentOperation.TEACHER_REFUSE_APPOINTMENT.getCode(), AppointmentStatus.CANCEL.ordinal());
                                }
                            });
                            mUpButton.setText(R.string.teacher_agree_appointment);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendAppointmentOperation(ChangeAppointmentOperation.TEACHER_AGREE_APPOINTMENT.getCode(), AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                                }
                            });
                            break;
                        // Refused and cancelled appointments only recolor the label; no action is
                        // offered.
                        case REFUSED:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                            break;
                        /**
                         * 待学生确认的界面
                         * */
                        case WAIT_STUDENT_ACCEPT:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mDownButton.setText(R.string.teacher_undo_cancel_appointment);
                            mDownButton.setVisibility(View.VISIBLE);
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // -1 matches no AppointmentStatus ordinal;
                                    // sendAppointmentOperation only passes it, with the operation,
                                    // to AppointmentUtil.isRefusedByTeacher.
                                    showApplyCancelDialog(R.string.teacher_cancel_apply_cancel_appointment_content, ChangeAppointmentOperation.TEACHER_APPLY_CANCEL.getCode(),-1);
                                }
                            });
                            break;
                        case CANCEL:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                            break;
                        /**
                         * 待上课的界面
                         * */
                        case WAIT_FOR_CLASS:
                            // Both buttons go through confirmation. Down asks to cancel with no
                            // expected status, and up asks to end the class with
                            // CLASS_OVER_WAIT_PAY as the expected result.
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                            mDownButton.setText(R.string.teacher_undo_cancel_appointment);
                            mDownButton.setVisibility(View.VISIBLE);
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_cancel_apply_cancel_appointment_content, ChangeAppointmentOperation.TEACHER_APPLY_CANCEL.getCode(), -1);
                                }
                            });
                            mUpButton.setText(R.string.teacher_apply_class_over);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_apply_class_over_content, ChangeAppointmentOperation.TEACHER_APPLY_FINISH_CLASS.getCode(), AppointmentStatus.CLASS_OVER_WAIT_PAY.ordinal());
                                }
                            });
                            break;
                        /**
                         * 已下课待老师确认是否已收款的界面
                         * */
                        case CLASS_OVER_WAIT_PAY:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            // The amount-to-pay text is made visible only in the payment-pending
                            // cases; its text is set in showDetail when the cost is not negative.
                            mShowPayMoneyText.setVisibility(View.VISIBLE);
                            mUpButton.setText(R.string.teacher_confirm_money_offline);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_confirm_money_content, ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE.getCode(), AppointmentStatus.FINISH.ordinal());
                                }
                            });
                            break;
                        /**
                         * 已确认收款的界面
                         * */
                        case FINISH:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                            // Shows the paid block with the server's payDesc, which loadDetail
                            // stored before showDetail scheduled this update.
                            mPayMoney.setVisibility(View.VISIBLE);
                            mPayMoneyText.setText(payDesc);
                            break;
                        /**
                         * 当学生申请取消时助教的操作
                         * */
                        case STUDENT_APPLY_CANCEL:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mDownButton.setText(R.string.teacher_reject_request_appointment);
                            mDownButton.setVisibility(View.VISIBLE);
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Refusing the student's cancel request expects
                                    // CONFLICT_STUDENT_APPLY_CANCEL, whose case below then offers
                                    // only agreeing to cancel.
                                    showApplyCancelDialog(R.string.teacher_reject_apply_cancel_appointment_content2, ChangeAppointmentOperation.TEACHER_NOT_AGREE_CANCEL.getCode(), AppointmentStatus.CONFLICT_STUDENT_APPLY_CANCEL.ordinal());
                                }
                            });
                            mUpButton.setText(R.string.teacher_agree_cancel_appointment);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_agree_apply_cancel_appointment_content, ChangeAppointmentOperation.TEACHER_AGREE_CANCEL.getCode(), AppointmentStatus.CANCEL.ordinal());
                                }
                            });
                            break;
                        /**
                         * 当助教申请取消时助教要取消取消课程的操作
                         * */
                        case TEACHER_APPLY_CANCEL:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mDownButton.setText(R.string.teacher_undo_cancel2_appointment);
                            mDownButton.setVisibility(View.VISIBLE);
                            mDownButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_undo_apply_cancel2_appointment_content, ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL.getCode(), AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                                }
                            });
                            break;
                        /**
                         * 当冲突时的助教上课取消时的操作
                         * */
                        case CONFLICT_TEACHER_APPLY_CANCEL:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            // Unlike TEACHER_APPLY_CANCEL, the undo action sits on the up button
                            // here. Both cases send TEACHER_UNDO_APPLY_CANCEL and expect
                            // WAIT_FOR_CLASS.
                            mUpButton.setText(R.string.teacher_undo_cancel2_appointment);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_undo_apply_cancel2_appointment_content, ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL.getCode(), AppointmentStatus.WAIT_FOR_CLASS.ordinal());
                                }
                            });
                            break;
                        case CONFLICT_STUDENT_APPLY_CANCEL:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mUpButton.setText(R.string.teacher_agree_cancel_appointment);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_agree_apply_cancel_appointment_content, ChangeAppointmentOperation.TEACHER_AGREE_CANCEL.getCode(), AppointmentStatus.CANCEL.ordinal());
                                }
                            });
                            break;
                        // Offers the same action as CLASS_OVER_WAIT_PAY: confirming an offline
                        // receipt, with FINISH as the expected result.
                        case PAY_ONLINE_NOT_FINISH:
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_input_flag3_color));
                            mShowPayMoneyText.setVisibility(View.VISIBLE);
                            mUpButton.setText(R.string.teacher_confirm_money_offline);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_confirm_money_content, ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE.getCode(), AppointmentStatus.FINISH.ordinal());
                                }
                            });
                            break;
                        case WAIT_CONFIRM_PAY_SUCCESS:
                            mShowPayMoneyText.setVisibility(View.VISIBLE);
                            // This case replaces the server's status text with a fixed string. It
                            // is the only one that shows the paid block and a confirm button
                            // together, and its confirm uses the online receipt operation and
                            // message.
                            mCourseStatus.setText(R.string.teacher_wait_confirm_pay_status);
                            mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                            mPayMoney.setVisibility(View.VISIBLE);
                            mPayMoneyText.setText(payDesc);
                            mUpButton.setText(R.string.teacher_confirm_money_offline);
                            mUpButton.setVisibility(View.VISIBLE);
                            mUpButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showApplyCancelDialog(R.string.teacher_confirm_money_online_content, ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_ONLINE.getCode(), AppointmentStatus.FINISH.ordinal());
                                }
                            });
                            break;
                        // Reached only by an in-range constant that has no case above, because the
                        // range check already drops indices outside 0 to 13.
                        default:
                            AppMethods.showToast("出了点问题~ ");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation, then sends the operation to the server.
     */
    final void showApplyCancelDialog(int messageId, final String operation, final int statusIndex) {
        TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
        builder.setMessageResId(messageId);
        final TeachDialog teachDialog = builder.build();
        // The confirm button dismisses this dialog before sending, so during the request only the
        // loading dialog from sendAppointmentOperation is on screen.
        teachDialog.setRightButton(getActivity().getResources().getString(R.string.common_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        teachDialog.dismiss();
                        sendAppointmentOperation(operation, statusIndex);
                    }
                });
        // The cancel button has an empty listener, so nothing is sent from it.
        teachDialog.setLeftButton(getActivity().getResources().getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        teachDialog.show();
    }

    /**
     * Shows the loading dialog and sends the operation through requestStatusChange. statusIndex is
     * the ordinal of the status expected afterwards, or -1, and is read only together with the
     * operation by AppointmentUtil. A reply that is not a JsonObject, or not a success, just
     * closes the dialog and leaves the screen as it was.
     */
    final void sendAppointmentOperation(final String operation, final int statusIndex) {
        Methods.showDialog(getActivity(), dialog);
        requestStatusChange(operation, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // Dismissed before the checks so a failed request also clears it; on success,
                // loadDetail dismisses it again when its own reply comes.
                Methods.dismissDialog(getActivity(), dialog);
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        //update list
                        AppointmentEvent event = new AppointmentEvent();
                        // When AppointmentUtil judges the operation a teacher refusal, the event
                        // carries list position 1 and the appointment id, and the local record is
                        // deleted. Any other successful operation posts position 2 with no id.
                        if (AppointmentUtil.isRefusedByTeacher(operation, statusIndex)) {
                            event.listPosition = 1;
                            event.appointmentId = appointModel.appointId;
                            AppointmentUtil.deleteAppointmentById(appointModel.appointId);
                        } else {
                            event.listPosition = 2;
                        }
                        // Subscribers on the default EventBus receive the event, and the reload
                        // that follows makes this screen show the new server status.
                        EventBus.getDefault().post(event);
                        //update UI
                        loadDetail();
                    }
                }
            }
        });
    }

    /** The request behind sendAppointmentOperation; AppointmentDetailV4Fragment sends the v4 one. */
    void requestStatusChange(String operation, INetResponse response) {
        ServiceProvider.changeAppointmentStatus(appointModel.appointId, operation, response);
    }

    /** The request behind loadDetail; AppointmentDetailV4Fragment sends the v4 one. */
    void requestDetail(INetResponse response) {
        ServiceProvider.getTeacherAppointment(appointModel.appointId, response);
    }

    /**
     * Layout inflated by onCreateView. It must contain every id the injector looks up, since each
     * lookup is required.
     */
    int layoutId() {
        return R.layout.fragment_appointment_detail;
    }

    /**
     * getLong yields 0 when the key is absent, so without this argument every request uses id 0.
     */
    private void readArguments(Bundle bundle) {
        appointModel.appointId = bundle.getLong("appointId");
    }

    /**
     * Fetches the appointment through requestDetail and copies the reply into appointModel and the
     * cached strings before showDetail renders them. Every reply dismisses the loading dialog. Any
     * JsonObject reply stops the pull-to-refresh spinner, successful or not. A successful reply
     * with no data still calls showDetail, which then shows the values from the last load.
     */
    final void loadDetail() {
        requestDetail(new INetResponse() {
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
                            // Formatted here, in the callback, so showDetail only has to set the
                            // text.
                            appointTime = Methods.formatDateTime(appointModel.beginTime);
                            // during, teachMode and status arrive through getNum and are narrowed
                            // to int by casting.
                            appointModel.during = (int) data.getNum("during");
                            appointModel.courseName = data.getString("courseName");
                            appointModel.thirdCourseName = data.getString("thirdCourseName");
                            statusDesc = data.getString("appointStatusDesc");
                            appointModel.modelId = (int) data.getNum("teachMode");
                            appointModel.teachModeDesc = data.getString("teachModeDesc");
                            studyAddress = data.getString("location");
                            remark = data.getString("additional");
                            // The server numbers statuses one above the enum index; showDetail
                            // subtracts one before calling updateStatus.
                            appointModel.status = (int) data.getNum("status");
                            appointmentCost = data.getDouble("appointmentCost");
                            payDesc = data.getString("payDesc");
                        }
                        showDetail();
                    }
                    stopRefresh();
                }
            }
        });
    }

    /**
     * Posted to the main handler so the spinner is always touched from that thread, whichever
     * thread the reply arrived on.
     */
    final void stopRefresh() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mScollList.refreshComplete();
            }
        });
    }

    /**
     * Renders the cached detail values on the main handler. updateStatus posts its own runnable,
     * so the status actions are applied after this one finishes.
     */
    final void showDetail() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A reply can arrive after the fragment is detached, and getString and
                // getResources need an attached fragment, so the whole render is skipped then.
                if (!isAdded()) {
                    return;
                }
                LoadOptions options = new LoadOptions();
                options.loadingResId = R.drawable.common_default_headpic;
                options.failResId = R.drawable.common_default_headpic;
                // The default head picture is used both while loading and when loading fails.
                mTeacherHead.loadImage(appointModel.studentHeadUrl, options, null);
                mTeacherHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick filters rapid repeated taps so the student page is not
                        // opened twice.
                        if (!ClickUtil.isFastClick()) {
                            TeacherStudentFragment.open(getActivity(), appointModel.appointStudentId);
                        }
                    }
                });
                mTeacherName.setText(appointModel.appointStudentName);
                mAppointTime.setText(appointTime);
                // The duration fills the format argument of the hour string; during 2, for
                // example, puts 2 into that string.
                appointHourText = getString(R.string.teacher_reservation_list_appointment_hour, appointModel.during);
                mAppointHour.setText(appointHourText);
                mCourseSubject.setText(appointModel.courseName);
                mCourseStyle.setText(appointModel.teachModeDesc);
                mStudyAddress.setText(studyAddress);
                mRemark.setText(remark);
                mCourseStatus.setText(statusDesc);
                // Server status 1 becomes index 0 and status 14 becomes index 13; any other status
                // leaves all actions hidden.
                updateStatus(appointModel.status - 1);
                // A negative cost leaves the pay text as it was, while zero is shown as a
                // formatted amount.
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
        // Arguments are optional; without them readArguments is skipped and appointId keeps the
        // model's initial value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is placed into the container by the
        // framework.
        View rootView = inflater.inflate(layoutId(), null);
        // Must run before the lines below, which use injected views.
        ButterKnife.inject(this, rootView);
        mCourseDetailTb.setTitleBarListener(this);
        mScollList.setOnRefreshListener(new PullToRefreshBase$OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                loadDetail();
            }
        });
        // Created once per view; the initial load, every refresh dismissal and every operation use
        // this same instance.
        dialog = Methods.createLoadingDialog(getActivity(), "课程数据获取中...");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any private chat notification for this appointment each time the screen returns
        // to the foreground.
        MessagesNotificationManager.getInstance().cancelPrivateChatNotification(appointModel.appointId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load starts only once the view exists, since its reply renders into injected
        // views.
        Methods.showDialog(getActivity(), dialog);
        loadDetail();
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        // The left icon mirrors onBackPressed: it ends the host activity with RESULT_CANCELED.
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
        // The right button opens a list of contact options from a string array; only the first
        // item does anything.
        TextView textView = TitleBarUtils.createButton(context, getString(R.string.physics_study_assistant_contact_btn));
        textView.setTextColor(getResources().getColor(R.color.titlebar_blue_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                String[] items = getActivity().getResources().getStringArray(
                        R.array.physics_study_dialog_contact);
                builder.setListItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Opens the dialer with the number from the tel: URI prefilled;
                                // ACTION_DIAL does not place the call by itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                        .parse("tel:4000000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                            default:
                                break;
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

    /**
     * Also bound by the injector's debounced listener. It reveals the extra detail and hides the
     * row that was tapped, and nothing on this screen shows that row again.
     */
    @OnClick(R.id.fragment_courses_detail_more)
    void showMoreDetail() {
        mShowMoreLayout.setVisibility(View.GONE);
        mMoreDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true tells the caller the press was handled. The activity is finished with
     * RESULT_CANCELED whatever operations were sent before.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return true;
    }
}
