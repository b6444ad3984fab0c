/*
 * Binds the detail fragment's views by numeric resource id and wires its enroll text view to a
 * click handler. inject looks up every view in source and stores it in the matching field of the
 * target, and reset sets those same fields back to null.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class GroupClassDetailFragment$$ViewInjector {
	/**
	 * Each findRequiredView call looks the id up in source and fails with the quoted field
	 * description if the view is absent, so a layout missing any of these views fails here rather
	 * than at a later use.
	 */
	public static void inject(Finder finder, final GroupClassDetailFragment target, Object source) {
		target.mGroupClassDetailTb = (TitleBar) finder.findRequiredView(source, 2131231070, "field 'mGroupClassDetailTb'");
		target.mTeacherHeadImgRiv = (RoundedImageView) finder.findRequiredView(source, 2131231071, "field 'mTeacherHeadImgRiv'");
		target.mTeacherNameTv = (TextView) finder.findRequiredView(source, 2131231072, "field 'mTeacherNameTv'");
		target.mClassPriceTv = (TextView) finder.findRequiredView(source, 2131231076, "field 'mClassPriceTv'");
		target.mClassNameTv = (TextView) finder.findRequiredView(source, 2131231077, "field 'mClassNameTv'");
		target.mClassTotalTimeTv = (TextView) finder.findRequiredView(source, 2131231079, "field 'mClassTotalTimeTv'");
		target.mClassOpenTimeTv = (TextView) finder.findRequiredView(source, 2131231080, "field 'mClassOpenTimeTv'");
		target.mClassPeriodTimeTv = (TextView) finder.findRequiredView(source, 2131231082, "field 'mClassPeriodTimeTv'");
		target.mClassPositionTv = (TextView) finder.findRequiredView(source, 2131231084, "field 'mClassPositionTv'");
		target.mClassEnrollEndTimeTv = (TextView) finder.findRequiredView(source, 2131231086, "field 'mClassEnrollEndTimeTv'");
		target.mClassMinStudentNumTv = (TextView) finder.findRequiredView(source, 2131231089, "field 'mClassMinStudentNumTv'");
		target.mClassIntroductionTv = (TextView) finder.findRequiredView(source, 2131231090, "field 'mClassIntroductionTv'");
		target.mClassEnrollStateTv = (TextView) finder.findRequiredView(source, 2131231092, "field 'mClassEnrollStateTv'");
		View view;
		// A single lookup serves both the field assignment and the click wiring, which is why the
		// description names the field and the method together.
		view = finder.findRequiredView(source, 2131231093, "field 'mEnrollTv' and method 'clickEnrollTv'");
		target.mEnrollTv = (TextView) view;
		// DebouncingOnClickListener ignores further clicks until the main looper has run once, so
		// a rapid double tap calls clickEnrollTv only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickEnrollTv();
			}
		});
	}

	/**
	 * Nulls exactly the fields that inject assigns, so the fragment holds no view references from
	 * a layout that has been torn down.
	 */
	public static void reset(GroupClassDetailFragment target) {
		target.mGroupClassDetailTb = null;
		target.mTeacherHeadImgRiv = null;
		target.mTeacherNameTv = null;
		target.mClassPriceTv = null;
		target.mClassNameTv = null;
		target.mClassTotalTimeTv = null;
		target.mClassOpenTimeTv = null;
		target.mClassPeriodTimeTv = null;
		target.mClassPositionTv = null;
		target.mClassEnrollEndTimeTv = null;
		target.mClassMinStudentNumTv = null;
		target.mClassIntroductionTv = null;
		target.mClassEnrollStateTv = null;
		target.mEnrollTv = null;
	}
}
