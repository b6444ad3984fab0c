/*
 * Binds appointment records into a two-layout list of a teacher's bookings and turns each row's
 * action button into a server request that changes the booking's state. getView picks a layout
 * from the item's type field (0 for a one-to-one booking, 1 for a class booking), keeps a holder
 * in the row's tag and calls the matching bindViewHolder. The one-to-one binding then calls
 * updateOrderButton, which maps the item's status to a button label and a confirm dialog.
 * Confirming calls sendOperation, which shows the adapter's shared loading dialog and sends the
 * request chosen by the item's version. On a success reply, postResultEvent posts an
 * AppointmentEvent on the default EventBus, and callers change the list through addAppointment,
 * removeAppointment and replaceAppointments.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * “我的约课” UI显示Adapter
 */
public class MyAppointmentAdapter extends ArrayAdapter {
    /**
     * Context used for inflation, strings, colors, confirm dialogs and starting detail screens; it
     * is held for the adapter's whole lifetime.
     */
    Context mContext;

    /**
     * Date half of each row's time text; together with timeFormat it builds "yyyy.MM.dd  HH:mm",
     * with two spaces between, in the device's default time zone and locale. Both formatters are
     * shared by every bind instead of being created per row.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private LayoutInflater inflater;
    /**
     * Loading dialog shared by every request this adapter sends: shown before a request, dismissed
     * in its response callback. Confirm dialogs built inside click handlers use local variables of
     * the same name, which is why the class-row code reaches this one as
     * MyAppointmentAdapter.this.dialog.
     */
    Dialog dialog;

    /**
     * getView inflates its own layout per item type, so the layout passed to super is not what the
     * rows are built from. The loading dialog is created once here and reused for every request.
     */
    public MyAppointmentAdapter(Context context) {
        super(context, R.layout.fragment_courses_item);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        dialog = Methods.createLoadingDialog(mContext, "数据提交中...");
    }

    /**
     * Fills a class-booking row. It offers a single action, confirming that the class has ended,
     * shown only when the item's button field is positive. Listeners are set again on every bind,
     * so a recycled row drops the handlers of the item it showed before.
     */
    private void bindViewHolder(GroupViewHolder holder, int position) {
        final AppointmentModel am = (AppointmentModel) getItem(position);
        // beginTime is read as epoch milliseconds, which is what the Date constructor expects.
        Date beginDate = new Date(am.beginTime);
        String dateText = dateFormat.format(beginDate) + "  " + timeFormat.format(beginDate);
        holder.time.setText(dateText);
        // Class rows always show the same fixed drawable here and load no image from a URL, unlike
        // one-to-one rows.
        holder.studentHead.setImageResource(2130837857);

        // Joins the two names with a hyphen: courseName "A" and thirdCourseName "B" give "A-B".
        holder.courseName.setText(am.courseName + "-" + am.thirdCourseName);
        holder.coursePageStatus.setText(am.appointmentStatusDesc);
        holder.courseDuring.setText(mContext.getString(R.string.appointment_during, am.during));
        // 班级约课参与人数
        ForegroundColorSpan _span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_main_color));
        // The participant count is formatted into a string resource, then colored with the app's
        // main color.
        SpannableStringBuilder style = new SpannableStringBuilder(mContext.getString(
                R.string.appointment_participate, am.enrollNum));
        // The span ends one short of the length, so it colors all but the last character: for a
        // 5-character text it covers indices 0 to 3 and leaves the final character in the default
        // color.
        style.setSpan(_span, 0, style.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.appointmentParticipate.setText(style);
        holder.teachAddress.setText(am.address);
        holder.teachMode.setText(am.teachModeDesc);
        // 确认上课结束按钮
        holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                multi.setMessage("是否确认上课结束？");
                // This local TeachDialog hides the adapter's dialog field inside the handlers
                // below.
                final TeachDialog dialog = multi.build();
                dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The confirm dialog is closed before the loading dialog opens, so
                                // the two never show together.
                                dialog.dismiss();
                                // 确认上课结束
                                Methods.showDialog(mContext, MyAppointmentAdapter.this.dialog);
                                // Class bookings always go through changeGroupClassStatus with a
                                // fixed status code, whatever the item's version. Unlike
                                // sendOperation, no toast is shown on success.
                                ServiceProvider.changeGroupClassStatus(am.appointId, "002",
                                        new INetResponse() {

                                            @Override
                                            public void onResponse(INetRequest req, JsonValue response) {
                                                // The loading dialog is closed for every reply. Only
                                                // a JsonObject that ServiceError.isSuccess accepts
                                                // leads to the event, so a failed request just
                                                // closes the dialog and leaves the row as it was.
                                                Methods.dismissDialog(mContext, MyAppointmentAdapter.this.dialog);
                                                if (response instanceof JsonObject
                                                        && ServiceError.isSuccess((JsonObject) response)) {
                                                    AppointmentEvent event = new AppointmentEvent();
                                                    event.appointmentId = am.appointId;
                                                    // listPosition 2 is the value postResultEvent uses
                                                    // for an in-place update. This path never asks
                                                    // AppointmentUtil whether to remove the row or
                                                    // delete the stored record.
                                                    event.listPosition = 2;
                                                    EventBus.getDefault().post(event);
                                                }
                                            }
                                        });

                            }
                        });
                dialog.setLeftButton(mContext.getResources().getString(2131427520),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //什么都不做
                            }
                        });
                dialog.show();
            }
        });
        // Visibility comes from the item's button field: 1 or more shows the button, 0 or a
        // negative value hides it. The listener above is attached either way.
        if (am.button > 0) {
            holder.orderAppointment.setVisibility(View.VISIBLE);
        } else {
            holder.orderAppointment.setVisibility(View.GONE);
        }
        // 查看班级详情页
        holder.itemContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen receives only the booking id, under the key "appointId", the
                // same key the one-to-one row uses.
                Bundle args = new Bundle();
                args.putLong("appointId", am.appointId);
                TerminalActivity.startFragment(mContext, GroupAppointDetailFragment.class, args);
            }
        });
    }

    /**
     * Fills a one-to-one booking row. The action button is left entirely to updateOrderButton,
     * which reads the item at the same position again.
     */
    private void bindViewHolder(ViewHolder holder, int position) {
        final AppointmentModel am = (AppointmentModel) getItem(position);
        Date beginDate = new Date(am.beginTime);
        String dateText = dateFormat.format(beginDate) + "  " + timeFormat.format(beginDate);
        holder.time.setText(dateText);
        holder.teacherStyle.setText(am.teachModeDesc);
        holder.courseDuring.setText(mContext.getString(R.string.appointment_during, am.during));
        // The same drawable is given for both the loading and the failure state of the student's
        // head image.
        LoadOptions options = new LoadOptions();
        options.loadingResId = 2130837811;
        options.failResId = 2130837811;
        holder.mStudentHead.loadImage(am.studentHeadUrl, options, null);
        holder.mStudentHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick reports as fast are ignored, so quick repeated
                // taps don't open the student page more than once.
                if (!ClickUtil.isFastClick()) {
                    TeacherStudentFragment.open(mContext, am.appointStudentId);
                }
            }
        });
        holder.appointmentCourse.setText(am.thirdCourseName);
        holder.mStudentName.setText(am.appointStudentName);
        holder.coursePageStatus.setText(am.appointmentStatusDesc);
        // 查看约课详情
        holder.itemContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putLong("appointId", am.appointId);
                // The detail screen is chosen by version: 0 opens AppointmentDetailFragment, 4
                // opens AppointmentDetailV4Fragment, and any other version makes the tap do
                // nothing.
                if (am.version == 0) {
                    TerminalActivity.startFragment(mContext, AppointmentDetailFragment.class, args);
                } else if (am.version == 4) {
                    TerminalActivity.startFragment(mContext, AppointmentDetailV4Fragment.class, args);
                }
            }
        });

        updateOrderButton(holder, position);
    }

    // 提交数据到服务器
    void sendOperation(final String operation, final int position, final AppointmentModel am) {
        Methods.showDialog(mContext, dialog);
        // Versions 0 and 4 go to different service calls with the same operation code. For any
        // other version no request is made, and the loading dialog shown just above is closed
        // again at once.
        if (am.version == 0) {// 老版本
            ServiceProvider.changeAppointmentStatus(am.appointId, operation, new INetResponse() {

                @Override
                public void onResponse(INetRequest req, JsonValue response) {
                    Methods.dismissDialog(mContext, dialog);
                    // A success reply shows a toast and posts the result event. On any other reply
                    // the dialog closes with no toast and no event.
                    if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                        AppMethods.showToast("操作成功");
                        postResultEvent(operation, position, am);
                    }
                }
            });
        } else if (am.version == 4) {// v4版本
            ServiceProvider.changeAppointmentStatusV4(am.appointId, operation, new INetResponse() {

                @Override
                public void onResponse(INetRequest req, JsonValue response) {
                    Methods.dismissDialog(mContext, dialog);
                    if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                        AppMethods.showToast("操作成功");
                        postResultEvent(operation, position, am);
                    }
                }
            });
        } else {
            Methods.dismissDialog(mContext, dialog);
        }
    }

    //按约课状态显示/隐藏操作按钮
    private void updateOrderButton(ViewHolder holder, int position) {
        final AppointmentModel am = (AppointmentModel) getItem(position);
        // Statuses above 14 hide the button and return before the enum lookup.
        if (am.status > 14) {
            holder.orderAppointment.setVisibility(View.GONE);
            return;
        }
        // This writes back into the shared model object, so a status of 0 or below stays 2 for
        // later binds and for any other reader of the same item. Status 2 selects values()[1].
        if (am.status <= 0)
            am.status = 2; // 状态未知时按状态2处理
        // The status is one-based and the array zero-based: status 1 selects values()[0], and
        // status 14 selects values()[13].
        final AppointmentStatus appStatus = AppointmentStatus.values()[am.status - 1];
        switch (appStatus) {
            // Accepting is the only action here sent without a confirm dialog. It passes
            // WAIT_FOR_CLASS's ordinal as the expected next status.
            case WAIT_ACCEPT:// 等待确认授课
                holder.orderAppointment.setVisibility(View.VISIBLE);
                // 确认 授课
                holder.orderAppointment.setText(2131427436);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sendOperation(ChangeAppointmentOperation.TEACHER_AGREE_APPOINTMENT.getCode(),
                                AppointmentStatus.WAIT_FOR_CLASS.ordinal(), am);
                    }
                });
                break;
            // The teacher withdraws a booking that still waits for the student. The request passes
            // -1 instead of a status ordinal, and postResultEvent hands that value to
            // AppointmentUtil.
            case WAIT_STUDENT_ACCEPT:// 等待学生确认
                holder.orderAppointment.setVisibility(View.VISIBLE);
                holder.orderAppointment.setText(2131427520);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_list_cancel_appointment_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 取消预约请求
                                        sendOperation(ChangeAppointmentOperation.TEACHER_APPLY_CANCEL.getCode(),
                                                -1, am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            // The action depends on version. Version 0 offers applying to end the class, expecting
            // CLASS_OVER_WAIT_PAY. Version 4 offers the same cancel request as
            // WAIT_STUDENT_ACCEPT, with -1. Any other version hides the button.
            case WAIT_FOR_CLASS:// 等待授课
                holder.orderAppointment.setVisibility(View.VISIBLE);
                if (am.version == 0) {// 老版本
                    holder.orderAppointment.setText(2131427599);
                    holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                            multi.setMessageResId(2131427571);
                            final TeachDialog dialog = multi.build();
                            dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // 申请上课结束
                                            sendOperation(ChangeAppointmentOperation.TEACHER_APPLY_FINISH_CLASS.getCode(),
                                                    AppointmentStatus.CLASS_OVER_WAIT_PAY.ordinal(), am);
                                        }
                                    });
                            dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //什么都不做
                                        }
                                    });
                            dialog.show();
                        }
                    });
                } else if (am.version == 4) {// v4版本
                    holder.orderAppointment.setText(2131427520);
                    holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                            multi.setMessageResId(R.string.appointment_list_cancel_appointment_message);
                            final TeachDialog dialog = multi.build();
                            dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // 取消预约
                                            sendOperation(ChangeAppointmentOperation.TEACHER_APPLY_CANCEL.getCode(),
                                                    -1, am);
                                        }
                                    });
                            dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //什么都不做
                                        }
                                    });
                            dialog.show();
                        }
                    });
                } else {
                    holder.orderAppointment.setVisibility(View.GONE);
                }
                break;
            case REFUSED:// 约课拒绝  --隐藏按钮
                holder.orderAppointment.setVisibility(View.GONE);
                break;
            case CANCEL://取消预约 --隐藏按钮
                holder.orderAppointment.setVisibility(View.GONE);
                break;
            // Offline payment confirmation sends TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE and expects
            // FINISH. PAY_ONLINE_NOT_FINISH below sends the same operation with the same dialog
            // text.
            case CLASS_OVER_WAIT_PAY: // 课程结束，等待支付
                holder.orderAppointment.setVisibility(View.VISIBLE);
                // 确认 收款
                holder.orderAppointment.setText(R.string.appointment_detail_btn_confirm_money);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_ok_pay_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 确定收款
                                        sendOperation(ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE.getCode(),
                                                AppointmentStatus.FINISH.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            // Both finished states fall through to the same branch and hide the button.
            case FINISH:// 完成状态    隐藏按钮
            case FINISH_V4:// v4完成状态   隐藏按钮
                holder.orderAppointment.setVisibility(View.GONE);
                break;
            // A student's cancel request, plain here or in the conflict case below, is answered
            // with TEACHER_AGREE_CANCEL, expecting CANCEL.
            case STUDENT_APPLY_CANCEL:// 学生请求取消预约
                holder.orderAppointment.setVisibility(View.VISIBLE);
                holder.orderAppointment.setText(2131427436);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(2131427569);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 同意取消
                                        sendOperation(ChangeAppointmentOperation.TEACHER_AGREE_CANCEL.getCode(),
                                                AppointmentStatus.CANCEL.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            // The teacher's own pending cancel, plain here or in the conflict case below, is
            // withdrawn with TEACHER_UNDO_APPLY_CANCEL, expecting WAIT_FOR_CLASS again.
            case TEACHER_APPLY_CANCEL:// 老师请求取消预约
                holder.orderAppointment.setVisibility(View.VISIBLE);
                holder.orderAppointment.setText(R.string.appointment_cancel_cancel);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_cancel_cancel_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 取消取消
                                        sendOperation(ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL.getCode(),
                                                AppointmentStatus.WAIT_FOR_CLASS.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;

            case CONFLICT_TEACHER_APPLY_CANCEL:// 老师请求取消预约--冲突
                holder.orderAppointment.setVisibility(View.VISIBLE);
                holder.orderAppointment.setText(R.string.appointment_cancel_cancel);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_cancel_cancel_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 取消取消
                                        sendOperation(ChangeAppointmentOperation.TEACHER_UNDO_APPLY_CANCEL.getCode(),
                                                AppointmentStatus.WAIT_FOR_CLASS.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            case CONFLICT_STUDENT_APPLY_CANCEL:// 学生请求取消预约--冲突
                holder.orderAppointment.setVisibility(View.VISIBLE);
                holder.orderAppointment.setText(2131427436);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(2131427569);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 同意取消
                                        sendOperation(ChangeAppointmentOperation.TEACHER_AGREE_CANCEL.getCode(),
                                                AppointmentStatus.CANCEL.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            case PAY_ONLINE_NOT_FINISH:// 未完成的在线支付
                holder.orderAppointment.setVisibility(View.VISIBLE);
                // 确认 收款
                holder.orderAppointment.setText(R.string.appointment_detail_btn_confirm_money);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_ok_pay_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 确定收款
                                        sendOperation(ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE.getCode(),
                                                AppointmentStatus.FINISH.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            // Unlike the two offline cases, this sends TEACHER_CONFIRM_RECEIVE_MONEY_ONLINE with
            // its own dialog text, still expecting FINISH.
            case WAIT_CONFIRM_PAY_SUCCESS://等待确认支付成功
                holder.orderAppointment.setVisibility(View.VISIBLE);
                // 确认 收款
                holder.orderAppointment.setText(R.string.appointment_detail_btn_confirm_money);
                holder.orderAppointment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TeachDialog.Builder multi = new TeachDialog.Builder(mContext);
                        multi.setMessageResId(R.string.appointment_ok_pay_online_message);
                        final TeachDialog dialog = multi.build();
                        dialog.setRightButton(mContext.getResources().getString(R.string.common_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // 在线支付成功
                                        sendOperation(ChangeAppointmentOperation.TEACHER_CONFIRM_RECEIVE_MONEY_ONLINE.getCode(),
                                                AppointmentStatus.FINISH.ordinal(), am);
                                    }
                                });
                        dialog.setLeftButton(mContext.getResources().getString(2131427520),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //什么都不做
                                    }
                                });
                        dialog.show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Decides from the operation and the expected-status value whether the booking leaves this
     * list. When AppointmentUtil.isRefusedByTeacher returns true, the stored record is deleted by
     * id and the event carries listPosition 1. Otherwise listPosition 2 marks an in-place status
     * update. Subscribers to AppointmentEvent on the default EventBus act on the event.
     */
    void postResultEvent(String operation, int position, AppointmentModel am) {
        AppointmentEvent ae = new AppointmentEvent();
        ae.appointmentId = am.appointId;
        boolean needRemove = AppointmentUtil.isRefusedByTeacher(operation, position);
        if (needRemove) {
            ae.listPosition = 1;
            AppointmentUtil.deleteAppointmentById(am.appointId);

        } else {
            // 更新列表状态
            ae.listPosition = 2;
        }

        EventBus.getDefault().post(ae);
    }

    /**
     * 添加约课到列表
     */
    public void addAppointment(AppointmentModel am) {
        // ArrayAdapter.add appends, then sort reorders by
        // AppointmentUtil.appointmentTimeComparator, so a new item lands in time order whatever
        // order items arrive in. With notifyOnChange left at its default, both calls refresh the
        // list.
        add(am);
        sort(AppointmentUtil.appointmentTimeComparator);
    }

    /**
     * 从列表删除
     */
    public void removeAppointment(AppointmentModel am) {
        // 按约课ID移除
        for (int i = 0; i < getCount(); i++) {
            // Items are matched by appointId rather than by object identity, so a different
            // instance with the same id removes the listed one. Only the first match is removed,
            // and the method returns at once. If no id matches, nothing changes.
            AppointmentModel _am = (AppointmentModel) getItem(i);
            if (_am.appointId == am.appointId) {
                remove(_am);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 替换列表中的老数据
     */
    public void replaceAppointments(ArrayList pendingAppointments) {
        // The given order is kept; unlike addAppointment, no sort is applied. A null list is not
        // checked before addAll.
        clear();
        addAll(pendingAppointments);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items are inserted,
        // removed or sorted ahead of it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, so every item's type must be 0 or 1, the range ListView accepts from
        // getItemViewType when this returns 2.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final AppointmentModel am = (AppointmentModel) getItem(position);
        // The item's own type field picks the layout: 0 gives the one-to-one row, 1 the class row.
        return am.type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        int type = getItemViewType(position);
        // ListView only hands back a convertView built for the same view type, so the tag is the
        // holder class that matches type.
        if (view != null) {
            if (type == 0) {
                ViewHolder holder = (ViewHolder) view.getTag();
                bindViewHolder(holder, position);
            } else if (type == 1) {
                GroupViewHolder groupHolder = (GroupViewHolder) view.getTag();
                bindViewHolder(groupHolder, position);
            }
        } else {
            if (type == 0) {
                // Inflating with the parent but without attaching lets the row get the parent's
                // layout params while ListView adds the view itself.
                view = inflater.inflate(R.layout.fragment_courses_item, parent, false);
                ViewHolder holder = new ViewHolder(this, view);
                // Storing the holder in the tag lets a recycled row skip view lookups on later
                // binds.
                view.setTag(holder);
                bindViewHolder(holder, position);
            } else if (type == 1) {
                view = inflater.inflate(R.layout.fragment_courses_item_group, parent, false);
                GroupViewHolder groupHolder = new GroupViewHolder(this, view);
                view.setTag(groupHolder);
                bindViewHolder(groupHolder, position);
            }
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.student_headimg)
        RoundedImageView mStudentHead;
        @InjectView(R.id.student_name)
        TextView mStudentName;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.during)
        TextView courseDuring;
        @InjectView(R.id.appointment_course)
        TextView appointmentCourse;
        @InjectView(R.id.teach_style)
        TextView teacherStyle;
        @InjectView(R.id.tv_course_page_status)
        TextView coursePageStatus;
        @InjectView(R.id.order_appointment)
        Button orderAppointment;
        // 约课详情显示
        @InjectView(R.id.item_content_layout)
        LinearLayout itemContentLayout;

        final MyAppointmentAdapter adapter;

        ViewHolder(MyAppointmentAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for a class row. Its layout reuses the ids student_headimg, time, during,
     * tv_course_page_status, order_appointment and item_content_layout from the one-to-one layout,
     * and adds course name, participant count, address and teaching mode.
     */
    static class GroupViewHolder {
        @InjectView(R.id.student_headimg)
        RoundedImageView studentHead;
        @InjectView(R.id.tv_course_name)
        TextView courseName;
        @InjectView(R.id.tv_course_page_status)
        TextView coursePageStatus;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.during)
        TextView courseDuring;
        @InjectView(R.id.appointment_participate)
        TextView appointmentParticipate;
        @InjectView(R.id.teach_address)
        TextView teachAddress;
        @InjectView(R.id.teach_mode)
        TextView teachMode;
        @InjectView(R.id.order_appointment)
        Button orderAppointment;
        // 班级约课详情页显示
        @InjectView(R.id.item_content_layout)
        LinearLayout itemContentLayout;

        final MyAppointmentAdapter adapter;

        /**
         * Fields are filled from the inflated class-row view, so that view must contain every id
         * listed above.
         */
        GroupViewHolder(MyAppointmentAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }

}
