/*
 * Screen for booking a lesson with a student: it shows the student's head image, name, course and
 * teaching method taken from its arguments. The user picks a start date and time and a duration,
 * then submits. onCreate reads the arguments, and onCreateView binds views through ButterKnife and
 * fills them. The pickers write the shared calendar, mDuration and the selected flags. startOrder
 * checks those values, asks the server about a time conflict, and then submitOrder sends the
 * booking, while showOrderConflict and showOrderSuccess switch to the UI thread to show dialogs.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentEvent;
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

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds the booking draft in fields. Argument values are set once in onCreate; calendar, mDuration
 * and the two selected flags are changed by the pickers and read by startOrder and submitOrder.
 */
public class NewOrderCourseFragment extends Fragment implements ITitleBar {
    @InjectView(R.id.order_course_scroll)
    ScrollView mScrollLayout;
    @InjectView(R.id.order_teacher_head)
    RoundedImageView mOrderTeacherHead;
    @InjectView(R.id.order_teacher_name)
    TextView mOrderTeacherName;
    @InjectView(R.id.order_date)
    TextView mOrderDate;
    @InjectView(R.id.order_course)
    TextView mOrderCourse;
    @InjectView(R.id.order_teaching_method)
    TextView mOrderTeachingMethod;
    @InjectView(R.id.order_course_tb)
    TitleBar mOrderCourseTb;
    @InjectView(R.id.order_duration)
    TextView mOrderDuration;
    @InjectView(R.id.order_additional)
    EditText mOrderAdditional;
    @InjectView(R.id.button_order_start)
    Button mStartOrderBtn;

    /**
     * Formats the chosen start for mOrderDate after a time is picked: month, day, weekday name in
     * the default locale, then 24-hour time.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("M月d日 EEEE HH:mm");

    /**
     * These two formats are used only in onActivityResult, which joins the date text and the time
     * text with no separator between them.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private long studentId;
    private String studentName;
    private String headUrl;
    private String courseName;
    private String modelName;
    /**
     * Upper bound for the duration list: showDurationPicker offers min(extraDuration, 3) choices.
     */
    private int extraDuration;
    private ArrayList itemList = new ArrayList();


    /**
     * Both stay -1 only when there is no arguments bundle; if the bundle exists but lacks the key,
     * getInt returns 0 instead.
     */
    private int courseId = -1;
    private int modelId = -1;
    private long purchaseId;

    /**
     * Created in onCreate at the current time. The date and time pickers overwrite its fields, and
     * its millisecond value is sent as the start time in both server calls.
     */
    Calendar calendar;

    /**
     * Number of units chosen, 1 to 3; 0 means nothing is chosen yet, and startOrder refuses to
     * proceed.
     */
    int mDuration;

    private StudentModel studentModel = new StudentModel();

    /**
     * Must run after injection because it writes to the bound views; the head image shows the
     * default picture while loading and on failure.
     */
    private void bindOrderInfo() {

        LoadOptions options = new LoadOptions();
        options.loadingResId = R.drawable.pic_head_default;
        options.failResId = R.drawable.pic_head_default;

        mOrderTeacherHead.loadImage(headUrl, options, null);
        mOrderTeacherName.setText(studentName);
        mOrderCourse.setText(courseName);
        mOrderTeachingMethod.setText(modelName);
    }

    @Override
    public View createLeftView(Context context, ViewGroup titleBarViewGroup) {
        // The back icon finishes the whole host activity rather than popping this fragment.
        ImageView returnBtn = TitleBarUtils.createIconView(context);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return returnBtn;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBarViewGroup) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText(getActivity().getResources().getString(R.string.yueke));
        return title;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBarViewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup titleBarViewGroup) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBarViewGroup) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 111 is handled here; every other code goes to the superclass.
        switch (requestCode) {
            case 111:
                // Reads a float duration and separate date and time extras from the result, and
                // only rewrites the two labels. mDuration, calendar and the selected flags are
                // left unchanged, so startOrder's checks still depend on the pickers.
                if (resultCode == getActivity().RESULT_OK) {
                    mOrderDuration.setText(getActivity().getResources().getString(R.string.order_duration,
                            String.valueOf(data.getFloatExtra("order_duration", 0.0f))));

                    mOrderDate.setText(dateFormat.format((Date) data.getSerializableExtra("order_date"))
                            + timeFormat.format(((Calendar) data.getSerializableExtra("order_time")).getTime()));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = new GregorianCalendar();
        // Without arguments every field keeps its default, so a booking would be sent with
        // studentId 0 and course and model ids of -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            studentId = bundle.getLong("student_id");
            studentName = bundle.getString("student_name");
            headUrl = bundle.getString("student_headurl");
            courseId = bundle.getInt("course_id");
            modelId = bundle.getInt("model_id");
            purchaseId = bundle.getLong("perchase_id");
            courseName = bundle.getString("course_name");
            extraDuration = bundle.getInt("extraDuration");
            modelName = bundle.getString("model_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_order_course, null);
        ButterKnife.inject(this, v);
        // Hides a separate start_order_btn view in the layout; the button used for booking is
        // button_order_start, bound to mStartOrderBtn.
        v.findViewById(R.id.start_order_btn).setVisibility(View.GONE);
        // Registers this fragment as the title bar's source of its left, center and right views.
        mOrderCourseTb.setTitleBarListener(this);

        bindOrderInfo();
        return v;
    }

    /**
     * Checks run in order: a time must be picked first, then a duration. Either failure only shows
     * a toast and leaves the button enabled.
     */
    @OnClick
    void startOrder() {
        if (!timeSelected) {
            AppMethods.showToast(getString(R.string.tooltip_timeselect));
        } else if (mDuration == 0) {
            AppMethods.showToast(getString(R.string.tooltip_select_duration));
        } else {
            // 点击后，立即禁止再次点击
            mStartOrderBtn.setEnabled(false);

            // The button stays disabled until a reply arrives. A failed or non-object reply
            // re-enables it at once. Result 0 goes straight to submitOrder and any other result to
            // the conflict dialog, and both of those re-enable it later.
            ServiceProvider.checkTeachingTimeConflictV4(studentId, calendar.getTime().getTime(),
                    new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request, JsonValue response) {
                            if (response instanceof JsonObject) {
                                JsonObject jsonObject = (JsonObject) response;
                                if (ServiceError.isSuccess(jsonObject)) {
                                    // data.result is read as a number; only 0 counts as no
                                    // conflict.
                                    int result = (int) jsonObject.getJsonObject("data").getNum("result");
                                    if (result == 0) {
                                        // 不冲突
                                        submitOrder();
                                    } else {
                                        // 提示冲突
                                        showOrderConflict();
                                    }
                                } else {
                                    mStartOrderBtn.setEnabled(true);
                                }
                            } else {
                                mStartOrderBtn.setEnabled(true);
                            }
                        }
                    });
        }

    }

    /**
     * Posts its work to the UI thread because it is called from the network callback.
     */
    final void showOrderConflict() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final TeachDialog dialog = new TeachDialog.Builder(getActivity())
                        .setMessageResId(R.string.new_order_course_conflict)
                        .build();
                // The confirm button's handler is empty; only the right button dismisses the
                // dialog and books anyway.
                dialog.setLeftButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setRightButton(getString(R.string.continue_to_pack_course), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        submitOrder();
                    }
                });
                dialog.show();

                // Re-enabled as soon as the dialog is shown, so start can be tapped again while
                // the dialog is open.
                mStartOrderBtn.setEnabled(true);
            }
        });
    }

    /**
     * Sends the student, course, model, start millis, mDuration, purchaseId and the trimmed note.
     * The success dialog appears only if the status is success and the data object is non-null.
     */
    final void submitOrder() {

        ServiceProvider.applyAppointmentV4(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)
                            && jsonObject.getJsonObject("data") != null) {

                        showOrderSuccess();
                    }

                    // 请求返回后，恢复约课按钮为可点击
                    mStartOrderBtn.setEnabled(true);
                }


            }
        }, studentId,
                courseId,
                modelId,
                calendar.getTime().getTime(),
                mDuration,
                purchaseId,
                mOrderAdditional.getText().toString().trim());
    }

    /**
     * Runs on the UI thread. It builds the success dialog and sends the yueke_success_action
     * broadcast immediately, before either button is pressed.
     */
    final void showOrderSuccess() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final TeachDialog dialog = new TeachDialog.Builder(getActivity())
                        .setMessage(getString(R.string.new_order_course_success_tooltip))
                        .build();
                dialog.setTitle(getString(R.string.introduction_title));

                Intent intent = new Intent();
                // Any receiver registered for this action learns of the booking even if the user
                // then just presses back.
                intent.setAction("yueke_success_action");
                getActivity().sendBroadcast(intent);


                dialog.setLeftButton(getString(R.string.button_back), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
                dialog.setRightButton(getString(R.string.appointment_reserved), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Posts the event with listPosition 6, switches the home screen to tab
                        // index 1, then closes this activity.
                        AppointmentEvent event = new AppointmentEvent();
                        event.listPosition = 6;
                        EventBus.getDefault().post(event);
                        HomeActivity.launchTab(getActivity(), 1, null);
                        getActivity().finish();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * dateSelected keeps a second onDateSet on the same dialog from opening another time picker,
     * and it is cleared each time the date picker opens. timeSelected turns true on the first time
     * pick and is never cleared in this class.
     */
    boolean dateSelected = false;
    boolean timeSelected = false;

    @OnClick
    void showDatePicker() {
        // Opens at calendar's current date. Picking a date writes year, month and day into
        // calendar and then chains the time picker.
        final DatePickerDialog dialog = new MyDatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (dateSelected) {
                            return;
                        }
                        dateSelected = true;

                        // Only year, month and day change here; hour and minute are left for the
                        // time picker to set.
                        calendar.set(year, monthOfYear, dayOfMonth);

                        // Opens in 24-hour mode at the hour after calendar's current hour,
                        // wrapping past midnight: hour 23 gives 0, hour 9 gives 10, and the minute
                        // starts at 0.
                        new MyTimePickerDialog(
                                getActivity(),
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        timeSelected = true;

                                        // Seconds and milliseconds are zeroed so the start time
                                        // sent to the server falls exactly on a minute.
                                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        calendar.set(Calendar.MINUTE, minute);
                                        calendar.set(Calendar.SECOND, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);

                                        mOrderDate.setText(fullDateFormat.format(calendar.getTime()));

                                    }
                                },
                                (calendar.get(Calendar.HOUR_OF_DAY) + 1) % 24,
                                0, true).show();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Cleared before showing, so a new date pick can open the time picker again.
        dateSelected = false;
        dialog.show();
    }

    @OnClick
    void showDurationPicker() {
        // Caps the list at three items: extraDuration 5 gives 3 items, 2 gives 2, and 0 gives an
        // empty list.
        int length = (extraDuration <= 3) ? extraDuration : 3;
        String[] durations = new String[length];
        for (int i = 1; i <= length; i++) {
            // Item i is the number i followed by the unit text, e.g. 1课时 for the first entry.
            durations[i - 1] = String.format("%d课时", i);
        }
        TeachDialog teachDialog = new TeachDialog.Builder(getActivity())
                .setListItems(durations, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions start at 0, so the first item sets mDuration to 1, matching
                        // its label.
                        mDuration = position + 1;
                        mOrderDuration.setText(durations[position]);
                    }
                })
                .setSingleButtonMode(false)
                .build();
        teachDialog.show();
    }

    /**
     * Passes theme id 0 to the superclass. onStop is emptied, so the superclass's stop handling
     * does not run when the dialog stops.
     */
    class MyTimePickerDialog extends TimePickerDialog {
        public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, 0, callBack, hourOfDay, minute, is24HourView);
        }

        // 屏蔽默认的 onStop 行为
        @Override
        protected void onStop() {
        }
    }

    /**
     * Same onStop suppression for the date picker; together with dateSelected, it keeps one date
     * pick from chaining more than one time picker.
     */
    class MyDatePickerDialog extends DatePickerDialog {
        public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        // 屏蔽默认的 onStop 行为
        @Override
        protected void onStop() {
        }
    }

}
