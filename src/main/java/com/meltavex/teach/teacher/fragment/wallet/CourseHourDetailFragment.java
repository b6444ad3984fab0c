/*
 * Shows one purchased course package. The list header holds the student, package, price, hours and
 * refund/renew buttons, the rows hold the package's appointments, and the footer holds the
 * student's comment. onViewCreated shows a loading dialog and starts requestCourseDetail and
 * requestComment. Each request clears its own done flag when sent and sets it on reply. The dialog
 * is dismissed, and the pull-to-refresh ended, only when both flags are true. Replies are parsed
 * into courseModel and commentJson, and the views are redrawn through the main handler. back
 * returns the package id and used hours to the calling activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.fragment.teacher.OrderCourseFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.StudentCommentItem;
import com.meltavex.teach.teacher.json.JsonArray;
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
import com.meltavex.teach.teacher.view.RateBarView;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The fragment is its own title-bar listener and pull-down listener. The adapter reads its
 * dateTimeFormat and starts the appointment detail from it, so those members stay package-visible.
 */
public class CourseHourDetailFragment extends SmartFragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;

    /**
     * The package being shown. It comes from the arguments or is built from purchaseId, and each
     * successful detail reply replaces it through parseCourseModel. Both requests and back read
     * coursePackageId from it, so it must be non-null by the time onViewCreated runs.
     */
    FavoriteCourseModel courseModel;
    CourseHourDetailFragment$CourseHourDetailAdapter adapter;

    /**
     * Shows the student's avatar from studentHeadUrl, and mTeacherName below shows studentName.
     */
    RoundedImageView teacherAvatarView;

    TextView mTeacherName;

    TextView mStatus;
    TextView mCourseName;
    TextView packageNameTv;
    TextView priceTv;
    TextView totalTimeTv;
    TextView costTv;
    TextView usedTimeTv;

    Button orderBtn;
    Button cancelBtn;

    View dividerView;

    LinearLayout buttonLayout;

    TextView showMoreTv;

    /**
     * The same instance is handed to parseCourseComment on every showComment, so it always
     * reflects the latest comment parsed.
     */
    StudentCommentItem studentComment = new StudentCommentItem();

    TextView mStudentNameTv;

    LinearLayout commentLayout;

    RateBarView mCommentStarLevelRbv;

    TextView mProfessionalStandardTv;
    TextView mTeachingSkillTv;
    TextView mTeachingAttitudeTv;
    TextView mStudentCommentTv;
    TextView mCourseScheduleTv;
    TextView mStudentCommentTimeTv;
    LinearLayout noCommentLayout;

    /**
     * The full parsed appointment list. The adapter may hold only its first ten until show-more is
     * tapped.
     */
    ArrayList appointments = new ArrayList();

    /**
     * The comment flag starts false, so on first load the course reply can never dismiss the
     * dialog before the comment reply arrives. requestCourseDetail clears the course flag when it
     * is called.
     */
    boolean isCommentRequestDone = false;
    boolean isCourseRequestDone = true;

    // 注意这个是绑定在activity中的
    Dialog dialog;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Used by the adapter to show each appointment's createTime to the minute.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    Context mContext;

    /**
     * Fetches the package by coursePackageId. It rebuilds courseModel and redraws only when the
     * reply succeeds with exactly one entry in data.packages. A failed reply, a missing data
     * object, or zero or several packages leave the current model and views unchanged. stopRefresh
     * is reached on every reply, including a reply that is not an object.
     */
    private void requestCourseDetail() {
        isCourseRequestDone = false;
        ServiceProvider.getPurchasePackageByPurchaseId(courseModel.coursePackageId, new INetResponse() {

            @Override
            public void onResponse(final INetRequest req, JsonValue response) {
                isCourseRequestDone = true;
                // Whichever of the two replies comes second closes the dialog; the first one
                // leaves it open.
                if (isCommentRequestDone) {
                    Methods.dismissDialog(mContext, dialog);
                }
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject responseJson = jsonObject.getJsonObject("data");
                        if (responseJson != null) {
                            JsonArray packages = responseJson.getJsonArray("packages");
                            if (packages != null && packages.size() == 1) {
                                JsonObject json = (JsonObject)packages.get(0);
                                // parseCourseModel may return a stored database row updated from
                                // the reply, so courseModel can become a different instance from
                                // the one read from the arguments.
                                courseModel = parseCourseModel(json);

                                showCourseDetail();
                            }
                        }
                    }
                }

                stopRefresh();
            }
        });
    }

    /**
     * Called from network callbacks, so all view work is posted to the main handler. It does
     * nothing while courseModel is null.
     */
    final void showCourseDetail() {

        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                if (courseModel != null) {
                    LoadOptions loadOptions = new LoadOptions();
                    loadOptions.loadingResId = 2130837811;
                    loadOptions.failResId = 2130837811;
                    // The same placeholder drawable is used while loading and on failure.
                    teacherAvatarView.loadImage(courseModel.studentHeadUrl, loadOptions, null);
                    teacherAvatarView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.isFastClick()) {
                                TeacherStudentFragment.open(getActivity(), courseModel.studentId);
                            }
                        }
                    });
                    mTeacherName.setText(courseModel.studentName);
                    mStatus.setText(courseModel.packageStatusName);

                    mCourseName.setText(courseModel.courseName);

                    int purpleColor = getResources().getColor(R.color.gray_160);
                    int pinkColor = getResources().getColor(R.color.color_41ca7e);
                    int grayColor = getResources().getColor(R.color.color_ff5f19);

                    ForegroundColorSpan purpleColorSpan = new ForegroundColorSpan(purpleColor);
                    ForegroundColorSpan pinkColorSpan = new ForegroundColorSpan(pinkColor);
                    ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(grayColor);

                    // 打折信息显在套餐的后面
                    if (courseModel.packageDiscount >= 10 && courseModel.packageDiscount < 100) {
                        String discountStr = getString(2131427607, Methods.formatDecimal(courseModel.packageDiscount / 10.0));

                        SpannableStringBuilder builder = new SpannableStringBuilder(courseModel.packageName + discountStr);
                        // Colors only the appended discount text. For a 6-character name and a
                        // 4-character suffix, the span covers 6 to 10.
                        builder.setSpan(purpleColorSpan, builder.length() - discountStr.length(), builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        packageNameTv.setText(builder);
                    } else {
                        packageNameTv.setText(courseModel.packageName);
                    }

                    String priceText = Methods.formatDecimal(courseModel.unitPrice);

                    String priceFormat = getString(2131428010, courseModel.teachModel, priceText);

                    SpannableStringBuilder builder = new SpannableStringBuilder(priceFormat);
                    // The span stops five characters before the end, so it relies on the format
                    // string putting exactly five characters after the price. With a length of 20
                    // and a price of 120, characters 12 to 15 are colored.
                    builder.setSpan(pinkColorSpan, builder.length() - 5 - priceText.length(), builder.length() - 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    priceTv.setText(builder);

                    String totalTimeFormat = getString(2131427453, courseModel.packageTotalTime);

                    builder = new SpannableStringBuilder(totalTimeFormat);
                    // Colors all but the last two characters, as the adapter does for row
                    // durations.
                    builder.setSpan(grayColorSpan, 0, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalTimeTv.setText(builder);

                    String costFormat = getString(2131427606, Methods.formatDecimal(courseModel.purchaseMoney));

                    builder = new SpannableStringBuilder(costFormat);
                    // Colors all but the last character of the cost text.
                    builder.setSpan(grayColorSpan, 0, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    costTv.setText(builder);

                    String usedTimeFormat = getString(2131427619,
                            String.valueOf(courseModel.packageRunningTime), String.valueOf(courseModel.packageTotalTime));

                    usedTimeTv.setText(usedTimeFormat);

                    // appointmentList holds the packageUsed array as JSON text. The appointments
                    // sit in its first element, which is itself an array, so that element is
                    // unwrapped first.
                    JsonArray array = JsonArray.parse(courseModel.appointmentList);

                    // Kept apart from appointments so tempList can be trimmed to ten while
                    // appointments keeps every record.
                    ArrayList tempList = new ArrayList();
                    if (array != null && array.size() > 0) {
                        array = (JsonArray) array.get(0);
                    }

                    if (array != null && array.size() > 0) {
                        int size = array.size();
                        for (int index = 0; index < size; index++) {
                            AppointmentItem appointment = new AppointmentItem();
                            appointment.parseAppointment((JsonObject) array.get(index));

                            tempList.add(appointment);
                        }
                    }

                    appointments.clear();
                    appointments.addAll(tempList);

                    // With 13 records, the loop below removes indexes 12, 11 and 10, so the
                    // adapter gets ten and the remaining three wait for show-more.
                    if (appointments.size() > 10) {
                        showMoreTv.setVisibility(View.VISIBLE);

                        // 只保留前10条，其余点击"更多"后显示
                        for (int index = tempList.size() - 1; index >= 10; index--) {
                            tempList.remove(index);
                        }

                        adapter.setItems(tempList);
                        showMoreTv.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showMoreTv.setVisibility(View.GONE);
                                // setItems copies the list, so a later refresh that clears
                                // appointments does not change the rows until setItems runs again.
                                adapter.setItems(appointments);
                            }
                        });
                    } else {
                        showMoreTv.setVisibility(View.GONE);
                        adapter.setItems(appointments);
                    }

                    orderBtn.setText(2131427987);

                    // canApplyRefund comes from the reply's refunds field. A value of 0 or 1
                    // enables cancelling behind a confirm dialog. A value of 2 shows the refunded
                    // label and disables both buttons. A value of 3 keeps the cancel label but
                    // disables both buttons. Any other value leaves the buttons as they were.
                    if (courseModel.canApplyRefund == 0 || courseModel.canApplyRefund == 1) {
                        cancelBtn.setText(2131427522);
                        cancelBtn.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                                builder.setMessageResId(2131427570);
                                final TeachDialog dialog = builder.build();
                                dialog.setRightButton(getString(2131427522), new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                        // The qualified name is needed because the local confirm
                                        // dialog shadows the field; this shows the fragment's
                                        // loading dialog.
                                        Methods.showDialog(mContext, CourseHourDetailFragment.this.dialog);

                                        ServiceProvider.giveRefundToStudent(courseModel.studentId, courseModel.coursePackageId, new INetResponse() {

                                            @Override
                                            public void onResponse(INetRequest req, JsonValue response) {

                                                // The loading dialog is closed before the reply is
                                                // checked, so it closes on failure too.
                                                Methods.dismissDialog(mContext, CourseHourDetailFragment.this.dialog);

                                                if (response instanceof JsonObject) {
                                                    JsonObject object = (JsonObject) response;
                                                    if (ServiceError.isSuccess(object)) {
                                                        AppMethods.showToast("取消订单成功");

                                                        // 把数据由可以退款的数据,修改成不可以退款，修改底部的按钮显示，并且显示状态为已退款
                                                        courseModel.canApplyRefund = 2;
                                                        // Sets the same refunded state that a later detail
                                                        // reply would need to carry for canApplyRefund 2.
                                                        // The header is hidden below because setting
                                                        // packageStatus to a nonzero value means the package
                                                        // is no longer active.
                                                        courseModel.packageStatus = 1;
                                                        courseModel.packageStatusName = getString(2131427706);

                                                        // The callback may run off the main thread, so the
                                                        // views are changed through the main handler after
                                                        // the model is already updated.
                                                        AppInfo.getMainHandler().post(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                mStatus.setText(courseModel.packageStatusName);
                                                                mStatus.setTextColor(getResources().getColor(R.color.gray_160));

                                                                buttonLayout.setVisibility(View.GONE);
                                                                dividerView.setVisibility(View.GONE);
                                                                cancelBtn.setVisibility(View.GONE);
                                                                orderBtn.setVisibility(View.GONE);

                                                            }
                                                        });

                                                        final CoursePacketEvent event = new CoursePacketEvent();
                                                        event.packetIndex = 0;
                                                        EventBus.getDefault().post(event);

                                                        // Writes the same three changes to the stored row on
                                                        // the database worker. If no row was ever saved for
                                                        // this package, nothing is written.
                                                        BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {

                                                            @Override
                                                            public Object dbOperation(Object requestCode) {

                                                                FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(courseModel.coursePackageId);

                                                                // 这边可能为空
                                                                if (model != null) {
                                                                    model.packageStatus = 1;
                                                                    model.packageStatusName = getString(2131427706);
                                                                    model.canApplyRefund = 2;
                                                                    model.save();
                                                                }

                                                                return null;
                                                            }

                                                            @Override
                                                            public void onDbOperationFinish(Object requestCode, Object data) {
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });

                                dialog.setLeftButton(getString(2131427520), new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                                dialog.show();
                            }
                        });

                    } else if (courseModel.canApplyRefund == 2) {
                        // 已经退款
                        cancelBtn.setText(2131427767);
                        cancelBtn.setTextColor(getResources().getColor(R.color.default_edittext_hint));
                        cancelBtn.setClickable(false);

                        orderBtn.setTextColor(getResources().getColor(R.color.default_edittext_hint));
                        orderBtn.setBackgroundDrawable(getResources().getDrawable(2130837620));
                        orderBtn.setClickable(false);
                    } else if (courseModel.canApplyRefund == 3) {
                        // 不能退款
                        cancelBtn.setTextColor(getResources().getColor(R.color.default_edittext_hint));
                        cancelBtn.setClickable(false);
                        cancelBtn.setText(2131427522);

                        orderBtn.setTextColor(getResources().getColor(R.color.default_edittext_hint));
                        orderBtn.setBackgroundDrawable(getResources().getDrawable(2130837620));
                        orderBtn.setClickable(false);
                    }

                    // 如果有效可以续费
                    if (courseModel.packageStatus == 0) {
                        mStatus.setTextColor(getResources().getColor(R.color.color_ff5f19));
                        // Renew opens OrderCourseFragment with the student's id, name and avatar,
                        // the teaching-model id and the course id narrowed to int.
                        orderBtn.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("student_id", courseModel.studentId);
                                bundle.putString("student_name", courseModel.studentName);
                                bundle.putString("student_headurl", courseModel.studentHeadUrl);

                                bundle.putInt("model_id", courseModel.teachModelId);
                                bundle.putInt("course_id", (int) (courseModel.courseId));

                                TerminalActivity.startFragment(getActivity(), OrderCourseFragment.class, bundle);
                            }
                        });
                        // Needed after setOnClickListener, because that call makes the button
                        // clickable again and would undo the disabling applied above for states 2
                        // and 3.
                        orderBtn.setClickable(courseModel.canApplyRefund != 2 && courseModel.canApplyRefund != 3);
                    } else {
                        // Any package that is not active hides the whole button bar, whatever its
                        // refund state.
                        mStatus.setTextColor(getResources().getColor(R.color.gray_160));

                        buttonLayout.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                        cancelBtn.setVisibility(View.GONE);
                        orderBtn.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * The latest comment as JSON text. An empty string marks no comment, and showComment shows the
     * no-comment layout for null or empty.
     */
    String commentJson;

    /**
     * Fetches the package's comment. On success it stores the first element of data.comments, or
     * an empty string when there is none, then saves and shows it. On a failed reply it falls back
     * to the comment saved in the database. A reply that is not an object changes nothing but
     * still reaches stopRefresh.
     */
    private void requestComment() {
        isCommentRequestDone = false;
        ServiceProvider.getTeacherCommentByPurchaseId(courseModel.coursePackageId, new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                isCommentRequestDone = true;
                if (isCourseRequestDone) {
                    Methods.dismissDialog(mContext, dialog);
                }
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        JsonObject responseJson = jsonObject.getJsonObject("data");
                        if (responseJson != null) {
                            JsonArray commentArray = responseJson.getJsonArray("comments");
                            if (commentArray != null && commentArray.size() > 0) {
                                JsonObject commentJson = (JsonObject) commentArray.get(0);
                                CourseHourDetailFragment.this.commentJson = commentJson.toJsonString();
                            } else {
                                CourseHourDetailFragment.this.commentJson = "";
                            }
                        } else {
                            CourseHourDetailFragment.this.commentJson = "";
                        }

                        saveComment();
                        showComment();
                    } else {
                        // 显示数据库中的数据
                        BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {

                            @Override
                            public Object dbOperation(Object requestCode) {

                                FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(courseModel.coursePackageId);
                                if (model != null) {
                                    commentJson = model.studentComment;
                                }

                                return null;
                            }

                            @Override
                            public void onDbOperationFinish(Object requestCode, Object data) {
                                showComment();
                            }

                        });
                    }
                }

                stopRefresh();
            }
        });
    }

    /**
     * Writes commentJson into an existing stored row only; it never creates a row, so a package
     * never saved keeps no comment offline.
     */
    final void saveComment() {
        BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {

            @Override
            public Object dbOperation(Object requestCode) {
                FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(courseModel.coursePackageId);
                if (model != null) {
                    model.studentComment = commentJson;

                    model.save();
                }

                return null;
            }

            @Override
            public void onDbOperationFinish(Object requestCode, Object data) {

            }

        });
    }

    /**
     * Posted to the main handler because it is called from network and database callbacks. Null or
     * empty commentJson switches to the no-comment layout.
     */
    final void showComment() {
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                if (TextUtils.isEmpty(commentJson)) {
                    noCommentLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                } else {
                    JsonObject json = JsonObject.parse(commentJson);
                    studentComment.parseCourseComment(json);
                    mStudentNameTv.setText(studentComment.studentName);

                    mStudentCommentTv.setText(studentComment.comment);
                    mCommentStarLevelRbv.setRate(studentComment.starOfTotal);

                    // 专业水平
                    SpannableStringBuilder builder = new SpannableStringBuilder(studentComment.starOfKnowledgeLevel + "分");
                    int color = mContext.getResources().getColor(R.color.color_41ca7e);
                    builder.setSpan(new ForegroundColorSpan(color), 0, builder.length() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mProfessionalStandardTv.setText(builder);

                    builder = new SpannableStringBuilder(studentComment.starOfTeachingSkills + "分");
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_41ca7e)), 0, builder.length() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTeachingSkillTv.setText(builder);

                    builder = new SpannableStringBuilder(studentComment.starOfAttitude + "分");
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_41ca7e)), 0, builder.length() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTeachingAttitudeTv.setText(builder);
                    mStudentCommentTimeTv.setText(Methods.formatDateTime(studentComment.updateTime));

                    // Type 10 shows the course name, or the category when the name is empty,
                    // followed by total hours and finished/total progress. Every other type shows
                    // a fixed invitation label.
                    if (studentComment.type == 10) {
                        String courseName = "";
                        if (!TextUtils.isEmpty(studentComment.courseName)) {
                            courseName = studentComment.courseName + "    ";
                        } else if (!TextUtils.isEmpty(studentComment.courseCategory)) {
                            courseName = studentComment.courseCategory + "    ";
                        }

                        String coursePlan = courseName + studentComment.courseTotalTime + "课时    完成进度" + studentComment.courseFinishTime +
                                "/" + studentComment.courseTotalTime;

                        mCourseScheduleTv.setText(coursePlan);
                        mCourseScheduleTv.setVisibility(View.VISIBLE);
                    } else {
                        mCourseScheduleTv.setText("老师邀请点评");
                        mCourseScheduleTv.setVisibility(View.VISIBLE);
                    }

                    noCommentLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Starts from the stored row for purchasePackageId when one exists, so fields the reply does
     * not carry, such as studentComment, are kept; otherwise it starts a new model holding only
     * that id. It does not save. appointmentList is left as it was when packageUsed is absent.
     */
    final FavoriteCourseModel parseCourseModel(JsonObject jsonObject) {
        long id = jsonObject.getNum("purchasePackageId");

        FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(id);
        if (model == null) {
            model = new FavoriteCourseModel();
            model.coursePackageId = id;
        }

        model.packageName = jsonObject.getString("packageName");
        model.courseName = jsonObject.getString("courseName");
        model.courseId = jsonObject.getNum("courseId");

        model.packageStatusName = jsonObject.getString("packageStatusName");
        // The (int) casts narrow getNum's long results; a value outside int range would wrap.
        model.packageStatus =(int) jsonObject.getNum("packageStatus");

        model.packageDiscount =(int) jsonObject.getNum("discount");
        model.packageTotalTime =(int) jsonObject.getNum("packageTotalTime");

        model.packageRunningTime =(int) jsonObject.getNum("packageRunningTime");

        model.purchaseMoney = jsonObject.getDouble("packageCost");

        model.packageRemainTime =(int) jsonObject.getNum("remainTime");

        model.studentId = jsonObject.getNum("studentId");
        model.studentName = jsonObject.getString("studentName");
        model.studentHeadUrl = jsonObject.getString("studentIcon");

        model.teachModel = jsonObject.getString("modelName");
        model.teachModelId =(int) jsonObject.getNum("modelId");

        model.canApplyRefund = (int)jsonObject.getNum("refunds");

        model.unitPrice = jsonObject.getDouble("price");

        JsonArray array = jsonObject.getJsonArray("packageUsed");
        if (array != null) {
            model.appointmentList = array.toJsonString();
        }

        return model;
    }

    /**
     * Sends the package id and used hours back with RESULT_OK and finishes the activity. Both the
     * title-bar icon and the back key end here.
     */
    final void back() {
        Intent intent = new Intent();
        intent.putExtra("package_id", courseModel.coursePackageId);
        intent.putExtra("used_hour", courseModel.packageRunningTime);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void readArguments(Bundle args) {
        // The caller can pass a full model under courseBalance, a purchaseId, or both. A missing
        // purchaseId reads as -1, which onViewCreated treats as no id.
        courseModel = (FavoriteCourseModel) args.getSerializable("courseBalance");
        purchaseId = args.getLong("purchaseId", -1);
    }

    /**
     * The header is inflated apart from the root, which is the only view ButterKnife injects, so
     * its views are looked up by hand.
     */
    private void bindHeaderViews(View view) {
        teacherAvatarView = (RoundedImageView) view.findViewById(R.id.fragment_teacher_avatar);
        mTeacherName = (TextView) view.findViewById(R.id.teacher_name);
        mStatus = (TextView) view.findViewById(R.id.status);
        mCourseName = (TextView) view.findViewById(R.id.course_name);
        packageNameTv = (TextView) view.findViewById(R.id.package_name);
        priceTv = (TextView) view.findViewById(R.id.course_price);
        totalTimeTv = (TextView) view.findViewById(R.id.total_time);
        costTv = (TextView) view.findViewById(R.id.cost);
        usedTimeTv = (TextView) view.findViewById(R.id.used_time);
        orderBtn = (Button) view.findViewById(R.id.order_btn);
        cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        dividerView = view.findViewById(R.id.footer_divider);
        buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
    }

    /**
     * The footer is also inflated on its own, so it is bound by hand like the header.
     */
    private void bindFooterViews(View view) {
        showMoreTv = (TextView) view.findViewById(R.id.show_more_tv);

        commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);

        mStudentNameTv = (TextView) view.findViewById(R.id.student_name_tv);
        mCommentStarLevelRbv = (RateBarView) view.findViewById(R.id.rate_level_rbv);

        mProfessionalStandardTv = (TextView) view.findViewById(R.id.student_professional_standard);

        mTeachingSkillTv = (TextView) view.findViewById(R.id.teaching_skill);

        mTeachingAttitudeTv = (TextView) view.findViewById(R.id.teaching_attitude);

        mStudentCommentTv = (TextView) view.findViewById(R.id.student_comment);

        mCourseScheduleTv = (TextView) view.findViewById(R.id.course_schedule);

        mStudentCommentTimeTv = (TextView) view.findViewById(R.id.student_comment_time);

        view.findViewById(R.id.show_more_layout).setVisibility(View.GONE);

        noCommentLayout = (LinearLayout) view.findViewById(R.id.no_comment_layout);
    }

    /**
     * Each reply ends here. The refresh completes only once both flags are true, and the check
     * runs on the main thread.
     */
    final void stopRefresh() {
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (isCommentRequestDone && isCourseRequestDone) {
                    mFragmentListview.refreshComplete();
                }
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        // The title-bar back icon behaves like the back key and returns the result.
        ImageView view = TitleBarUtils.createIconView(context);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        return view;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView view = TitleBarUtils.createTitleTextView(context);
        view.setText(2131427598);
        return view;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code the adapter uses for the appointment detail. On return only the
        // package detail is refetched, not the comment.
        if (requestCode == 1000) {
            requestCourseDetail();
        }
    }

    /**
     * 点击返回键时的回调
     */
    @Override
    public boolean onBackPressed() {
        back();
        // Returning true marks the key as consumed; back has already finished the activity.
        return true;
    }

    private long purchaseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for dialogs and resources used inside callbacks.
        mContext = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_title_refresh, null);

        ButterKnife.inject(this, rootView);
        mFragmentTb.setTitleBarListener(this);

        // Created here and shown in onViewCreated; both request callbacks dismiss it.
        dialog = Methods.createLoadingDialog(mContext, "获取数据中");

        View headerView = inflater.inflate(R.layout.course_hour_detail_header, null);
        bindHeaderViews(headerView);

        View footerView = inflater.inflate(R.layout.course_hour_detail_footer, null);
        bindFooterViews(footerView);

        // 注意顺序这里需要先在mRefreshableView中加入header,否者后面的header将不起作用
        mFragmentListview.getRefreshableView().addHeaderView(headerView);
        mFragmentListview.getRefreshableView().addFooterView(footerView);

        // The adapter is set after the header and footer are added, since older ListView versions
        // refuse to add them once an adapter is set.
        adapter = new CourseHourDetailFragment$CourseHourDetailAdapter(this, mContext);
        mFragmentListview.setAdapter(adapter);
        // 消除分割线
        mFragmentListview.getRefreshableView().setDivider(null);

        mFragmentListview.setOnPullDownListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Methods.showDialog(mContext, dialog);

        // A given purchaseId replaces any courseBalance model with a bare model holding only that
        // id, so the header stays empty until the detail reply arrives.
        if (purchaseId != -1) {
            courseModel = new FavoriteCourseModel();
            courseModel.coursePackageId = purchaseId;
        }

        // The course request runs first, so its flag is already cleared before the comment request
        // is sent.
        requestCourseDetail();
        requestComment();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPullDownRefresh() {
        // Refresh reruns both requests without showing the dialog, and stopRefresh ends the pull
        // when both replies are in.
        requestCourseDetail();
        requestComment();
    }

}
