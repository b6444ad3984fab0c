/*
 * Handles the time-conflict check sent by clickStartOrder. A successful reply whose data.result is
 * 0 goes straight on to sendOrder, and any other result opens the retry dialog. A service error or
 * a non-object reply only re-enables the order button that clickStartOrder disabled.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class OrderCourseFragment$11
    implements INetResponse
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$11(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject result = (JsonObject)response;
            if (ServiceError.isSuccess(result)) {
                int status = (int)result.getJsonObject("data").getNum("result");
                if (status == 0) {
                    fragment.sendOrder();
                }
                else {
                    // showRetryDialog's runnable re-enables the button itself, so this branch
                    // leaves it alone.
                    fragment.showRetryDialog();
                }
            }
            else {
                fragment.mStartOrderBtn.setEnabled(true);
            }
        }
        else {
            fragment.mStartOrderBtn.setEnabled(true);
        }
    }
}
