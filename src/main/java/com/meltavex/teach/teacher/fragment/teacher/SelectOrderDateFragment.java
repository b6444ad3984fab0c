/*
 * Lets the user pick a date, a course duration and a start time for a booking, then returns them
 * to the hosting activity. onCreateView injects the views, wires the title bar and the booking
 * widget's adapter, and requests the teaching plans for the id given in the arguments. The reply
 * fills the widget on the UI thread. Checking a widget row sets selectedDate and the date texts
 * through the adapter, the duration dialog sets orderDuration, and the time dialog sets
 * startTime's hour and minute. clickConfirmBtn puts these three values in the result intent and
 * finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.booking.WidgetBookingCourses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SelectOrderDateFragment extends Fragment implements ITitleBar {
    @InjectView(R.id.select_order_date_tb)
    TitleBar mSelectOrderDateTb;// 标题栏
    @InjectView(R.id.select_date_hint)
    TextView mSelectDateHint;// 选择日期说明
    @InjectView(R.id.orderable_date_text)
    TextView mOrderableDateText;// 可预约日期
    @InjectView(R.id.orderable_time_text)
    TextView mOrderableTimeText;// 可预约时间
    @InjectView(R.id.order_date)
    TextView mOrderDate;// 预约日期
    @InjectView(R.id.order_duration)
    TextView mOrderDuration;// 预约时长
    @InjectView(R.id.order_start_time)
    TextView mOrderStartTime;// 上课时间
    @InjectView(R.id.orderable_date_layout)
    WidgetBookingCourses mOrderableDateLayout;// 预约日期Layout

    /**
     * Starts as the moment the fragment is created and is replaced when a plan row is checked.
     * Confirming without choosing returns this default.
     */
    Date selectedDate = new Date();
    SelectOrderDateFragment$PlanDetail selectedDetail;
    private long targetId;

    SelectOrderDateFragment$BookingCoursesAdapter bookingAdapter;
    ArrayList<SelectOrderDateFragment$PlanDetail> planDetails = new ArrayList<SelectOrderDateFragment$PlanDetail>();
    /**
     * The time dialog changes only hour and minute; the date part stays at the creation day.
     */
    Calendar startTime = new GregorianCalendar();
    /**
     * Stays 0 until a duration is picked.
     */
    float orderDuration;
    /**
     * The adapter shares these formats: it parses plan dates with fullDateFormat and displays them
     * with shortDateFormat.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

    @Override
    public View createRightView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        TextView startTimeTextView = TitleBarUtils.createTitleTextView(context);
        startTimeTextView.setText(getActivity().getResources().getString(R.string.start_time));
        return startTimeTextView;
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        // The back icon finishes the whole activity, not just this fragment.
        ImageView ibBack = TitleBarUtils.createIconView(context);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return ibBack;
    }

    @Override
    public void onRightViewAttached(ViewGroup container) {
    }

    @Override
    public void onCenterViewAttached(ViewGroup container) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a parent here.
        View view = inflater.inflate(R.layout.fragment_select_order_date, null);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, targetId stays 0, and that value is still sent with the request.
            targetId = args.getLong("id");
        }
        mSelectOrderDateTb.setTitleBarListener(this);
        // The adapter is set before the request below so that the response callback has an adapter
        // to fill.
        bookingAdapter = new SelectOrderDateFragment$BookingCoursesAdapter(this, getActivity());
        mOrderableDateLayout.setDataAdapter(bookingAdapter);
        ServiceProvider.getTeachingPlans(new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, final JsonValue response) {
                // Non-object replies, failed results and replies without data are dropped, which
                // leaves the widget empty.
                if (response instanceof JsonObject) {
                    JsonObject result = (JsonObject) response;
                    if (ServiceError.isSuccess(result)) {
                        final JsonObject data = result.getJsonObject("data");
                        if (data != null) {
                            planDetails = SelectOrderDateFragment$PlanDetail.parseList(data.getJsonArray("planDetail"));
                            // The reply can arrive after the fragment has left its activity; with
                            // no activity, the items are not shown.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Items are set on the UI thread because the widget's views
                                    // may only be touched there.
                                    bookingAdapter.setItems(SelectOrderDateFragment$PlanDetail.parseList(data.getJsonArray("planDetail")));
                                }
                            });
                        }
                    }
                }
            }
        }, targetId);
        return view;
    }

    @OnClick
    void clickSelectDuration() {// 选择时长
        final String[] durations = getActivity().getResources().getStringArray(R.array.course_duration);
        new TeachDialog.Builder(getActivity())
                .setListItems(durations, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        // List positions are zero-based, so the first entry gives a duration of 1
                        // and the third gives 3. The count is stored, not the entry's text.
                        orderDuration = position + 1;
                        mOrderDuration.setText(durations[position]);
                    }
                }).setSingleButtonMode(false).build().show();
    }

    @OnClick
    void clickSelectDate() {// 选择日期
    }

    @OnClick
    void clickSelectStartTime() {// 选择开始上课时间
        // Opens at startTime's current hour and minute in 24-hour mode, so reopening the dialog
        // shows the last chosen time.
        Dialog d = new SelectOrderDateFragment$MyTimePickerDialog(this, getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                startTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startTime.set(Calendar.MINUTE, minute);
                // format receives the epoch milliseconds as a Number, which DateFormat accepts,
                // and renders them as HH:mm.
                mOrderStartTime.setText(timeFormat.format(startTime.getTime().getTime()));
            }
        }, startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), true);
        d.show();
    }

    @OnClick
    void clickConfirmBtn() {// 点击确定
        // Date and Calendar go in as Serializable extras and orderDuration as a float; the caller
        // reads them under these three keys.
        Intent data = new Intent();
        data.putExtra("order_duration", this.orderDuration);
        data.putExtra("order_date", this.selectedDate);
        data.putExtra("order_time", this.startTime);
        // setResult comes before finish so that the caller receives RESULT_OK with this intent.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
