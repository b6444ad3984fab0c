/*
 * Binds ServerChangeFragment's view fields and click handlers to views found in a source. inject
 * must run before the fragment touches those fields, and reset clears them again.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class ServerChangeFragment$$ViewInjector {
	public ServerChangeFragment$$ViewInjector() {
		super();
	}
	
	/**
	 * Every lookup is required, so a missing view fails, and the quoted string names the field or
	 * method the view was for. The last six views get debounced listeners that each call the
	 * fragment's matching click method.
	 */
	public static void inject(ButterKnife.Finder finder, ServerChangeFragment target, Object source) {
		target.mTitleBar = ((TitleBar)finder.findRequiredView(source, 2131230864, "field \'mTitleBar\'"));
		target.mCurrentServer = ((TextView)finder.findRequiredView(source, 2131231736, "field \'mCurrentServer\'"));
		target.mServerEditText = ((EditText)finder.findRequiredView(source, 2131231737, "field \'mServerEditText\'"));
		target.talkCurrentServer = ((TextView)finder.findRequiredView(source, 2131231742, "field \'talkCurrentServer\'"));
		finder.findRequiredView(source, 2131231738, "method \'onChangeBtnClick\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$1(target));
		finder.findRequiredView(source, 2131231739, "method \'clickDevelopUrl\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$2(target));
		finder.findRequiredView(source, 2131231740, "method \'clickQaUrl\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$3(target));
		finder.findRequiredView(source, 2131231741, "method \'clickOnlineUrl\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$4(target));
		finder.findRequiredView(source, 2131231743, "method \'clickTalkQaUrl\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$5(target));
		finder.findRequiredView(source, 2131231744, "method \'clickTalkOnlineUrl\'").setOnClickListener(new ServerChangeFragment$$ViewInjector$6(target));
	}
	
	/**
	 * Clears only the four view fields; the click listeners set by inject stay on their views.
	 */
	public static void reset(ServerChangeFragment target) {
		target.mTitleBar = null;
		target.mCurrentServer = null;
		target.mServerEditText = null;
		target.talkCurrentServer = null;
	}
}
