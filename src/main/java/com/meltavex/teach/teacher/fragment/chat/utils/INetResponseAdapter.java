/*
 * Base class that turns a raw network response into one of two callbacks. onResponse asks
 * ServiceError.handleResponse whether the reply counts as success, then calls onSuccess or
 * onFailure with the same object.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

/**
 * 类功能描述：转接INetResponse
 */
public abstract class INetResponseAdapter implements INetResponse {

    public abstract void onSuccess(INetRequest request, JsonObject response);

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        // The response is cast to JsonObject, so a reply of any other JSON type throws
        // ClassCastException here.
        JsonObject res = (JsonObject) response;
        if (ServiceError.handleResponse(res, false)) {
            onSuccess(request, (JsonObject) response);
        } else {
            onFailure(request, (JsonObject) response);
        }
    }

    public abstract void onFailure(INetRequest request, JsonObject response);

}
