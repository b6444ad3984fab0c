/*
 * Handles the title bar's confirm button: when validateInput passes, the current choice is written
 * into period, returned under the "period" extra with RESULT_OK, and the activity closes. A failed
 * check leaves the screen open, with validateInput having already shown its toast.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectGroupClassTimeFragment$3 implements View.OnClickListener {
	SelectGroupClassTimeFragment$3(SelectGroupClassTimeFragment father) {
		this.fragment = father;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validateInput()) {
			fragment.savePeriod();
			Intent intent = new Intent();
            intent.putExtra("period", fragment.period);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
		}
	}
	

	final SelectGroupClassTimeFragment fragment;
}
