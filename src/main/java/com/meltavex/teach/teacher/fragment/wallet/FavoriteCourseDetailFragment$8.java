/*
 * Posted after each load reply; it ends the pull-to-refresh animation only when both the course
 * and comment flags are set at the time it runs.
 */
package com.meltavex.teach.teacher.fragment.wallet;

class FavoriteCourseDetailFragment$8 implements Runnable {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$8(FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mCommentLoaded && fragment.mCourseLoaded) {
            fragment.mFragmentListview.refreshComplete();
        }
    }
}
