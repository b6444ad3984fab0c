/*
 * Shows the details of one group course package, identified by the purchase id passed in the
 * fragment arguments. It loads the details from the server with loadDetail, which stores the
 * response in fields and then calls updateViews to fill the header (course, status, enrolment,
 * hours), the footer (comments, end-class button) and the appointment rows shown when the list is
 * expanded. Pull-to-refresh, returning from an appointment detail, and a successful cancel or
 * terminate all run loadDetail again. Leaving sends the package id and the latest status back to
 * the calling activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.fragment.courses.GroupAppointDetailFragment;
import com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClassStatusEnum;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fragment that builds its own title bar (through ITitleBar) and reloads its data when the list is
 * pulled down (through OnPullDownListener).
 */
public class GroupCourseDetailFragment extends SmartFragment implements
        ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    /**
     * The two injected views are bound by ButterKnife.inject in onCreateView, so they are null
     * before that call.
     */
    @InjectView(R.id.pull_refresh_list)
    RenrenPullToRefreshListView mFragmentListview;
    @InjectView(R.id.title_bar)
    TitleBar mFragmentTb;

    /**
     * These three fields and the other header and footer views below are found by hand in
     * initCourseViews and initCommentViews, because they sit in inflated header and footer layouts
     * rather than in the fragment's own layout.
     */
    TextView mCourseNameTv;
    TextView mStudentCommentNumTv;
    TextView statusTv;

    Context mContext;
    Dialog dialog;

    /**
     * Read from the "purchaseId" argument and used in every server request and database lookup
     * here. Bundle.getLong gives 0 when the key is absent.
     */
    long purchaseId;

    /**
     * Whether the appointment rows are shown. The adapter holds items only while this is true, and
     * updateViews checks it to decide whether to refill the adapter after a reload.
     */
    boolean expanded = false;

    String courseName;
    String teachingForm;
    String location;
    /**
     * Numeric server status, turned into a GroupClassStatusEnum in updateViews and in the
     * end-class click handler.
     */
    int mStatus;
    String statusDesc;

    int commentCount;
    int enrollNum;
    int usedTime;
    int totalTime;

    /**
     * The raw "appointList" array kept as a JSON string. updateViews parses it again on the main
     * handler.
     */
    String appointListJson;

    /**
     * Formats each appointment's createTime, which is read as epoch milliseconds, as
     * year-month-day hour:minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    TextView teachingFormTv;
    TextView locationTv;
    TextView totalTimeTv;
    TextView enrollNumTv;
    TextView usedTimeTv;

    LinearLayout courseHourLayout;
    LinearLayout enrollLayout;

    FrameLayout expandLayout;
    ImageView enrollIcon;
    ImageView commentIcon;
    ImageView expandIcon;

    LinearLayout commentLayout;
    Button endClassButton;

    /**
     * Lists the appointment rows under the header. Rows with a positive id open the appointment
     * detail screen for a result.
     */
    class CourseHourDetailAdapter extends BaseAdapter {

        class ViewHolder {
            @InjectView(R.id.during)
            TextView mDuring;
            @InjectView(R.id.status)
            TextView mStatus;
            @InjectView(R.id.course_hour_detail_layout)
            LinearLayout mCourseHourDetailLayout;
            @InjectView(R.id.show_can_click_icon)
            ImageView mShowCanClickIcon;
            @InjectView(R.id.date)
            TextView mDate;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Raw list that holds only AppointmentItem objects. getItemAt casts each element on the
         * way out.
         */
        private ArrayList items = new ArrayList();
        private LayoutInflater inflater;
        Context mContext;

        public CourseHourDetailAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Fills one recycled row from the item at this position: duration, creation date, status
         * text, and whether the row can be clicked.
         */
        private void bindHolder(ViewHolder holder, int position) {
            final AppointmentItem item = getItemAt(position);

            SpannableString spannableString = new SpannableString(getString(R.string.durations_xx, item.during));
            // Bolds every character except the last two of the formatted duration text. For
            // example, a 6-character string gets bold on characters 0 to 3.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length()-2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mDuring.setText(spannableString);

            holder.mDate.setText(dateFormat.format(new Date(item.createTime)));

            // Only appointments with a positive id can be opened. Others show no arrow icon and
            // take no clicks.
            if (item.id > 0) {
                holder.mShowCanClickIcon.setVisibility(View.VISIBLE);

                holder.mCourseHourDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("appointId", item.id);
                        // Request code 1001 is the one onActivityResult checks before reloading
                        // the details.
                        TerminalActivity.startFragmentForResult(GroupCourseDetailFragment.this, GroupAppointDetailFragment.class, bundle, 1001);
                    }
                });
            } else {
                holder.mShowCanClickIcon.setVisibility(View.GONE);
                // Clearing the listener matters because getView reuses rows, and a reused row
                // would otherwise still open an earlier item's appointment.
                holder.mCourseHourDetailLayout.setOnClickListener(null);
            }

            holder.mStatus.setText(item.statusText);
        }

        /**
         * Copies the given list into the adapter's own list. Later changes to the caller's list do
         * not reach the adapter until setItems is called again.
         */
        public void setItems(ArrayList items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public AppointmentItem getItemAt(int index) {
            return (AppointmentItem) items.get(index);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row and its ViewHolder only when there is no view to recycle. Otherwise it
         * reuses the holder stored in the view's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                view = inflater.inflate(R.layout.course_hour_detail_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            bindHolder(holder, position);
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Empties the rows when the list is collapsed. appointItems in the fragment keeps the
         * data.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }
    }

    CourseHourDetailAdapter courseHourAdapter;
    /**
     * Appointment items parsed by the latest updateViews. They are kept here even while collapsed,
     * so expanding needs no new request.
     */
    ArrayList appointItems = new ArrayList();

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText(R.string.course_detail);

        return textView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView back = TitleBarUtils.createIconView(context);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        return back;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    /**
     * Any return from the appointment detail opened with code 1001 reloads the details, whatever
     * the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            loadDetail();
        }
    }

    /**
     * Returns true so the host activity does not run its own back handling; back() finishes the
     * activity itself.
     */
    @Override
    public boolean onBackPressed() {
        back();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    /**
     * Views must be injected before the title bar listener is set. The header and footer are added
     * before setAdapter, which older ListView versions require.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_main_layout, null);
        ButterKnife.inject(this, view);

        mFragmentTb.setTitleBarListener(this);

        // A single loading dialog is shared by the initial load and the end-class requests.
        // loadDetail dismisses it whenever a response arrives.
        dialog = Methods.createLoadingDialog(mContext, "获取数据中");

        View headerView = inflater.inflate(R.layout.wallet_group_course_header_layout, null);
        initCourseViews(headerView);
        View footerView = inflater.inflate(R.layout.wallet_group_course_footer_layout, null);
        initCommentViews(footerView);

        mFragmentListview.getRefreshableView().addHeaderView(headerView);
        mFragmentListview.getRefreshableView().addFooterView(footerView);

        courseHourAdapter = new CourseHourDetailAdapter(mContext);
        mFragmentListview.setAdapter(courseHourAdapter);
        mFragmentListview.getRefreshableView().setDivider(null);

        mFragmentListview.setOnPullDownListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is shown only for this first load; pull-to-refresh relies on the list's own
        // indicator.
        Methods.showDialog(mContext, dialog);
        loadDetail();
    }

    /**
     * Fetches the package details. On a successful JSON object with a "data" member it overwrites
     * the fields, refreshes the views and updates the local favourite record. Any other response
     * leaves the fields as they were, but the refresh indicator is still stopped.
     */
    final void loadDetail() {
        ServiceProvider.getGroupPurchaseDetail(purchaseId, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue data) {
                Methods.dismissDialog(mContext, dialog);
                if (data instanceof JsonObject) {
                    JsonObject json = (JsonObject) data;
                    if (ServiceError.isSuccess(json)) {
                        JsonObject tmp = json.getJsonObject("data");
                        if (tmp != null) {
                            courseName = tmp.getString("courseName");
                            teachingForm = tmp.getString("teachingForm");
                            location = tmp.getString("location");
                            // getNum is cast to int, so any fractional part is dropped.
                            mStatus = (int) tmp.getNum("status");
                            statusDesc = tmp.getString("statusDesc");
                            enrollNum = (int) tmp.getNum("enrollNum");
                            usedTime = (int) tmp.getNum("usedTime");
                            totalTime = (int) tmp.getNum("totalTime");
                            JsonArray tmpList = tmp.getJsonArray("appointList");
                            // If the response has no appointList, appointListJson keeps its
                            // earlier value, and updateViews rebuilds the rows from that.
                            if (tmpList != null) {
                                appointListJson = tmpList.toJsonString();
                            }
                            commentCount = (int) tmp.getNum("commentCount");
                            updateViews();

                            // Copies the new status and description into the stored
                            // FavoriteCourseModel for this package, if one exists, through the
                            // business database request queue. The result is not used.
                            BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {
                                @Override
                                public Object dbOperation(Object param) {
                                    FavoriteCourseModel courseModel = FavoriteCourseModel.findByPackageId(purchaseId);
                                    if (courseModel != null) {
                                        courseModel.packageStatus = mStatus;
                                        courseModel.packageStatusName = statusDesc;
                                        courseModel.save();
                                    }
                                    return null;
                                }

                                @Override
                                public void onDbOperationFinish(Object param, Object result) {

                                }
                            });
                        }
                    }
                }

                // Runs for every response, including failures, so the pull-to-refresh indicator
                // always stops.
                stopRefreshing();
            }
        });
    }

    /**
     * Returns the package id, latest status and an isGC flag with RESULT_CANCELED, then finishes
     * the host activity. This path is used by both the back key and the title bar back icon.
     */
    final void back() {
        Intent intent = new Intent();
        intent.putExtra("package_id", purchaseId);
        intent.putExtra("status", mStatus);
        intent.putExtra("isGC", true);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }

    private void readArguments(Bundle bundle) {
        purchaseId = bundle.getLong("purchaseId");
    }

    private void initCourseViews(View view) {

        statusTv = (TextView) view.findViewById(R.id.status);
        mCourseNameTv = (TextView) view.findViewById(R.id.course_name);
        locationTv = (TextView) view.findViewById(R.id.location);
        teachingFormTv = (TextView) view.findViewById(R.id.teaching_form);
        totalTimeTv = (TextView) view.findViewById(R.id.time);

        enrollLayout = (LinearLayout) view.findViewById(R.id.enroll_item);
        enrollIcon = (ImageView) view.findViewById(R.id.show_can_click_icon);
        enrollNumTv = (TextView) view.findViewById(R.id.enroll_num);
        courseHourLayout = (LinearLayout) view.findViewById(R.id.course_hour_layout);

        expandLayout = (FrameLayout) view.findViewById(R.id.expand);
        expandIcon = (ImageView) view.findViewById(R.id.icon_down);

        usedTimeTv = (TextView) view.findViewById(R.id.used_time_and_total_time);

        // Opens the participant list for this package with from_type 2. updateViews makes the row
        // unclickable when nobody is enrolled.
        enrollLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("from_type", 2);
                data.putLong("purchase_id", purchaseId);
                TerminalActivity.startFragment(mContext, GroupParticipateFragment.class,
                        data);

            }
        });
    }

    private void initCommentViews(View view) {
        commentLayout = (LinearLayout) view.findViewById(R.id.comment_item);
        mStudentCommentNumTv = (TextView) view.findViewById(R.id.title);
        commentIcon = (ImageView) view.findViewById(R.id.icon);
        endClassButton = (Button) view.findViewById(R.id.certainly);

        // Opens the student comments for this package. The row is clickable only when commentCount
        // is positive.
        commentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("purchaseId", purchaseId);

                TerminalActivity.startFragment(mContext,
                        GroupSCommentFragment.class, bundle);

            }
        });

        // Asks for confirmation, then ends the class on the server and reloads the details on
        // success.
        endClassButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                //结束班课
                TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                builder.setMessage("确认结束班课？");

                final TeachDialog dialog = builder.build();
                dialog.setRightButton(getString(R.string.certainly),
                        new OnClickListener() {

                            @Override
                            public void onClick(final View view) {
                                // The confirm button stays unclickable until the server answers,
                                // so a second tap cannot send a duplicate request.
                                view.setClickable(false);
                                dialog.dismiss();
                                Methods.showDialog(mContext,
                                        GroupCourseDetailFragment.this.dialog);

                                // A class that has not opened and has no enrolment is cancelled.
                                // Every other status goes through terminateGroupClass.
                                if (mStatus == GroupClassStatusEnum.waitOpenWithoutEnroll.getType()) {
                                    ServiceProvider.cancelGroupClass(purchaseId, new INetResponse() {
                                        @Override
                                        public void onResponse(INetRequest req, JsonValue data) {
                                            view.setClickable(true);
                                            Methods.dismissDialog(mContext,
                                                    GroupCourseDetailFragment.this.dialog);
                                            if (data instanceof JsonObject) {
                                                JsonObject json = (JsonObject) data;
                                                // On failure nothing is reloaded, and the screen
                                                // keeps its old state.
                                                if (ServiceError.isSuccess(json)) {
                                                    //关闭成功
                                                    loadDetail();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    ServiceProvider.terminateGroupClass(purchaseId, new INetResponse() {
                                        @Override
                                        public void onResponse(INetRequest req, JsonValue data) {
                                            view.setClickable(true);
                                            Methods.dismissDialog(mContext,
                                                    GroupCourseDetailFragment.this.dialog);
                                            if (data instanceof JsonObject) {
                                                JsonObject json = (JsonObject) data;
                                                if (ServiceError.isSuccess(json)) {
                                                    //结束成功
                                                    loadDetail();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });

                // The cancel button does nothing in its own listener.
                dialog.setLeftButton(getString(R.string.cancel),
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                dialog.show();
            }
        });
    }

    /**
     * Applies the fields to the views. The work is posted to the main handler so it runs on the
     * main looper's thread, whichever thread delivered the network response.
     */
    final void updateViews() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mCourseNameTv.setText(courseName);
                teachingFormTv.setText(teachingForm);
                locationTv.setText(location);

                enrollNumTv.setText(String.valueOf(enrollNum));

                //评论
                if (commentCount <= 0) {
                    mStudentCommentNumTv.setText(mContext.getString(R.string.no_one_innerphy_comment_with_self));
                    commentIcon.setVisibility(View.GONE);
                    commentLayout.setClickable(false);
                } else {
                    mStudentCommentNumTv.setText(mContext.getString(R.string.xx_student_with_comment, commentCount));
                    commentIcon.setVisibility(View.VISIBLE);
                    commentLayout.setClickable(true);
                }

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.temp_blue));
                SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.durations_xx, totalTime));
                // Colours all of the total-hours text except its last two characters.
                ssb.setSpan(colorSpan, 0, ssb.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalTimeTv.setText(ssb);

                // The used and total hours are both passed as strings into the already_courseh
                // format.
                usedTimeTv.setText(getString(R.string.already_courseh, String.valueOf(usedTime), String.valueOf(totalTime)));

                JsonArray tmpList = JsonArray.parse(appointListJson);
                ArrayList tmp = new ArrayList();

                // The appointments are taken from the first element of appointList, which is
                // itself an array. For example, [[a, b]] gives two rows and [] gives none.
                if (tmpList != null && tmpList.size() > 0) {
                    tmpList = (JsonArray) tmpList.get(0);
                }

                if (tmpList != null && tmpList.size() > 0) {
                    for (int i = 0; i < tmpList.size(); i++) {
                        AppointmentItem item = new AppointmentItem();
                        item.parseAppointmentStatus((JsonObject) tmpList.get(i));
                        tmp.add(item);
                    }
                }

                statusTv.setText(statusDesc);

                // Statuses that are still open or running show the status in blue. Completed,
                // cancelled and any other status show it in the hint colour.
                GroupClassStatusEnum statusEnum = GroupClassStatusEnum.fromType(mStatus);
                switch (statusEnum) {
                    case waitOpenWithoutEnroll:
                    case waitOpenWithEnroll:
                    case classing:
                        statusTv.setTextColor(getResources().getColor(R.color.temp_blue));
                        break;
                    case isCompleted:
                        statusTv.setTextColor(getResources().getColor(R.color.item_hint));
                        break;
                    case isCanceled:
                        statusTv.setTextColor(getResources().getColor(R.color.item_hint));
                        // A cancelled class hides the course-hour section. The enrolment branch
                        // below keeps it hidden for cancelled classes.
                        courseHourLayout.setVisibility(View.GONE);
                        break;
                    default:
                        statusTv.setTextColor(getResources().getColor(R.color.item_hint));
                        break;
                }

                // With no enrolment, the participant row is disabled and the course hours are
                // hidden. The end-class button appears only while the class is waiting to open or
                // running.
                if (enrollNum <= 0) {
                    enrollIcon.setVisibility(View.GONE);
                    enrollLayout.setClickable(false);

                    courseHourLayout.setVisibility(View.GONE);

                    switch (statusEnum) {
                        case waitOpenWithoutEnroll:
                        case waitOpenWithEnroll:
                        case classing:
                            endClassButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            endClassButton.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    enrollIcon.setVisibility(View.VISIBLE);
                    enrollLayout.setClickable(true);

                    // With enrolment, the course hours show unless the class is cancelled, and the
                    // end-class button is always hidden.
                    courseHourLayout.setVisibility(statusEnum == GroupClassStatusEnum.isCanceled ? View.GONE : View.VISIBLE);

                    endClassButton.setVisibility(View.GONE);
                }

                // The adapter is refilled only when already expanded, so a collapsed list stays
                // empty after a reload.
                appointItems.clear();
                appointItems.addAll(tmp);
                if (expanded) {
                    courseHourAdapter.setItems(appointItems);
                }

                // The listener is set again on every refresh. Collapsing clears the adapter and
                // shows icon_up_h; expanding fills it from appointItems and shows icon_down_h.
                expandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expanded) {
                            expanded = false;
                            courseHourAdapter.clearItems();
                            expandIcon.setImageResource(R.drawable.icon_up_h);
                        } else {
                            expanded = true;
                            courseHourAdapter.setItems(appointItems);
                            expandIcon.setImageResource(R.drawable.icon_down_h);
                        }
                    }
                });

                // With no appointments, the expand control is hidden and unclickable, so the list
                // cannot be expanded into an empty section.
                if (appointItems.size()>0) {
                    expandIcon.setVisibility(View.VISIBLE);
                    expandLayout.setClickable(true);
                } else {
                    expandIcon.setVisibility(View.GONE);
                    expandLayout.setClickable(false);
                }
            }
        });
    }

    /**
     * A pull-down reloads the whole detail. The loading dialog is not shown for this.
     */
    @Override
    public void onPullDownRefresh() {
        loadDetail();
    }

    /**
     * Nothing is loaded here; all appointments arrive with the detail response.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Posted to the main handler because loadDetail calls it from the response callback.
     */
    final void stopRefreshing() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mFragmentListview.refreshComplete();
            }
        });
    }
}
