/*
 * Serializable model of a course, order or appointment, filled by whichever parse method matches
 * the JSON at hand. Each parser sets only its own subset of fields, and the rest keep their
 * defaults. parseCourseWithModels appends CourseTeachingMethod entries to teachingMethods,
 * parseOrderDetail reads an order, parseAppointment and parseAppointmentStatus read the same id,
 * length, time and status text from different keys, and parseRichText builds a new item from a
 * chat card.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AppointmentItem implements Serializable {

    public String name;
    public String fullName;
    public String statusText;
    public int duration;
    public int courseId;
    public int modelId;
    public String courseName;
    /**
     * Raw list that receives the CourseTeachingMethod objects built in parseCourseWithModels.
     */
    public ArrayList teachingMethods = new ArrayList();

    /**
     * 订单详情
     */
    public String modelName;
    public String headUrl;
    // 状态
    public int status;
    // 时长
    public int during;
    // id
    public long id;
    public double totalMoney;
    public long createTime;
    public String packageName;
    public int packageId;
    public int isNew;
    public int discount;
    public long ownerId;
    public long purchaseId;

    /**
     * 聊天中的约课卡片: what happened to the appointment ("applyAppointment", "cancelAppointment",
     * "changeAppointmentDuring" ...), its start time in epoch milliseconds, the teach mode text, the
     * new length after a duration change and the place.
     */
    public String actionType;
    public long beginTime;
    public String teachMode;
    public int changedDuring;
    public String location;

    /**
     * 添加老师的课程的模型
     */
    public void parseCourseWithModels(JsonObject jo) {
        // Numeric values come back as long and are cast to int, so values beyond the int range
        // would be truncated.
        courseId = (int) jo.getNum("courseId");
        fullName = jo.getString("fullName");
        courseName = jo.getString("courseName");
        final JsonArray models = jo.getJsonArray("models");
        // With no "models" array the list is left unchanged. Entries are appended and never
        // cleared, so parsing twice into the same item would repeat them.
        if (models != null) {
            final JsonObject[] objs = new JsonObject[models.size()];
            models.copyTo(objs);
            for (JsonObject mode : objs) {
                final CourseTeachingMethod ctm = new CourseTeachingMethod();
                // Keys map onto differently named fields: modelId into teachMode, modelName into
                // teachModeDesc and price into teachModeId.
                ctm.teachMode = (int) mode.getNum("modelId");
                ctm.teachModeDesc = mode.getString("modelName");
                ctm.teachModeId = (int) mode.getNum("price");
                ctm.address = mode.getString("address");
                teachingMethods.add(ctm);
            }
        }
    }

    public void parseOrderDetail(JsonObject detail) {
        courseId = (int) detail.getNum("courseId");
        fullName = detail.getString("fullName");
        courseName = detail.getString("courseName");
        modelId = (int) detail.getNum("modelId");
        modelName = detail.getString("modelName");
        headUrl = detail.getString("headUrl");
        name = detail.getString("name");
        duration = (int) detail.getNum("timeLong");
        status = (int) detail.getNum("status");
        totalMoney = detail.getDouble("totalMoney");
        packageName = detail.getString("packageName");
        packageId = (int) detail.getNum("packageId");
        ownerId = detail.getNum("ownerId");
        discount = (int) detail.getNum("discount");
        // The JSON key is spelled "perchaseId", and a lookup under any other spelling would not
        // find it.
        purchaseId = detail.getNum("perchaseId");
        isNew = (int) detail.getNum("isNew");
    }

    public void parseAppointment(JsonObject detail) {
        // parseAppointmentStatus fills the same four fields from the keys appointId, during and
        // statusDesc instead.
        id = detail.getNum("appointmentId");
        during = (int) detail.getNum("timeLong");
        createTime = detail.getNum("createTime");
        statusText =  detail.getString("usedStatus");
    }

    /**
     * Reads the JSON rich text of a chat appointment card. Keys are the field names, with the
     * appointment id under "appointmentId". Text that is not a JSON object gives an item with
     * default values, never null.
     */
    public static AppointmentItem parseRichText(String richText) {
        AppointmentItem item = new AppointmentItem();
        JsonObject json = richText == null ? null : JsonObject.parse(richText);
        if (json != null) {
            item.id = json.getNum("appointmentId");
            item.actionType = json.getString("actionType");
            item.courseName = json.getString("courseName");
            item.beginTime = json.getNum("beginTime");
            item.teachMode = json.getString("teachMode");
            item.during = (int) json.getNum("during");
            item.changedDuring = (int) json.getNum("changedDuring");
            item.location = json.getString("location");
        }
        return item;
    }

    public void parseAppointmentStatus(JsonObject detail) {
        id = detail.getNum("appointId");
        during = (int) detail.getNum("during");
        createTime = detail.getNum("createTime");
        statusText =  detail.getString("statusDesc");
    }

}
