package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the submit button; calls onSubmitClicked to validate and send.
 */
final class TeacherMainAuthFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final TeacherMainAuthFragment val$target;
    
    TeacherMainAuthFragment$$ViewInjector$2(final TeacherMainAuthFragment val$target) {
        this.val$target = val$target;
    }
    
    @Override
    public void doClick(final View view) {
        this.val$target.onSubmitClicked();
    }
}
