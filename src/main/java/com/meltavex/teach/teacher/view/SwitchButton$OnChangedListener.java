/*
 * Callback given the view and its new checked state after a switch gesture.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;

/*
 * 监听接口
 */
public interface SwitchButton$OnChangedListener {
		void onChanged(View v, boolean checkState);
}
