/*
 * Shows a teacher's group classes as list rows and opens a detail screen when a row is tapped.
 * getView inflates a row only when no recycled view is given, caching a ViewHolder in the view's
 * tag, then hands off to bindItem. bindItem fills the row's text fields from the GroupClass at
 * that position and styles them in two passes keyed on the class's status. The first pass sets the
 * status badge and action button look, and the second picks the text colours.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.utils.DateFormat;

/**
 * Uses the raw ArrayAdapter, so every item added must be a GroupClass for the cast in bindItem to
 * succeed.
 */
public class MyAllGroupClassAdapter extends ArrayAdapter {
    /**
     * Kept for inflating rows, reading colour resources and starting the detail fragment from
     * click handlers.
     */
    Context mContext;
    public MyAllGroupClassAdapter(Context context) {
        // The layout passed here goes unused by ArrayAdapter's own view creation, because getView
        // is overridden and inflates the same layout itself.
        super(context, R.layout.item_my_all_group_class_list);
        this.mContext = context;
    }

    /**
     * Rebinds every field and listener on each call, because recycled rows still carry the
     * previous item's text, colours and click targets.
     */
    private void bindItem(final ViewHolder holder, int position) {
        // Throws ClassCastException if a non-GroupClass item was added to the adapter.
        final GroupClass groupClass = (GroupClass) getItem(position);

        // The listener captures this call's groupClass, so a recycled row opens the item it
        // currently shows.
        holder.mGroupClassContentRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The detail fragment receives the whole GroupClass as a Serializable under the
                // "group_class" key.
                args.putSerializable("group_class", groupClass);
                TerminalActivity.startFragment(mContext, MyGroupClassDetailFragment.class, args);
            }
        });

        holder.mClassContinueOpenTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // TextUtils.isEmpty treats null and "" alike, so either gives just the course name; names
        // "Math" and "A" give "Math-A".
        if(TextUtils.isEmpty(groupClass.getCourseForthName())){
            holder.mClassNameTv.setText(groupClass.getCourseName());
        } else {
            holder.mClassNameTv.setText(groupClass.getCourseName() + "-" + groupClass.getCourseForthName());
        }
        holder.mClassMaxStudentNumTv.setText(String.valueOf(groupClass.getMaximum()));
        // The open time goes through DateFormat.formatDay instead of being shown raw.
        holder.mClassOpenTimeTv.setText(DateFormat.formatDay(groupClass.getOpenTime()));
        holder.mClassPriceTv.setText(String.valueOf(groupClass.getTotalMoney()));
        holder.mStateTv.setText(groupClass.getStatusDesc());

        // The first switch sets the badge background and the action button's look. The second sets
        // the text colours, so both depend on this one mapping.
        GroupClassStatusEnum statusEnum = GroupClassStatusEnum.fromType(groupClass.getStatus());
        switch (statusEnum) {
            case auditing:
                holder.mStateTv.setBackgroundResource(2130837907);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                break;
            case auditingFailed:
                holder.mStateTv.setBackgroundResource(2130837909);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                break;
            // Both waiting states, with or without enrollment, share one badge and button style.
            case waitOpenWithEnroll:
            case waitOpenWithoutEnroll:
                holder.mStateTv.setBackgroundResource(2130837911);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                holder.mClassContinueOpenTv.setBackgroundResource(2130837897);
                holder.mClassContinueOpenTv.setTextColor(mContext.getResources().getColor(R.color.color_ff5f19));
                break;                  
            case classing:
                holder.mStateTv.setBackgroundResource(2130837910);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                holder.mClassContinueOpenTv.setBackgroundResource(2130837897);
                holder.mClassContinueOpenTv.setTextColor(mContext.getResources().getColor(R.color.color_ff5f19));
                break;   
            // Completed and cancelled classes share a badge and a grey-coloured button style.
            case isCompleted:
            case isCanceled:
                holder.mStateTv.setBackgroundResource(2130837908);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                holder.mClassContinueOpenTv.setBackgroundResource(2130837898);
                holder.mClassContinueOpenTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                break;                
            // Any other status gets the same badge as completed or cancelled classes, with no
            // change to the button's background or colour.
            default:
                holder.mStateTv.setBackgroundResource(2130837908);
                holder.mClassContinueOpenTv.setVisibility(View.INVISIBLE);
                break;
        }

        // The five statuses listed keep the normal text colours. Every other status, including
        // completed and cancelled, greys out the whole row.
        switch (statusEnum) {
            case auditing:
            case auditingFailed:
            case waitOpenWithEnroll:
            case waitOpenWithoutEnroll:
            case classing:
                holder.mClassNameTv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
                holder.mLeftATv.setTextColor(mContext.getResources().getColor(R.color.color_787878));
                // The two-character suffix is appended after the hour count, so the number always
                // ends two characters before the end.
                SpannableStringBuilder spanStr = new SpannableStringBuilder(groupClass.getTotalTime() + "课时");
                // For a total time of 12 the text has 4 characters: indices 0 to 2 get
                // color_41ca7e and indices 2 to 4 get color_505050.
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_41ca7e)), 0, spanStr.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_505050)), spanStr.length()-2, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mClassTotalTimeTv.setText(spanStr);
                holder.mLeftBTv.setTextColor(mContext.getResources().getColor(R.color.color_787878));
                holder.mClassMaxStudentNumTv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
                holder.mLeftCTv.setTextColor(mContext.getResources().getColor(R.color.color_787878));
                holder.mClassOpenTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
                holder.mClassPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
                break;
            default:
                holder.mClassNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_160));
                holder.mLeftATv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                // Greyed rows use plain text with one colour, which also replaces any spans left
                // from a recycled active row.
                holder.mClassTotalTimeTv.setText(groupClass.getTotalTime() + "课时");
                holder.mClassTotalTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                holder.mLeftBTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                holder.mClassMaxStudentNumTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                holder.mLeftCTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                holder.mClassOpenTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                holder.mClassPriceTv.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                break;
        }
    }

    /**
     * Holds the row's views, bound once by ButterKnife, so later rebinds skip repeated view
     * lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.class_contnet_state)
        TextView mStateTv;
        @InjectView(R.id.class_price)
        TextView mClassPriceTv;
        @InjectView(R.id.class_content_open)
        TextView mClassContinueOpenTv;
        @InjectView(R.id.class_content_name)
        TextView mClassNameTv;
        @InjectView(R.id.class_content_courses_desc)
        TextView mLeftATv;
        @InjectView(R.id.class_content_courses_time)
        TextView mClassTotalTimeTv;
        @InjectView(R.id.class_content_max_student_num)
        TextView mClassMaxStudentNumTv;
        @InjectView(R.id.class_content_max_student_desc)
        TextView mLeftBTv;
        @InjectView(R.id.class_content_open_time)
        TextView mClassOpenTimeTv;
        @InjectView(R.id.class_content_open_time_desc)
        TextView mLeftCTv;
        @InjectView(R.id.class_content_rl)
        RelativeLayout mGroupClassContentRl;
        /**
         * Must run on a view inflated from item_my_all_group_class_list, since every injected id
         * is looked up in it.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and tagged with its holder only when there is no view to recycle.
        // Otherwise the holder stored on the recycled view is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_all_group_class_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindItem(holder, position);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false, so the list cannot use item ids to keep track of rows across data
        // changes.
        return false;
    }
}
