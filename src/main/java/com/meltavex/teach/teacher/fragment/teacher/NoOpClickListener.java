/*
 * Implements a click listener whose onClick does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
