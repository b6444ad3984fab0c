/*
 * Forwards item clicks from the district grid to the fragment's clickFirstOrThirdDistrictItem with
 * the same arguments. The view injector installs one on the grid.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.AdapterView;

final class DistrictChooserFragment$$ViewInjector$1 implements
		android.widget.AdapterView.OnItemClickListener {
	final DistrictChooserFragment fragment;

	DistrictChooserFragment$$ViewInjector$1(DistrictChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		fragment.clickFirstOrThirdDistrictItem(adapterView, view,
				position, id);
	}
}
