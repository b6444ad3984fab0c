/*
 * Adapts PlanDetail items for the fragment's booking widget. Each row shows the plan date in
 * month-day form and a YES/NO validity mark. Checking a row copies that plan's date and time
 * ranges into the fragment's fields and text views. The adapter reads and writes the fragment's
 * package-private fields directly, so the fragment's date formats and injected views must exist
 * before items are bound or checked.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.booking.BookingAdapter;

import java.text.ParseException;

class SelectOrderDateFragment$BookingCoursesAdapter extends BookingAdapter {
    final SelectOrderDateFragment fragment;

    public SelectOrderDateFragment$BookingCoursesAdapter(SelectOrderDateFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * The three overrides cast the untyped item to PlanDetail, so the adapter must hold only
     * PlanDetail items or a ClassCastException follows.
     */
    @Override
    public void bindHolder(Object p0, int p1, BookingAdapter.ViewHolder p2) {
        bindDetail((SelectOrderDateFragment$PlanDetail) p0, p1, p2);
    }

    @Override
    public void onItemChecked(Object p0) {
        selectDetail((SelectOrderDateFragment$PlanDetail) p0);
    }

    /**
     * Every item counts as checked here, because isSelectable returns true whatever the detail.
     */
    @Override
    public boolean isChecked(Object p0) {
        return isSelectable((SelectOrderDateFragment$PlanDetail) p0);
    }

    public void bindDetail(SelectOrderDateFragment$PlanDetail detail, int position, BookingAdapter.ViewHolder viewHolder) {
        try {
            // Reformats the plan date from yyyy-MM-dd to MM-dd. If parsing fails, the stack trace
            // is printed and the date text keeps whatever it held.
            viewHolder.bookingDate.setText(fragment.shortDateFormat.format(fragment.fullDateFormat.parse(detail.planDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A valid value of 0 shows NO, and any other value shows YES.
        viewHolder.bookingState.setText((detail.valid == 0) ? "NO" : "YES");
    }

    public boolean isSelectable(SelectOrderDateFragment$PlanDetail detail) {
        return true;
    }

    public void selectDetail(SelectOrderDateFragment$PlanDetail detail) {
        try {
            // If the plan date does not parse, selectedDate keeps its previous value, and the
            // texts below show that older date.
            fragment.selectedDate = fragment.fullDateFormat.parse(detail.planDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fragment.mOrderDate.setText(fragment.shortDateFormat.format(fragment.selectedDate));
        StringBuilder strBuilder = new StringBuilder();
        // Joins the ranges as begin~end with a comma and space between them and none after the
        // last. Ranges 08:00–10:00 and 14:00–16:00 give 08:00~10:00, 14:00~16:00.
        for (int j = 0; j < detail.schedules.size(); j++) {
            Pair<String, String> schedule = detail.schedules.get(j);
            strBuilder.append(schedule.first);
            strBuilder.append("~");
            strBuilder.append(schedule.second);
            if (j != detail.schedules.size() - 1)
                strBuilder.append(", ");
        }
        // A plan with valid 0 shows the no-bookable-time text even if it has ranges. A valid plan
        // with no ranges shows the all-day text; any other plan shows the joined ranges.
        fragment.mOrderableTimeText.setText((detail.valid == 0) ? "无可约时间" : (TextUtils.isEmpty(strBuilder.toString()) ? "全天可用" : (strBuilder.toString())));
        fragment.mOrderableDateText.setText(fragment.getActivity().getResources().getString(R.string.select_order_date_hint, fragment.shortDateFormat.format(fragment.selectedDate)));
        fragment.selectedDetail = detail;
    }
}
