/*
 * Serializable entry holding a date in epoch milliseconds, a title and a description. It can be
 * filled from either of two JSON shapes; the record shape stores its "detail" key as the
 * description.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class GloryItem implements Serializable {
    public long date = 0;
    public String title = "";
    public String description = "";

    public void parseGloryJson(JsonObject data) {
        date = data.getNum("gloryDate");
        title = data.getString("gloryTitle");
        description = data.getString("gloryDescription");
    }
    
    public void parseRecordJson(JsonObject data) {
        date = data.getNum("date");
        title = data.getString("title");
        description = data.getString("detail");
    }
}
