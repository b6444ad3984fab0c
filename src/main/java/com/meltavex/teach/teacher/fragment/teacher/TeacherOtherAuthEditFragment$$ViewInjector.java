/*
 * Binds the edit screen's title bar, upload area, name field, submit button and image view into
 * TeacherOtherAuthEditFragment, and wires two clicks. A click on the upload area calls
 * onHeaderLayoutClick and a click on the submit button calls onSubmitClicked. Both go through a
 * DebouncingOnClickListener, so a quick second tap does not fire twice. reset nulls the five
 * fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class TeacherOtherAuthEditFragment$$ViewInjector {

	public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherOtherAuthEditFragment target,
			Object source) {
		target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.tabar, "field 'mTitleBar'");
		View view;
		view = finder.findRequiredView(source, R.id.auth_img_upload_layout, "field 'mUploadLayout' and method 'onHeaderLayoutClick'");
		target.mUploadLayout = (RelativeLayout) view;
		// target is final so each listener calls into the same fragment passed to inject, long
		// after inject returns.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onHeaderLayoutClick();
			}
		});
		target.mNameText = (EditText) finder.findRequiredView(source, R.id.auth_name, "field 'mNameText'");
		view = finder.findRequiredView(source, R.id.auth_submit, "field 'mSubmit' and method 'onSubmitClicked'");
		target.mSubmit = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onSubmitClicked();
			}
		});
		target.headView = (AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.auth_head_image, "field 'headView'");
		
	}

	public static void reset(final com.meltavex.teach.teacher.fragment.teacher.TeacherOtherAuthEditFragment target) {
		target.mTitleBar = null;
		target.mUploadLayout = null;
		target.mNameText = null;
		target.mSubmit = null;
		target.headView = null;
		
	}

}
