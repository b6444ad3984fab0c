package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the upload layout; calls onHeaderLayoutClick to open the chooser.
 */
final class TeacherMainAuthFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final TeacherMainAuthFragment val$target;
    
    TeacherMainAuthFragment$$ViewInjector$1(final TeacherMainAuthFragment val$target) {
        this.val$target = val$target;
    }
    
    @Override
    public void doClick(final View view) {
        this.val$target.onHeaderLayoutClick();
    }
}
