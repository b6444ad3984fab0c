/*
 * Shows one row per weekday item, where each day can be ticked and given a start time and a lesson
 * count. getView reuses a row's holder through the view tag, and bindView fills the row from its
 * SelectGroupClassTime item. Clicking the day area toggles the item's selection and shows or hides
 * the time area. Clicking the time area opens a 24-hour time picker, then a list of counts from 1
 * to 3. Every choice is written straight into the item object the adapter holds, not into a copy.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.view.TeachDialog;

public class SelectGroupClassTimeAdapter extends ArrayAdapter<SelectGroupClassTime> {
    Context mContext;

    public SelectGroupClassTimeAdapter(Context context) {
        super(context, R.layout.publish_group_class_item);
        mContext = context;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no recycled row. Storing the holder as the tag lets
        // later reuses skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.publish_group_class_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so the texts, visibility and listeners are
        // reset for the current position each time.
        bindView(viewHolder, position);

        return convertView;
    }

    private void bindView(final ViewHolder holder, int position) {
        final SelectGroupClassTime item = getItem(position);
        final String[] DAYS_OF_WEEK = getContext().getResources().getStringArray(R.array.DAYS_OF_WEEK);
        // getDay is 1-based. Day 1 reads index 0 of the array and day 7 reads index 6, so a day
        // outside the array's range throws ArrayIndexOutOfBoundsException.
        holder.mDayTv.setText(DAYS_OF_WEEK[item.getDay() - 1]);
        holder.mDayCb.setChecked(item.isSelected());
        holder.mTimeRl.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // An invalid item has no chosen time. Its text is cleared so that text from a recycled row
        // is not left showing. For example, hour 9, minute 5 and during 2 show the formatted time
        // followed by " 2课时".
        if (item.isValid()) {
            String time = DateFormat.formatTimeOfDay(item.getHour(), item.getMinute()) + " " + item.getDuring() + "课时";
            holder.mTimeTv.setText(time);
        } else {
            holder.mTimeTv.setText("");
        }

        // The listeners are replaced on every bind and capture this position's item, so a recycled
        // row never edits its previous item.
        holder.mDayRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle reads the checkbox rather than the item and then updates the item to
                // match what the row shows.
                final boolean select = !holder.mDayCb.isChecked();
                holder.mDayCb.setChecked(select);
                item.setSelected(select);
                holder.mTimeRl.setVisibility(select ? View.VISIBLE : View.GONE);
            }
        });

        holder.mTimeRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at 12:00 unless the item already holds a valid time.
                int selectHour = 12;
                int selectMin = 0;
                if (item.isValid()) {
                    selectHour = item.getHour();
                    selectMin = item.getMinute();
                }
                new MyTimePickerDialog(SelectGroupClassTimeAdapter.this, mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, final int hourOfDay, final int minuteOfHour) {
                        // Builds the three choices "1课时", "2课时" and "3课时".
                        String[] items = new String[3];
                        for (int i = 1; i <= 3; i++) {
                            items[i - 1] = String.format("%d课时", i);
                        }
                        new TeachDialog.Builder(mContext).setListItems(items, new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The item changes only once a count is picked. If the list closes
                                // without a pick, the earlier time and count stay as they were.
                                // List position 0 stores during 1, and position 2 stores 3.
                                item.setHour(hourOfDay);
                                item.setMinute(minuteOfHour);
                                item.setDuring(position + 1);
                                String time = DateFormat.formatTimeOfDay(item.getHour(), item.getMinute())
                                        + " "
                                        + item.getDuring()
                                        + "课时";
                                // Only this row's text is set here; the adapter is not told to
                                // redraw.
                                holder.mTimeTv.setText(time);
                            }
                        }).setSingleButtonMode(false).build().show();
                    }
                }, selectHour, selectMin, true).show();
            }
        });
    }

    /**
     * Time picker that keeps the adapter it is given and overrides onStop with an empty body.
     */
    class MyTimePickerDialog extends TimePickerDialog {

        final SelectGroupClassTimeAdapter adapter;

        public MyTimePickerDialog(SelectGroupClassTimeAdapter adapter, Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, 0, callBack, hourOfDay, minute, is24HourView);
            this.adapter = adapter;
        }

        @Override
        protected void onStop() {
            // Intentionally skips the superclass handling on stop.
        }
    }

    /**
     * Holds the five widgets of one row. The constructor fills them from root by their resource
     * ids.
     */
    static class ViewHolder {
        @InjectView(R.id.day_cb)
        CheckBox mDayCb;

        @InjectView(R.id.day_tv)
        TextView mDayTv;

        @InjectView(R.id.day_rl)
        RelativeLayout mDayRl;

        @InjectView(R.id.time_tv)
        TextView mTimeTv;

        @InjectView(R.id.time_rl)
        RelativeLayout mTimeRl;

        ViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }

}
