/*
 * Title bar back icon handler: calls the fragment's back, which returns the package id and used
 * hours to the activity and finishes it.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

 class FavoriteCourseDetailFragment$7 implements View.OnClickListener {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$7 (FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
fragment.        back();
    }
}
