package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

 /**
  * The title-bar back button behaves like system back: it sets the result, then finishes.
  */
 class FavoriteCourseDetailFragment$7 implements View.OnClickListener {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$7 (FavoriteCourseDetailFragment this$0){
        this.fragment = this$0;
    }

    @Override
    public void onClick(View v) {
fragment.        back();
    }
}
