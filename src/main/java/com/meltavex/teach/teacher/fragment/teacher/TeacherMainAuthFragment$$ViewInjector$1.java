/*
 * Forwards debounced taps on the upload layout to the fragment's onHeaderLayoutClick, which opens
 * the camera-or-gallery choice for the auth photo.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherMainAuthFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final TeacherMainAuthFragment target;
    
    TeacherMainAuthFragment$$ViewInjector$1(final TeacherMainAuthFragment target) {
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.onHeaderLayoutClick();
    }
}
