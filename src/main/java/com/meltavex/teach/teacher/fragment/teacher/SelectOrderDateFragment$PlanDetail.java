/*
 * Holds one day of a teaching plan: its date string, a validity flag and its begin/end time
 * ranges. It also builds the list of these from the server's planDetail array.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.util.Pair;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;

class SelectOrderDateFragment$PlanDetail {
    public String planDate;
    public int valid;
    public ArrayList<Pair<String, String>> schedules;

    public SelectOrderDateFragment$PlanDetail() {
        schedules = new ArrayList();
    }

    /**
     * Returns an empty list for a null or empty array. Otherwise it returns one detail per
     * element, in array order, with each element cast to JsonObject.
     */
    public static ArrayList<SelectOrderDateFragment$PlanDetail> parseList(JsonArray arr) {
        ArrayList detailList = new ArrayList();
        if ((arr != null) && (arr.size() > 0)) {
            int i = 0;
            while (i < arr.size()) {
                JsonObject obj = (JsonObject) arr.get(i);
                SelectOrderDateFragment$PlanDetail detail = new SelectOrderDateFragment$PlanDetail();
                detail.planDate = obj.getString("planDate");
                // isValid is read as a number and cast to int, which drops any fraction.
                detail.valid = (int) obj.getNum("isValid");
                JsonArray planSchedule = obj.getJsonArray("planSchedule");
                // A missing or empty planSchedule leaves schedules as the empty list from the
                // constructor, never null.
                if ((planSchedule != null) && (planSchedule.size() > 0)) {
                    int j = 0;
                    while (j < planSchedule.size()) {
                        JsonObject scheduleObj = (JsonObject) planSchedule.get(j);
                        Pair p = new Pair(scheduleObj.getString("begin"), scheduleObj.getString("end"));
                        detail.schedules.add(p);
                        j++;
                    }
                }
                detailList.add(detail);
                i++;
            }
        }
        return detailList;
    }
}
