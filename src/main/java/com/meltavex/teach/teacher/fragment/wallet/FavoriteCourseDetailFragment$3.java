/*
 * Handles the refund reply, closing the loading dialog for any reply. On success it shows a toast
 * and marks the model refunded with purchase status 6 and package status 5. It then posts the
 * header update and broadcasts a CoursePacketEvent with packetIndex 0 on the default EventBus.
 * Last, it sends the database write that persists the statuses. Error replies and non-JSON replies
 * change nothing else.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class FavoriteCourseDetailFragment$3 implements INetResponse {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$3(FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(fragment.mContext, fragment.dialog);
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject)response;
            if (ServiceError.isSuccess(json)) {
                AppMethods.showToast("退款成功");
                // 6 is among the purchase statuses for which the header hides its buttons, and 5
                // is the package status shown as out of date, so a later header refresh keeps the
                // refunded look.
                fragment.mCourseModel.purchasePackageStatus = 6;
                fragment.mCourseModel.packageStatus = 5;
                AppInfo.getMainHandler().post(new FavoriteCourseDetailFragment$3$1(this));
                // 更新用户钱包状态
                CoursePacketEvent event = new CoursePacketEvent();
                event.packetIndex = 0;
                EventBus.getDefault().post(event);
                // Sent last so that dbOperation reads the statuses assigned above.
                BusinessDBEvent.sendDbRequest(new FavoriteCourseDetailFragment$3$2(this,null));    
            }
        }
    }
}
