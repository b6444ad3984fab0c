/*
 * Network callback for the logged-out activities request. It logs the response and treats it as a
 * JSON object. When ServiceError.handleResponse accepts it, a notification is shown through the
 * receiver that issued the request.
 */
package com.meltavex.teach.teacher.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class PullUnloginNewsReceiver$1 implements INetResponse {
    final PullUnloginNewsReceiver receiver;
    final Context context;

    PullUnloginNewsReceiver$1(final PullUnloginNewsReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onResponse(final INetRequest request, final JsonValue value) {
        // The response is logged in full before any check, so a null value throws here.
        Log.d("PullUnloginNewsReceiver", new StringBuilder("Alarm response: ").append(value.toJsonString()).toString());
        // A response that is not a JSON object makes this cast throw ClassCastException.
        final JsonObject object = ((JsonObject)value);
        if(ServiceError.handleResponse(object, false)) {
            final String type = object.getString("type");
            final String text = object.getString("text");
            // Both fields must be non-empty; otherwise the response is dropped with no
            // notification.
            if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(text)) {
                this.receiver.showNotification(this.context, type, text);
            }
        }
    }
}
