/*
 * Reply to the cancel-package request. It closes the loading dialog. On success it reloads the
 * course detail so the header shows the new status. On a JSON error reply it shows the dismissal
 * dialog again, so both choices are offered once more.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class FavoriteCourseDetailFragment$2$6$1 implements INetResponse {
    final FavoriteCourseDetailFragment$2$6 owner;
    
    FavoriteCourseDetailFragment$2$6$1(FavoriteCourseDetailFragment$2$6 this$1){
        this.owner = this$1;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(owner.owner.fragment.mContext, owner.owner.fragment.dialog);
        // A reply that is not a JSON object only closes the loading dialog.
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject)response;
            if (ServiceError.isSuccess(json)) {
                owner.owner.fragment.loadCourseDetail();
            } else {
                owner.teachDialog.show();
            }
        }
    }
}
