/*
 * Left (cancel) button of the refund confirmation dialog; its onClick runs no action of its own.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

 class FavoriteCourseDetailFragment$2$3$2 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2$3 owner;
    
    FavoriteCourseDetailFragment$2$3$2(FavoriteCourseDetailFragment$2$3 this$1){
        this.owner = this$1;
    }

    @Override
    public void onClick(View v) {
    }
}
