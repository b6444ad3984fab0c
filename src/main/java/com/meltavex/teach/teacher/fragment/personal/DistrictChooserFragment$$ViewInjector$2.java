/*
 * Forwards item clicks from the city list to the fragment's clickSecondDistrictItem with the same
 * arguments. The view injector installs one on the list.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.AdapterView;

final class DistrictChooserFragment$$ViewInjector$2 implements
		android.widget.AdapterView.OnItemClickListener {
	final DistrictChooserFragment fragment;

	DistrictChooserFragment$$ViewInjector$2(DistrictChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		fragment.clickSecondDistrictItem(adapterView, view,
				position, id);
	}
}
