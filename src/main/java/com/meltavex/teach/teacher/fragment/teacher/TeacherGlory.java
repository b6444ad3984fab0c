/*
 * Serializable record of one teacher glory entry, filled from a JSON object.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class TeacherGlory implements Serializable {
    public long id;

    public long gloryDate;

    public String gloryTitle;

    public String gloryDescription;

    public int status = 0;

    /**
     * A null object leaves every field unchanged. status is never read from JSON and keeps its
     * current value, which starts at 0.
     */
    public void fillFromJson(JsonObject obj) {
        if (obj != null) {
            id = obj.getNum("id");
            gloryDate = obj.getNum("gloryDate");
            gloryTitle = obj.getString("gloryTitle");
            gloryDescription = obj.getString("gloryDescription");
        }
    }
}
