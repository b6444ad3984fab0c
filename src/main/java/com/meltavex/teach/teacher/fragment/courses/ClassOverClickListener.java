/*
 * Opens a confirmation dialog when the class-over button is tapped. The right button gets a
 * ClassOverConfirmListener holding this listener and the dialog, so it can close the dialog and
 * reach the fragment. The left button gets a CancelClickListener.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.TeachDialog;

class ClassOverClickListener implements View.OnClickListener {
    final GroupAppointDetailFragment fragment;
    
    ClassOverClickListener(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TeachDialog.Builder builder = new TeachDialog.Builder(
                fragment.getActivity());
        builder.setMessage("是否确认上课结束？");
        TeachDialog dialog = builder.build();
        dialog.setRightButton(fragment.getActivity().getResources().getString(R.string.confirm),
                new ClassOverConfirmListener(this, dialog));
        dialog.setLeftButton(fragment.getActivity().getResources().getString(R.string.cancel),
                new CancelClickListener(this));
        dialog.show();
    }
}
