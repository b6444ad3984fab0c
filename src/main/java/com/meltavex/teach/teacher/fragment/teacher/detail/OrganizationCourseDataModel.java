/*
 * Holds one organization course listing and builds it from course JSON with fromJson, which
 * returns null for null input. Ids, price and type come from getNum, with courseType cast down to
 * int; names, location and head URL come from getString.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrganizationCourseDataModel {
    public long teacherId; //老师id
    public String teacherName = ""; //老师名称
    public String courseName = "";
    public String location = "";
    public long courseId;
    
    public long price;
    public long groupClassId;
    public int courseType;
    public String teacherHeadUrl = "";
    public List teachModes = new ArrayList();
    
    public static OrganizationCourseDataModel fromJson(JsonObject courseJson) {
        if (courseJson == null) {
            return null;
        }
        
        OrganizationCourseDataModel model = new OrganizationCourseDataModel();
        model.teacherId=courseJson.getNum("teacherId");
        model.teacherName = courseJson.getString("teacherName");
        model.courseName = courseJson.getString("courseName");
        model.location = courseJson.getString("location");
        model.courseId = courseJson.getNum("courseId");
        model.price = courseJson.getNum("price");
        model.groupClassId =courseJson.getNum("groupClassId");
        model.courseType =(int)courseJson.getNum("courseType");
        model.teacherHeadUrl =courseJson.getString("teacherHeadUrl");
        // The JSON key is the singular "teachMode". Each element of that array is stored by its
        // toString text, and a null array leaves the list empty.
        JsonArray teachModes = courseJson.getJsonArray("teachMode");
        if (teachModes != null) {
            for (int j = 0; j < teachModes.size(); j++) {
                model.teachModes.add(teachModes.get(j).toString());
            }
        }
        return model;
    }
    
}
