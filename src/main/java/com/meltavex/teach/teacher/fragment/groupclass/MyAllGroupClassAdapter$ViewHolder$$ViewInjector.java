/*
 * Looks up eleven views of one MyAllGroupClassAdapter row by id and stores each in the holder's
 * matching field: ten as TextView and one as RelativeLayout. reset sets the same eleven fields
 * back to null.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife.Finder;
import com.meltavex.teach.teacher.R;

/**
 * Binds the view fields and click methods of MyAllGroupClassAdapter.ViewHolder by id, as ButterKnife generates it.
 */
public class MyAllGroupClassAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so the row layout must contain all eleven ids. A missing id stops
     * inject with an error that names the field in the quoted text.
     */
    public static void inject(Finder finder, final MyAllGroupClassAdapter.ViewHolder target, Object source) {
        // One local is reused for each lookup and then cast to the field's type. A layout view
        // whose type differs from the field throws ClassCastException at that cast.
        View view;
        // The id is used exactly as it is spelled in R. Renaming it in the layout means changing
        // it here as well.
        view = finder.findRequiredView(source, R.id.class_contnet_state, "field 'mStateTv'");
        target.mStateTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_price, "field 'mClassPriceTv'");
        target.mClassPriceTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_open, "field 'mClassContinueOpenTv'");
        target.mClassContinueOpenTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_name, "field 'mClassNameTv'");
        target.mClassNameTv = (TextView) view;
        // mLeftATv, mLeftBTv and mLeftCTv are bound like the others. The lookups do not depend on
        // each other, so their order has no effect.
        view = finder.findRequiredView(source, R.id.class_content_courses_desc, "field 'mLeftATv'");
        target.mLeftATv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_courses_time, "field 'mClassTotalTimeTv'");
        target.mClassTotalTimeTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_max_student_num, "field 'mClassMaxStudentNumTv'");
        target.mClassMaxStudentNumTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_max_student_desc, "field 'mLeftBTv'");
        target.mLeftBTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_open_time, "field 'mClassOpenTimeTv'");
        target.mClassOpenTimeTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_open_time_desc, "field 'mLeftCTv'");
        target.mLeftCTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.class_content_rl, "field 'mGroupClassContentRl'");
        target.mGroupClassContentRl = (RelativeLayout) view;
    }

    /**
     * After reset, the holder holds no row views. Reading a field before the next inject gives
     * null.
     */
    public static void reset(MyAllGroupClassAdapter.ViewHolder target) {
        target.mStateTv = null;
        target.mClassPriceTv = null;
        target.mClassContinueOpenTv = null;
        target.mClassNameTv = null;
        target.mLeftATv = null;
        target.mClassTotalTimeTv = null;
        target.mClassMaxStudentNumTv = null;
        target.mLeftBTv = null;
        target.mClassOpenTimeTv = null;
        target.mLeftCTv = null;
        target.mGroupClassContentRl = null;
    }
}
