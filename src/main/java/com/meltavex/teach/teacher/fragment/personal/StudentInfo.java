/*
 * Holds a student's profile and fills it from a JsonObject in fillFromJson. That method maps keys
 * to fields, splits the birth timestamp into year, month and day, and turns the "favorCourse"
 * array into Course entries. It is Serializable, so instances can be written with Java
 * serialization.
 */
package com.meltavex.teach.teacher.fragment.personal;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class StudentInfo implements Serializable
{
    public long userId;
    public String name;
    public int gender;
    public String signature;
    public String headUrl;
    public String largeUrl;
    public String mainUrl;
    public String xLargeUrl;
    public String tinyUrl;
    public String phoneNo;
    public String teachAddress;
    public String dwellAddressStr;
    public String dwellAddress;
    public long birthDate;
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    public int schoolId;
    public String schoolName;
    public String parentPhoneNo;
    public String ticket;
    public int completeFlag;
    public ArrayList favorCourses;

    public StudentInfo()
    {
        // -1 marks gender as not yet set until fillFromJson overwrites it.
        gender = -1;
        favorCourses = new ArrayList();
    }

    public void fillFromJson(JsonObject json)
    {
        userId = json.getNum("userId");
        name = json.getString("name");
        gender = (int)json.getNum("gender");
        signature = json.getString("signature");
        headUrl = json.getString("headUrl");
        largeUrl = json.getString("largeUrl");
        // Key names differ from field names here and below: "xlarge" fills xLargeUrl and
        // "isComplete" fills completeFlag.
        xLargeUrl = json.getString("xlarge");
        tinyUrl = json.getString("tinyUrl");
        mainUrl = json.getString("mainUrl");
        phoneNo = json.getString("phoneNo");
        teachAddress = json.getString("teachAddress");
        dwellAddressStr = json.getString("dwellAddressStr");
        dwellAddress = json.getString("dwellAddress");
        birthDate = json.getNum("birthDate");
        // 解析年月日
        if(birthDate > 0){
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(birthDate);
            
            birthYear = c.get(Calendar.YEAR);
            birthMonth = c.get(Calendar.MONTH) + 1;
            birthDay = c.get(Calendar.DAY_OF_MONTH);
        }
        
        // Numbers are narrowed to int by the cast, so values outside the int range wrap.
        schoolId = (int)json.getNum("schoolId");
        schoolName = json.getString("schoolName");
        parentPhoneNo = json.getString("parentPhoneNo");
        JsonArray courseList = json.getJsonArray("favorCourse");
        // An absent or empty array leaves favorCourses unchanged; a non-empty one replaces its
        // contents.
        if(courseList != null && courseList.size() > 0)
        {
            favorCourses.clear();
            for(int i = 0; i < courseList.size(); i++)
            {
                JsonObject courseJson = (JsonObject)courseList.get(i);
                Course course = new Course();
                course.courseId = (int)courseJson.getNum("courseId");
                course.courseName = courseJson.getString("courseName");
                favorCourses.add(course);
            }

        }
        ticket = json.getString("ticket");
        completeFlag = (int)json.getNum("isComplete");
    }
}
