/*
 * Feeds the appointment records of a course package into a list, one row per AppointmentItem.
 * getView inflates a row only when no recycled view is passed in, keeps its ViewHolder in the
 * view's tag, and then calls bindItem. bindItem fills in a partly bold duration, the creation time
 * in the fragment's dateTimeFormat and the status text. For items with a positive id it also adds
 * a click that opens the appointment detail for a result. The fragment replaces the whole list
 * through setItems.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailFragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * 课时记录列表的适配器
 *
 */
class CourseHourDetailFragment$CourseHourDetailAdapter extends BaseAdapter {

    /**
     * Untyped list of AppointmentItem; getItemAt casts on every read, so any other element type
     * fails there.
     */
    private ArrayList items = new ArrayList();

    private Context mContext;

    private LayoutInflater inflater;

    final CourseHourDetailFragment fragment;

    public CourseHourDetailFragment$CourseHourDetailAdapter(CourseHourDetailFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindItem(CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder holder, int position) {
        final AppointmentItem item = getItemAt(position);

        String hourText = fragment.getString(2131427453, item.during);
        // The duration text comes from the same string resource the fragment uses for the
        // package's total hours.
        SpannableString hourStyleString = new SpannableString(hourText);
        // 除末尾两个字外加粗显示
        hourStyleString.setSpan(new StyleSpan(Typeface.BOLD), 0, hourStyleString.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.mDuring.setText(hourStyleString);

        // 日期精确到分
        holder.mDate.setText(fragment.dateTimeFormat.format(new Date(item.createTime)));

        // Only rows with a positive id are clickable. Other rows get their listener removed,
        // because a recycled row would otherwise keep the click handler of the item it showed
        // before.
        if (item.id > 0) {
            holder.mShowCanClickIcon.setVisibility(View.VISIBLE);
            holder.mCourseHourDetailLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 跳转到预约详情
                    Bundle bundle = new Bundle();
                    bundle.putLong("appointId", item.id);
                    // requestCode = 1000，返回后在onActivityResult中刷新
                    TerminalActivity.startFragmentForResult(fragment, AppointmentDetailFragment.class, bundle, 1000);
                }
            });
        } else {
            holder.mShowCanClickIcon.setVisibility(View.GONE);
            holder.mCourseHourDetailLayout.setOnClickListener(null);
        }

        holder.mStatus.setText(item.statusText);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list stay hidden until
     * setItems is called again. Clearing first means each call fully replaces the rows.
     */
    public void setItems(ArrayList courses) {
        items.clear();
        items.addAll(courses);
        notifyDataSetChanged();
    }

    public AppointmentItem getItemAt(int position) {
        return (AppointmentItem) items.get(position);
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
        // The position doubles as the id, so ids are not stable when setItems reorders or trims
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder holder;

        if (convertView != null) {
            // A recycled view already carries the holder that was attached below when it was first
            // inflated.
            holder = (CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.course_hour_detail_item, parent, false);

            holder = new CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder(this, convertView);

            convertView.setTag(holder);
        }

        bindItem(holder, position);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // All rows share one layout, so any recycled view can be rebound to any position.
        return 1;
    }

}
