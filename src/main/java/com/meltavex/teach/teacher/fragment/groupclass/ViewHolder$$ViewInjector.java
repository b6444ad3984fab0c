/*
 * Connects ViewHolder's eight fields to views in a row. inject looks up each id through
 * ButterKnife's Finder with findRequiredView and casts the view to the field's type. The string
 * passed with each lookup names the field and is used when the view is missing. reset sets the
 * same fields back to null.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife.Finder;

public class ViewHolder$$ViewInjector {
    /**
     * source is the row view that ViewHolder passes to ButterKnife.inject. A layout that lacks any
     * of these ids makes findRequiredView fail instead of leaving a null field.
     */
    public static void inject(Finder finder, final ViewHolder target, Object source) {
        target.mClassPriceTv = (TextView) finder.findRequiredView(source, R.id.class_price_tv, "field 'mClassPriceTv'");
        target.mClassNameTv = (TextView) finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
        target.mClassTotalTimeTv = (TextView) finder.findRequiredView(source, R.id.class_total_time_tv, "field 'mClassTotalTimeTv'");
        target.mClassOpenTimeTv = (TextView) finder.findRequiredView(source, R.id.class_open_time_tv, "field 'mClassOpenTimeTv'");
        target.mClassPositionTv = (TextView) finder.findRequiredView(source, R.id.class_position_tv, "field 'mClassPositionTv'");
        target.mClassContentRl = (RelativeLayout) finder.findRequiredView(source, R.id.class_content_rl, "field 'mClassContentRl'");
        target.mLookMoreInfoTv = (TextView) finder.findRequiredView(source, R.id.look_more_info_tv, "field 'mLookMoreInfoTv'");
        target.mEnrollTv = (TextView) finder.findRequiredView(source, R.id.enroll_tv, "field 'mEnrollTv'");
    }

    /**
     * After reset every field is null, so bindView must not run on a holder that has been reset.
     */
    public static void reset(ViewHolder target) {
        target.mClassPriceTv = null;
        target.mClassNameTv = null;
        target.mClassTotalTimeTv = null;
        target.mClassOpenTimeTv = null;
        target.mClassPositionTv = null;
        target.mClassContentRl = null;
        target.mLookMoreInfoTv = null;
        target.mEnrollTv = null;
    }
}
