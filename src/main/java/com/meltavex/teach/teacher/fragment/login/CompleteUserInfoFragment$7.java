/*
 * Stores a successful JSON reply through GradesDataHelper as a JSON string; non-object replies and
 * failed replies are ignored.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.GradesDataHelper;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.io.IOException;

class CompleteUserInfoFragment$7 implements INetResponse {
    @Override
    public void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        final JsonObject object = (JsonObject) jsonValue;
        if (ServiceError.isSuccess(object)) {
            try {
                // The whole reply is saved, not only its data object; an IOException from the
                // write is printed and dropped, so nothing is retried or shown.
                GradesDataHelper.getInstance().saveGrades(object.toJsonString());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
