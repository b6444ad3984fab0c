/*
 * Fills the fragment's courseList from the local TeacherCourseModel table, then asks the server
 * for fresh courses. queryCourses turns each stored row's JSON detail into an AppointmentItem with
 * its teaching methods. onDbOperationFinishInUI casts its data to that list and passes it to
 * handleCourses. handleCourses appends the list and calls getTeachingInfos with
 * courseListCallback, so the server's list later replaces the cached one.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.TeacherCourseModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.fragment.courses.CourseTeachingMethod;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OrderCourseFragment$1
    extends BusinessDBInUiRequest
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$1(OrderCourseFragment orderCourseFragment, Object state) {
        super(state);
        fragment = orderCourseFragment;
    }
    
    /**
     * Appends rather than replaces. courseListCallback clears courseList before adding the
     * server's courses, so cached items do not linger after a successful refresh.
     */
    public void handleCourses(Object state, ArrayList courses) {
        fragment.courseList.addAll(courses);
        ServiceProvider.getTeachingInfos(fragment.courseListCallback, UserInfo.getInstance().getUserId2());
    }
    
    @Override
    public Object dbOperation(Object data) {
        return queryCourses(data);
    }
    
    /**
     * Returns an empty list, not null, when the query yields null or no rows.
     */
    public ArrayList queryCourses(Object data) {
        ArrayList course_list = new ArrayList();
        List modelList = (List)new Select().from(TeacherCourseModel.class).execute();
        if (modelList != null) {
            Iterator temp_model = modelList.iterator();
            while (temp_model.hasNext()) {
                TeacherCourseModel model = (TeacherCourseModel)temp_model.next();
                // Each row's courseDetail holds one course as JSON. The row's courseId column, not
                // the JSON, supplies item.courseId.
                JsonObject courseDetail = JsonObject.parse(model.courseDetail);
                AppointmentItem item = new AppointmentItem();
                item.courseId = (int)model.courseId;
                item.fullName = courseDetail.getString("courseName");
                // A course JSON without a models array gets no teaching methods added.
                JsonArray modelArray = courseDetail.getJsonArray("models");
                if (modelArray != null) {
                    JsonObject[] array = new JsonObject[modelArray.size()];
                    modelArray.copyTo(array);
                    for (JsonObject temp : array) {
                        CourseTeachingMethod ctm = new CourseTeachingMethod();
                        ctm.teachMode = (int)temp.getNum("modelId");
                        ctm.teachModeDesc = temp.getString("modelName");
                        ctm.teachModeId = (int)temp.getNum("price");
                        ctm.address = temp.getString("address");
                        item.teachingMethods.add(ctm);
                    }
                }
                // Every stored row becomes one item, in the order the query returns them.
                course_list.add(item);
            }
        }
        return course_list;
    }
    
    @Override
    public void onDbOperationFinishInUI(Object state, Object data) {
        handleCourses(state, (ArrayList)data);
    }
}
