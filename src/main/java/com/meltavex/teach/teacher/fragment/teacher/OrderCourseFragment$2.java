/*
 * Serves as courseListCallback and handles the server's teaching-course list. On success it clears
 * courseList and the cached TeacherCourseModel table. parseCourses then rebuilds both from the
 * data array, and the earlier selection is restored on the UI thread. A service error or a
 * non-object reply changes nothing, so the cached list stays in place.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.activeandroid.query.Delete;
import com.meltavex.teach.teacher.dao.module.TeacherCourseModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class OrderCourseFragment$2
    implements INetResponse
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$2(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject result = (JsonObject)response;
            if (ServiceError.isSuccess(result)) {
                fragment.courseList.clear();
                JsonArray data = result.getJsonArray("data");
                // The table is emptied even when data is null or empty, so such a reply also wipes
                // the cache.
                new Delete().from(TeacherCourseModel.class).execute();
                if (data != null && data.size() > 0) {
                    fragment.parseCourses(data);
                }
                Activity activity = fragment.getActivity();
                // The restore is skipped when the fragment is no longer attached to an activity.
                if (activity != null) {
                    activity.runOnUiThread(new OrderCourseFragment$2$1(this));
                }
            }
        }
    }
}
