/*
 * Confirm handler of the class-over dialog: it closes that dialog, shows the fragment's loading
 * dialog, then asks the service to change the group class status of the current appointment to the
 * code "002". ConfirmResponse handles the reply and hides the loading dialog again.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

class ClassOverConfirmListener implements View.OnClickListener {
    final ClassOverClickListener outerListener;
    final TeachDialog dialog;
    
    ClassOverConfirmListener(ClassOverClickListener outerListener, TeachDialog dialog) {
        this.outerListener = outerListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Methods.showDialog(outerListener.fragment.getActivity(),
                outerListener.fragment.dialog);
        ServiceProvider.changeGroupClassStatus(
                outerListener.fragment.appointment.appointId,
                "002",
                new ConfirmResponse(this));
    }
}
