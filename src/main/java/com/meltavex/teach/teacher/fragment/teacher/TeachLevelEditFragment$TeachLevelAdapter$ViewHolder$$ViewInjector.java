/*
 * Binds a list row's level-name text view and check box into its ViewHolder through ButterKnife's
 * finder, and clears them in reset. It is reached from ButterKnife.inject in the holder's
 * constructor, so every holder gets both views from its own row.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeachLevelEditFragment$TeachLevelAdapter$ViewHolder$$ViewInjector
{

	public TeachLevelEditFragment$TeachLevelAdapter$ViewHolder$$ViewInjector()
	{
	}

	public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeachLevelEditFragment.TeachLevelAdapter.ViewHolder target, Object source)
	{
		// The casts assume the row layout uses a TextView and a CheckBox for these ids; a
		// different view type fails with a ClassCastException at bind time.
		target.mLevelName = (TextView)finder.findRequiredView(source, 0x7f080437, "field 'mLevelName'");
		target.mCheck = (CheckBox)finder.findRequiredView(source, 0x7f080438, "field 'mCheck'");
	}

	public static void reset(com.meltavex.teach.teacher.fragment.teacher.TeachLevelEditFragment.TeachLevelAdapter.ViewHolder target)
	{
		target.mLevelName = null;
		target.mCheck = null;
	}
}
