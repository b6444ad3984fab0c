/*
 * Handles the sendSmsVerify reply. The countdown is already running when this arrives, so only a
 * failed reply acts: it posts a task that cancels the countdown. A successful reply or one that is
 * not a JSON object leaves the countdown running. The loading dialog is not touched here; the
 * checkPhoneNumber handler closes it.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class BindPhoneNumberForThirdPartyFragment$4 implements INetResponse {
    BindPhoneNumberForThirdPartyFragment$4(BindPhoneNumberForThirdPartyFragment finder) {
        this.fragment = finder;
    }

    final BindPhoneNumberForThirdPartyFragment fragment;

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if(jsonValue instanceof JsonObject){
            JsonObject jsonResultData = (JsonObject)jsonValue;
            if(!ServiceError.isSuccess(jsonResultData)){
                // 停止倒计时
                AppInfo.getMainHandler().post(new BindPhoneNumberForThirdPartyFragment$4$1(this));
            }
        }
    }
}
