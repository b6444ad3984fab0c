/*
 * Refund button handler: builds a confirmation TeachDialog with the refund-confirm message, puts
 * the refund action on the right button and cancel on the left, then shows it. The refund itself
 * starts only from the right button's listener, never from this click directly.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.TeachDialog;

 class FavoriteCourseDetailFragment$2$3 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2 owner;
    
    FavoriteCourseDetailFragment$2$3(FavoriteCourseDetailFragment$2 this$1){
        this.owner = this$1;
    }

    @Override
    public void onClick(View v) {
        TeachDialog.Builder builder = new TeachDialog.Builder(owner.fragment.getActivity());
        builder.setMessageResId(R.string.refund_confirm);
        // The dialog is built before the buttons are set so the right-button listener can be
        // handed this instance and dismiss it.
        final TeachDialog teachDialog = builder.build();
        teachDialog.setRightButton(owner.fragment.getString(R.string.text_refund), new FavoriteCourseDetailFragment$2$3$1(this,teachDialog));
        teachDialog.setLeftButton(owner.fragment.getString(R.string.text_cancel), new FavoriteCourseDetailFragment$2$3$2(this));
        teachDialog.show();
    }
}
