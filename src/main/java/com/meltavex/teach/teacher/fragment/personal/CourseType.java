/*
 * Holds one course type read from JSON: its id, name, URL and a list of courses, each filled by
 * Course.parseFromJson; CourseCategoryDetailAdapter shows that list as one group's grid.
 */
package com.meltavex.teach.teacher.fragment.personal;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CourseType {

    public long typeId;
    public String typeName;
    public String typeUrl;
    
    public List courses;
    
    public void parseJson(JsonObject jo) {
        typeId = jo.getNum("courseTypeId");
        typeName = jo.getString("courseTypeName");
        typeUrl = jo.getString("courseTypeUrl");
        courses = parseCourses(jo.getJsonArray("courses"));
    }

    /**
     * A null array gives an empty list rather than null, which the grid adapter then shows as an
     * empty grid.
     */
    private List parseCourses(JsonArray jarr) {
        List courses = new ArrayList<Course>();
        if (jarr != null) {
            JsonObject[] infos = new JsonObject[jarr.size()];
            jarr.copyTo(infos);
            for (JsonObject jo : infos) {
                Course course = new Course();
                course.parseFromJson(jo);
                courses.add(course);
            }
        }

        return courses;
    }
    
}
