/*
 * Holds one course package's name, duration, discount and id. It reads all four from a JsonObject,
 * writes only name, duration and discount back out, and copies itself field by field.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

/**
 * 课程包
 * 
 */
public class TeacherCoursePackage implements Serializable {
	/**
     * 课程包名称
     */
    public String packageName;
    /**
     * 课程时长
     */
    public int timeLong;
    /**
     * 折扣
     */
    public int discount;
    /**
     * 包id
     */
    public long packageId;
    /**
     * Only copy carries status; the JSON methods neither read nor write it.
     */
    public int status = 0;
    
    /**
     * A null json leaves every field unchanged. timeLong and discount are narrowed to int by a
     * cast, while packageId keeps the full number.
     */
    public void fromJson(JsonObject json) {
        if (json != null) {
        	packageId = json.getNum("packageId");
            packageName = json.getString("packageName");
            timeLong = (int) json.getNum("timeLong");
            discount = (int) json.getNum("discount");
        }
    }
    
    /**
     * packageId and status are left out, so this JSON carries only three of the five fields.
     */
    public JsonObject toJson() {
    	final JsonObject json = new JsonObject();
    	json.put("packageName", this.packageName);
    	json.put("timeLong", this.timeLong);
    	json.put("discount", this.discount);
    	return json;
    }

    public TeacherCoursePackage copy() {
        final TeacherCoursePackage copy = new TeacherCoursePackage();
        copy.status = status;
        copy.discount = discount;
        copy.timeLong = timeLong;
        copy.packageId = packageId;
        copy.packageName = packageName;
        return copy;
    }
}
