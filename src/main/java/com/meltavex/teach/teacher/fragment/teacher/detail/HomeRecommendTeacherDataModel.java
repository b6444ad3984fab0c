/*
 * Holds one recommended teacher's profile and builds it from a teacher JSON object with fromJson,
 * which returns null for null input. Numbers come from getNum and are cast down to int where the
 * field is an int; strings come straight from getString. Fields that fromJson never touches keep
 * their declared defaults.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.text.TextUtils;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonString;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendTeacherDataModel {
    public long teacherId;
    public String teacherName = "";
    public String teacherHeadUrl = "";
    public String domicile = "";
    public String signature = "";
    public String courseName = ""; //教授课程
    public int workingYears = 0;
    public String score = ""; //评分
    public ArrayList authUrls = new ArrayList();
    public int applauseRate = 0; //好评率
    public int commentCount = 0; //评论数
    public int minCost;
    public List courses = new ArrayList(); // 个人信息教授课程
    public int canUseRedPacket = 0; // 本课程是否可以用红包
    public int isMaster = 0; //是否是名师
    public int organizationId = 0;
    /**
     * -1 marks that the JSON had no "distance" key.
     */
    public double distance = -1;
    
    public static HomeRecommendTeacherDataModel fromJson(JsonObject teacherJson) {
        if (teacherJson == null) {
            return null;
        }
        
        HomeRecommendTeacherDataModel model = new HomeRecommendTeacherDataModel();
        model.teacherId = teacherJson.getNum("teacherId");
        model.teacherHeadUrl = teacherJson.getString("teacherHeadUrl");
        model.teacherName = teacherJson.getString("teacherName");
        model.domicile = teacherJson.getString("domicile");
        model.signature = teacherJson.getString("signature");
        model.minCost = (int) teacherJson.getNum("minCost");
        
        // 好评率字段可能为applauseRate或applauseLevel
        if (teacherJson.containsKey("applauseRate")) {
            // When both keys exist, applauseRate wins; when neither does, the field keeps its
            // default 0.
            model.applauseRate = (int) teacherJson.getNum("applauseRate");
        } else if (teacherJson.containsKey("applauseLevel")) {
            model.applauseRate = (int) teacherJson.getNum("applauseLevel");
        }
        
        model.commentCount = (int) teacherJson.getNum("commentCount");
        model.workingYears = (int) teacherJson.getNum("workingYears");
        model.score = teacherJson.getString("score");
        
        JsonArray authenticationArray = teacherJson.getJsonArray("authUrls");
        model.organizationId = (int) teacherJson.getNum("organizationId");
        
        if (authenticationArray != null) {
            // Each element is cast to JsonString. A non-string element throws, the catch swallows
            // it and the loop stops, keeping only the urls read before it. Example: string,
            // number, string yields one url.
            try {
                if (authenticationArray.size() > 0) {
                    int authenticationCount = authenticationArray.size();
                    for (int j = 0; j < authenticationCount; j++) {
                        JsonString tempJson = (JsonString)authenticationArray.get(j);
                        model.authUrls.add(tempJson.getValue());
                    }
                }
            } catch (Exception ex) {
            }
        }
        
        JsonArray coursesArray = teacherJson.getJsonArray("courses");
        if (coursesArray != null && coursesArray.size() > 0) {
            for (int k = 0; k < coursesArray.size(); k++) {
                // Each array element is stored by its toString text.
                model.courses.add(coursesArray.get(k).toString());
            }
        }
        model.canUseRedPacket = (int) teacherJson.getNum("canUseRedPacket");
        model.isMaster = (int) teacherJson.getNum("isMaster");
        
        // The same "courses" key is also read as a comma-separated string, and its parts are
        // appended to the same list after any array entries.
        String courseNames = teacherJson.getString("courses");
        if (!TextUtils.isEmpty(courseNames)) {
            // split drops trailing empty parts, so "math,art," adds two entries, while "math,,art"
            // adds three with an empty middle one.
            String[] courseStrs = courseNames.split(",");
            for (int w = 0; w < courseStrs.length; w++) {
                model.courses.add(courseStrs[w]);
            }
        }
        
        if (teacherJson.containsKey("distance")) {
            model.distance = teacherJson.getDouble("distance");
        }
        
        return model;
    }
    
}
