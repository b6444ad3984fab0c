/*
 * Forwards debounced taps on the submit view to the fragment's onSubmitClicked, which checks for a
 * photo URL and then sends the authentication request.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherMainAuthFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final TeacherMainAuthFragment target;
    
    TeacherMainAuthFragment$$ViewInjector$2(final TeacherMainAuthFragment target) {
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.onSubmitClicked();
    }
}
