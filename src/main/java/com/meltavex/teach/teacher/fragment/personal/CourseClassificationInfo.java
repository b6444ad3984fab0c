/*
 * Reads one classification from a JSON object: its id, name and a list of CourseType entries, each
 * filled by CourseType.parseJson. The fields keep their defaults until parseJson runs.
 */
package com.meltavex.teach.teacher.fragment.personal;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;

public class CourseClassificationInfo {

    public long classificationId;
    public String classificationName;
    public ArrayList courseTypes;

    public void parseJson(JsonObject jo) {
        classificationId = jo.getNum("classificationId");
        classificationName = jo.getString("classification");
        courseTypes = parseCourseTypes(jo.getJsonArray("courseTypes"));
    }

    /**
     * A null array gives an empty list, so courseTypes is non-null after parseJson; entries are
     * copied into an array and parsed in order.
     */
    private ArrayList parseCourseTypes(JsonArray jarr) {
        ArrayList courseTypes = new ArrayList();
        if (jarr != null) {
            JsonObject[] infos = new JsonObject[jarr.size()];
            jarr.copyTo(infos);
            for (JsonObject jo : infos) {
                CourseType courseType = new CourseType();
                courseType.parseJson(jo);
                courseTypes.add(courseType);
            }
        }

        return courseTypes;
    }
    
    
}
