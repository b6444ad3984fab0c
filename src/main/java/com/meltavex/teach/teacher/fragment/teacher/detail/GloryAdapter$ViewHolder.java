/*
 * Holds the date, title and description text views of one glory row; the constructor binds them
 * from the row view at once, so a holder is usable right after creation.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;

class GloryAdapter$ViewHolder {
    @InjectView(R.id.glory_date_tv)
    TextView mGloryDateTv;
    @InjectView(R.id.glory_title_tv)
    TextView mGloryTitleTv;
    @InjectView(R.id.glory_description_tv)
    TextView mGloryDescriptionTv;

    GloryAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
