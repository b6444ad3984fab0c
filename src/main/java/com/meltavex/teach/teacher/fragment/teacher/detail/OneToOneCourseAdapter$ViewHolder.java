/*
 * Holds the name, price and divider views of one one-to-one course row, bound from the row view as
 * soon as the holder is constructed.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;

class OneToOneCourseAdapter$ViewHolder {
    @InjectView(R.id.course_name_tv)
    TextView courseNameTv;
    @InjectView(R.id.course_price_tv)
    TextView coursePriceTv;
    @InjectView(R.id.one_to_one_divider_v)
    View oneToOneDividerV;

    OneToOneCourseAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
