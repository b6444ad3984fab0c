/*
 * Left-button handler for the class-over confirmation dialog; its click takes no action and it
 * only keeps the listener that built it.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ClassOverClickListener outerListener;
    
    CancelClickListener(ClassOverClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onClick(View v) {
    }
}
