/*
 * Handles the server reply to the class-over status change. It first hides the loading dialog in
 * every case. Then, only when the reply is a JSON object that ServiceError reports as a success,
 * it requests the appointment detail again so the screen shows the new status. Any other reply
 * leaves the screen as it was.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class ConfirmResponse implements INetResponse {
    final ClassOverConfirmListener parentListener;
    
    ConfirmResponse(ClassOverConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(parentListener.outerListener.fragment.getActivity(),
                parentListener.outerListener.fragment.dialog);
        if (response instanceof JsonObject) {
            if (ServiceError.isSuccess((JsonObject) response)) {
                parentListener.outerListener.fragment.requestDetail();
            }
        }
    }
}
