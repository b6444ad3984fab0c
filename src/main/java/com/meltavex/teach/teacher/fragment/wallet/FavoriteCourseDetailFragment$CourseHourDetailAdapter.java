/*
 * List adapter for the appointment rows that sit between the course header and the comment footer.
 * setItems copies the given list into the adapter's own and notifies the list. getView reuses a
 * passed-in row view and its tagged holder, or otherwise inflates history_use_course_hour_item,
 * and bindItem then fills the row from the item at that position. Rows with a positive id show the
 * click icon and open the appointment detail when tapped.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;

import java.util.ArrayList;
import java.util.Date;

class FavoriteCourseDetailFragment$CourseHourDetailAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;

        final FavoriteCourseDetailFragment fragment;

        /**
         * The adapter owns this list; callers' lists are only copied from, so trimming or changing
         * them after setItems does not change what is shown.
         */
        private ArrayList mItems = new ArrayList();
        
        public FavoriteCourseDetailFragment$CourseHourDetailAdapter(FavoriteCourseDetailFragment fragment, Context context) {
            this.fragment = fragment;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }
        
        private void bindItem(FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder holder, int position) {
            AppointmentItem item = getAppointmentItem(position);
            // Bold covers all but the last two characters of the text_lesson_hour result; a
            // 5-character text is bold over [0, 3).
            SpannableString sp = new SpannableString(fragment.getString(R.string.text_lesson_hour, item.during));
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mDuring.setText(sp);
            // createTime is passed to Date as epoch milliseconds and shown in the fragment's
            // yyyy-MM-dd HH:mm format.
            holder.mDate.setText(fragment.mDateTimeFormat.format(new Date(item.createTime)));
            // Other rows get a null listener because a reused row view may still carry the
            // listener of the row it showed before.
            if (item.id > 0) {
                holder.mShowCanClickIcon.setVisibility(View.VISIBLE);
                holder.mCourseHourDetailLayout.setOnClickListener(new FavoriteCourseDetailFragment$CourseHourDetailAdapter$1(this,item));
            } else {
                holder.mShowCanClickIcon.setVisibility(View.GONE);
                holder.mCourseHourDetailLayout.setOnClickListener(null);
            }
            holder.mStatus.setText(item.statusText);
        }
        
        public void setItems(ArrayList items) {
            // Clearing first makes this a replacement rather than an append, so showing the full
            // list after the first ten yields each row once.
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }
        
        public AppointmentItem getAppointmentItem(int index) {
            return (AppointmentItem) mItems.get(index);
        }
        
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getAppointmentItem(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not appointment ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder holder = null;
            if (convertView != null) {
                // Any view passed in here was inflated by this adapter and tagged with a holder at
                // that time.
                holder = (FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.history_use_course_hour_item, parent, false);
                holder = new FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder(this, convertView);
                convertView.setTag(holder);
            }
            bindItem(holder, position);
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
