/*
 * Lets the user pick a group class schedule, either one start time and session count for every day
 * or separate ones for chosen weekdays, and returns it as a Period to the host activity. onCreate
 * reads any existing Period from the arguments, onCreateView binds the views, and onViewCreated
 * builds dailyTime and the weekday adapter before initView uses both to restore the earlier
 * choice. Selecting one option in the row handlers clears the other, and the title bar's confirm
 * button runs validateInput and then savePeriod before finishing.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupClassTimeFragment extends Fragment implements ITitleBar {

    @InjectView(R.id.group_class_time_title_bar)
    TitleBar mSelectGroupClassTimeTb;

    @InjectView(R.id.daily_cb)
    CheckBox mDailyCb;

    @InjectView(R.id.daily_rl)
    RelativeLayout mDailyRl;

    @InjectView(R.id.daily_class_time_rl)
    RelativeLayout mDailyTimeRl;

    @InjectView(R.id.daily_class_time_tv)
    TextView mDailyTimeTv;

    @InjectView(R.id.weekly_cb)
    CheckBox mWeeklyCb;

    @InjectView(R.id.weekly_rl)
    RelativeLayout mWeeklyRl;

    @InjectView(R.id.weekly_class_time_lv)
    ListView mWeeklyLv;

    private SelectGroupClassTimeAdapter adapter;

    /**
     * Schedule being edited: null unless supplied in the arguments, until savePeriod creates one;
     * its type is 0 for daily and 1 for weekly, and it is the object returned on confirm.
     */
    Period period;

    /**
     * Single daily entry with day 0; the time picker listeners write its hour, minute and during,
     * and savePeriod stores this same object as the only daily time.
     */
    SelectGroupClassTime dailyTime;

    private void loadPeriodFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            period = (Period) bundle.getSerializable("period");
        }
    }

    private void initView() {
        List<SelectGroupClassTime> selectGroupClassTimeList = new ArrayList<SelectGroupClassTime>();

        // 填充每周的日程
        String[] weekTexts = getResources().getStringArray(R.array.week_text);
        // One row per entry of week_text, with day numbers starting at 1, so day d maps to list
        // index d - 1.
        for (int i = 0; i < weekTexts.length; i++) {
            SelectGroupClassTime selectGroupClassTime = new SelectGroupClassTime();
            selectGroupClassTime.setDay(i + 1);
            selectGroupClassTimeList.add(selectGroupClassTime);
        }

        // Only a non-empty saved schedule is restored; a type other than 0 or 1 leaves both
        // options as the layout set them.
        if (null != period && null != period.getTimes() && !period.getTimes().isEmpty()) {
            List<SelectGroupClassTime> selectGroupClassTimeList_Period = period.getTimes();

            switch (period.getType()) {
                case 0:
                    dailyTime.setSelected(true);
                    // A daily schedule uses only its first stored time; any further entries are
                    // ignored.
                    dailyTime.setHour(selectGroupClassTimeList_Period.get(0).getHour());
                    dailyTime.setMinute(selectGroupClassTimeList_Period.get(0).getMinute());
                    dailyTime.setDuring(selectGroupClassTimeList_Period.get(0).getDuring());

                    mDailyTimeTv.setText(DateFormat.formatTimeOfDay(dailyTime.getHour(), dailyTime.getMinute()) + " "
                            + dailyTime.getDuring() + "课时");
                    // clickDailyRl toggles, so this checks the daily option and shows its time row
                    // only when the box starts unchecked.
                    clickDailyRl();
                    break;
                case 1:
                    for (SelectGroupClassTime selectGroupClassTime : selectGroupClassTimeList_Period) {
                        int index = selectGroupClassTime.getDay() - 1;
                        // Days outside 1 to the number of weekday labels are skipped; with seven
                        // labels, a day of 8 gives index 7 and is dropped.
                        if (0 <= index && index <= weekTexts.length - 1) {
                            selectGroupClassTimeList.get(index).setSelected(true);
                            selectGroupClassTimeList.get(index).setHour(selectGroupClassTime.getHour());
                            selectGroupClassTimeList.get(index).setMinute(selectGroupClassTime.getMinute());
                            selectGroupClassTimeList.get(index).setDuring(selectGroupClassTime.getDuring());
                        }
                    }
                    clickWeeklyRl();
                    break;
            }
        }

        // Rows reach the adapter only after saved times are copied into them, so the list opens in
        // the restored state.
        adapter.addAll(selectGroupClassTimeList);
    }

    /** 获取选择的时间段 */
    final void savePeriod() {
        // The Period from the arguments is reused when present, so any fields not set here keep
        // their incoming values.
        if (null == period) {
            period = new Period();
        }

        List<SelectGroupClassTime> selectGroupClassTimeList = new ArrayList<SelectGroupClassTime>();

        // With neither box checked, the period's type and times are left as they were.
        if (mDailyCb.isChecked()) {
            period.setType(0);
            selectGroupClassTimeList.add(dailyTime);
            period.setTimes(selectGroupClassTimeList);
        } else if (mWeeklyCb.isChecked()) {
            period.setType(1);
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                SelectGroupClassTime selectGroupClassTime = adapter.getItem(i);
                // Only selected days with a valid time are kept; once validateInput has returned
                // true, no selected day is invalid, so no selection is dropped.
                if (selectGroupClassTime.isSelected() && selectGroupClassTime.isValid()) {
                    selectGroupClassTimeList.add(selectGroupClassTime);
                }
            }
            period.setTimes(selectGroupClassTimeList);
        }
    }

    /** 点击完成之前, 校验输入 */
    final boolean validateInput() {
        // result starts false, so returning true needs at least one valid selection.
        boolean result = false;
        if (mDailyCb.isChecked()) {
            result = dailyTime.isValid();
            if (!result) {
                AppMethods.showToast("请选择每天的上课开始时间和单次时长");
            }
        } else if (mWeeklyCb.isChecked()) {
            String[] configWeek = getResources().getStringArray(R.array.week_text);
            boolean isSelected = false;

            for (int i = 0, size = adapter.getCount(); i < size; i++) {
                SelectGroupClassTime selectGroupClassTime = adapter.getItem(i);
                // isSelected records whether any day is ticked, separately from result, so the
                // general weekly prompt appears only when none is.
                isSelected |= selectGroupClassTime.isSelected();
                if (selectGroupClassTime.isSelected() && selectGroupClassTime.isValid()) {
                    result = true;
                } else if (selectGroupClassTime.isSelected()) {
                    result = false;
                    AppMethods.showToast("请选择" + configWeek[selectGroupClassTime.getDay() - 1] + "的上课开始时间和单次时长");
                    break;
                }
            }
            if (!isSelected) {
                AppMethods.showToast("请选择每周的上课开始时间和单次时长");
            }
        } else {
            AppMethods.showToast("请选择上课开始时间和单次时长");
        }

        return result;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText("上课时间");
        return titleTv;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftIv = TitleBarUtils.createIconView(context);
        leftIv.setOnClickListener(new SelectGroupClassTimeFragment$2(this));
        return leftIv;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        TextView rightTv = TitleBarUtils.createButton(context, "确定");
        rightTv.setTextColor(getResources().getColor(R.color.common_green));
        rightTv.setOnClickListener(new SelectGroupClassTimeFragment$3(this));
        return rightTv;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleView) {

    }

    @Override
    public void onRightViewAttached(ViewGroup rightView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view exists, so period is ready by the time initView runs.
        loadPeriodFromArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_select_group_class_time, container, false);
        // Binding must come before setTitleBarListener, since mSelectGroupClassTimeTb stays null
        // until injected; this fragment is then registered as the bar's ITitleBar.
        ButterKnife.inject(this, contentView);
        mSelectGroupClassTimeTb.setTitleBarListener(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dailyTime and the adapter must exist before initView, which writes into dailyTime and
        // fills the adapter.
        dailyTime = new SelectGroupClassTime();
        dailyTime.setDay(0);
        adapter = new SelectGroupClassTimeAdapter(getActivity());
        mWeeklyLv.setAdapter(adapter);

        // Both detail areas start hidden; initView or the row handlers reveal the one that matches
        // the checked option.
        mDailyTimeRl.setVisibility(View.GONE);
        mWeeklyLv.setVisibility(View.GONE);

        initView();
    }

    @OnClick(R.id.daily_rl)
    protected void clickDailyRl() {
        // Toggles the daily box; turning it on also unchecks and hides the weekly option, while
        // turning it off leaves the weekly option untouched.
        boolean selected = !mDailyCb.isChecked();
        mDailyCb.setChecked(selected);
        mDailyTimeRl.setVisibility(selected ? View.VISIBLE : View.GONE);

        if (selected) {
            mWeeklyCb.setChecked(!selected);
            mWeeklyLv.setVisibility(!selected ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.daily_class_time_rl)
    protected void clickDailyTimeRl() {

        // 尚未设置有效时间时默认 12:00
        int hour = 12;
        int minute = 0;

        // A valid dailyTime reopens the picker at its saved time instead of the default.
        if (dailyTime.isValid()) {
            hour = dailyTime.getHour();
            minute = dailyTime.getMinute();
        }

        // The picker shows a 24-hour view, and its listener asks for a session count before
        // anything is stored.
        TimePickerDialog timePickerDialog = new SelectGroupClassTimeFragment$MyTimePickerDialog(this, getActivity(),
                new SelectGroupClassTimeFragment$1(this), hour, minute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.weekly_rl)
    protected void clickWeeklyRl() {
        // Mirrors clickDailyRl: turning weekly on unchecks daily and hides its time row, while
        // turning it off hides only the weekday list.
        boolean selected = !mWeeklyCb.isChecked();
        mWeeklyCb.setChecked(selected);
        mWeeklyLv.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            mDailyCb.setChecked(!selected);
            mDailyTimeRl.setVisibility(!selected ? View.VISIBLE : View.GONE);
        }

    }
}
