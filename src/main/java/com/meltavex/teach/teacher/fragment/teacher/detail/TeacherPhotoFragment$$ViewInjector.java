/*
 * Binds TeacherPhotoFragment's view fields to views found by id, and clears them again. inject
 * must run after the layout is inflated and before any of those fields is used;
 * TeacherPhotoFragment triggers it through ButterKnife.inject in onCreateView. reset sets every
 * bound field back to null so the fragment no longer holds references to the views.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.InnerGridView;

public class TeacherPhotoFragment$$ViewInjector {
	/**
	 * findRequiredView fails with a message naming the field when an id is missing, so each of
	 * these ids must exist in the inflated layout.
	 */
	public static void inject(ButterKnife.Finder finder, final TeacherPhotoFragment target, Object source) {
		target.mTeacherImageGv = (InnerGridView)finder.findRequiredView(source, R.id.teacher_image_gv, "field 'mTeacherImageGv'");
		target.mEmptyLl = (LinearLayout)finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
		target.mTeacherImageTotalTv = (TextView)finder.findRequiredView(source, R.id.teacher_image_total_tv, "field 'mTeacherImageTotalTv'");
		target.mTeacherImageLl = (LinearLayout)finder.findRequiredView(source, R.id.teacher_image_ll, "field 'mTeacherImageLl'");
		View view = finder.findRequiredView(source, R.id.switch_browse_mode_iv, "field 'switchBrowseModeIv' and method 'clickSwitch'");
		target.switchBrowseModeIv = (ImageView)view;
		((View)view).setOnClickListener(new TeacherPhotoFragment$$ViewInjector$1(target));

		target.teacherImageSg = (SlideGallery)finder.findRequiredView(source, R.id.teacher_image_sg, "field 'teacherImageSg'");
		target.teacherImagePositionTv = (TextView)finder.findRequiredView(source, R.id.teacher_image_position_tv, "field 'teacherImagePositionTv'");
		target.slideLl = (LinearLayout)finder.findRequiredView(source, R.id.slide_ll, "field 'slideLl'");
	}

	public static void reset(final TeacherPhotoFragment target) {
		target.mTeacherImageGv = null;
		target.mEmptyLl = null;
		target.mTeacherImageTotalTv = null;
		target.mTeacherImageLl = null;
		target.switchBrowseModeIv = null;
		target.teacherImageSg = null;
		target.teacherImagePositionTv = null;
		target.slideLl = null;
	}
}
