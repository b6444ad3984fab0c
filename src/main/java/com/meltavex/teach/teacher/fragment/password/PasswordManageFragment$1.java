/*
 * Network callback for the pay-code status query. On a successful JSON object reply it copies
 * data.hasSet into the fragment, caches it in UserInfo as group id 0 or 1, and redraws the
 * pay-password rows. A reply that is not an object is ignored. On a service error the rows are
 * redrawn from the value the fragment already holds.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class PasswordManageFragment$1 implements INetResponse {
    final PasswordManageFragment fragment;

    PasswordManageFragment$1(PasswordManageFragment passwordManageFragment) {
        this.fragment = passwordManageFragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            if (ServiceError.isSuccess(jsonObject)) {
                JsonObject data = jsonObject.getJsonObject("data");
                if (data != null) {
                    // hasSet is truncated to int. For example, 2 caches group id 1, while the
                    // fragment keeps 2, which still counts as set.
                    this.fragment.hasPayPassword = (int) data.getNum("hasSet");
                    if (this.fragment.hasPayPassword == 0) {
                        UserInfo.getInstance().setGroupId(0);
                    } else {
                        UserInfo.getInstance().setGroupId(1);
                    }
                    this.fragment.applyPayPasswordState(this.fragment.hasPayPassword);
                }
                // A successful reply without a data object ends here and leaves the rows
                // unchanged.
                return;
            }
            this.fragment.applyPayPasswordState(this.fragment.hasPayPassword);
        }
    }
}
