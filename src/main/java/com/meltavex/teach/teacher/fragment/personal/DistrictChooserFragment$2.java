/*
 * Handles the confirm button. It builds the activity result from the deepest level chosen: a list
 * of names from the province down, plus that level's code as "addressCode". It then finishes the
 * activity with RESULT_OK.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.teach.teacher.utils.DistrictsDataHelper$District;

import java.util.ArrayList;

class DistrictChooserFragment$2 implements View.OnClickListener {
	final DistrictChooserFragment fragment;

	DistrictChooserFragment$2(DistrictChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		ArrayList<String> result = new ArrayList();
		// Checks run from deepest to shallowest and assume a district index is only set together
		// with a city index. Example: province 1, city 3, district -1 gives the names [province,
		// city] and the city's code as addressCode.
		if (fragment.selectedDistrict != -1) {
			DistrictsDataHelper$District d = ((DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince)).subdistricts
					.get(fragment.selectedCity).subdistricts
					.get(fragment.selectedDistrict);
			result.add(((DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince)).name);
			result.add(((DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince)).subdistricts
					.get(fragment.selectedCity).name);
			result.add(d.name);
			intent.putExtra("addressCode", d.code);
		} else if (fragment.selectedCity != -1) {
			DistrictsDataHelper$District d = ((DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince)).subdistricts
					.get(fragment.selectedCity);
			result.add(((DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince)).name);
			result.add(d.name);
			intent.putExtra("addressCode", d.code);
		} else if (fragment.selectedProvince != -1) {
			DistrictsDataHelper$District d = (DistrictsDataHelper$District) fragment.districts
					.get(fragment.selectedProvince);
			result.add(d.name);
			intent.putExtra("addressCode", d.code);
		}
		// With nothing selected the list is empty and no addressCode extra is added, yet the
		// result is still RESULT_OK.
		intent.putStringArrayListExtra("addressStr", result);
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
	}
}
