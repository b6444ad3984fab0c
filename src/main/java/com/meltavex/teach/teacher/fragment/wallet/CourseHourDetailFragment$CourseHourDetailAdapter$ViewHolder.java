/*
 * Holds one list row's date, duration, status, click-hint icon and row layout, which ButterKnife
 * fills from the annotated ids when the holder is built.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;

class CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder {

    @InjectView(R.id.appointment_date)
    TextView mDate;
    @InjectView(R.id.appointment_during)
    TextView mDuring;
    @InjectView(R.id.status)
    TextView mStatus;

    @InjectView(R.id.show_can_click_image)
    ImageView mShowCanClickIcon;

    @InjectView(R.id.appointment_item_layout)
    LinearLayout mCourseHourDetailLayout;

    /**
     * Back-reference to the owning adapter, set once in the constructor.
     */
    final CourseHourDetailFragment$CourseHourDetailAdapter adapter;

    CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder(CourseHourDetailFragment$CourseHourDetailAdapter courseHourDetailAdapter, View convertView) {
        adapter = courseHourDetailAdapter;

        // Injection runs in the constructor, so every field is filled before getView stores the
        // holder in the row's tag and binds it.
        ButterKnife.inject(this, convertView);
    }

}
