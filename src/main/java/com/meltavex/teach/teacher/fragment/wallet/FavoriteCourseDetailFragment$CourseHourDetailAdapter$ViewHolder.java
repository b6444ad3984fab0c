/*
 * Holds the views of one appointment row so the adapter can rebind a reused row without searching
 * for its views again. The constructor injects the annotated fields from the row view, and the
 * adapter stores the holder in that view's tag.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;

class FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder {

        @InjectView(R.id.date_tv)
        TextView mDate;
        @InjectView(R.id.lesson_hour_tv)
        TextView mDuring;
        @InjectView(R.id.status_tv)
        TextView mStatus;
        @InjectView(R.id.show_can_click_icon)
        ImageView mShowCanClickIcon;
        @InjectView(R.id.course_hour_detail_layout)
        LinearLayout mCourseHourDetailLayout;

        final FavoriteCourseDetailFragment$CourseHourDetailAdapter adapter;
        
        FavoriteCourseDetailFragment$CourseHourDetailAdapter$ViewHolder(FavoriteCourseDetailFragment$CourseHourDetailAdapter adapter, View view) {
            this.adapter = adapter;
            // Injection has to happen here, because bindItem dereferences every one of these
            // fields.
            ButterKnife.inject(this, view);
        }
    }
