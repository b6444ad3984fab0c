/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and wires the
 * item-click listeners. Grid clicks go through listener $1 to clickFirstOrThirdDistrictItem, and
 * list clicks go through $2 to clickSecondDistrictItem. inject must run on the layout before any
 * of these fields are read, and reset clears them all.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class DistrictChooserFragment$$ViewInjector {
	/**
	 * Each lookup uses findRequiredView, so a missing id fails at once; the string names the field
	 * and method for ButterKnife's error message.
	 */
	public static void inject(ButterKnife.Finder finder,
			final com.meltavex.teach.teacher.fragment.personal.DistrictChooserFragment target,
			Object source) {
		target.mChooseCityTitle = (TitleBar) finder
				.findRequiredView(source,
						com.meltavex.teach.teacher.R.id.titlebar_choose_city,
						"field 'mChooseCityTitle'");
		target.mChooseDistrictContent = (TextView) finder
				.findRequiredView(source,
						com.meltavex.teach.teacher.R.id.choose_district_content,
						"field 'mChooseDistrictContent'");
		target.mChooseAreaTip = (TextView) finder
				.findRequiredView(source,
						com.meltavex.teach.teacher.R.id.choose_district_tip,
						"field 'mChooseAreaTip'");
		// The same looked-up view is stored in the field and given the listener, so the field and
		// the click handler always refer to one view.
		View view = finder
				.findRequiredView(source,
						com.meltavex.teach.teacher.R.id.gv_district,
						"field 'mDistrictGrid' and method 'clickFirstOrThirdDistrictItem'");
		target.mDistrictGrid = (GridView) view;
		((AdapterView) view)
				.setOnItemClickListener(new DistrictChooserFragment$$ViewInjector$1(
						target));
		View view2 = finder
				.findRequiredView(source,
						com.meltavex.teach.teacher.R.id.lv_area,
						"field 'mAreaList' and method 'clickSecondDistrictItem'");
		target.mAreaList = (ListView) view2;
		((AdapterView) view2)
				.setOnItemClickListener(new DistrictChooserFragment$$ViewInjector$2(
						target));
	}

	/**
	 * After reset the fragment's view fields are null, so they must not be used until inject runs
	 * again.
	 */
	public static void reset(
			com.meltavex.teach.teacher.fragment.personal.DistrictChooserFragment target) {
		target.mChooseCityTitle = null;
		target.mChooseDistrictContent = null;
		target.mChooseAreaTip = null;
		target.mDistrictGrid = null;
		target.mAreaList = null;
	}
}
