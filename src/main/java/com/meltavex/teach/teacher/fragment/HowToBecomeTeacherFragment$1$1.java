/*
 * Runs on the main thread after a status response and redraws the fragment's views, and does
 * nothing once the fragment is no longer added or has no view.
 */
package com.meltavex.teach.teacher.fragment;

class HowToBecomeTeacherFragment$1$1 implements Runnable {

    final HowToBecomeTeacherFragment$1 response;

    HowToBecomeTeacherFragment$1$1(HowToBecomeTeacherFragment$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (!response.fragment.isAdded() || response.fragment.getView() == null) {
            return;
        }
        response.fragment.updateViews();
    }
}
