/*
 * Serializable, cloneable holder for one teacher's profile. readFromJson fills the fields from a
 * server object, and writeToJson writes them back under mostly the same keys. The two are not
 * mirror images. introduction is written but never read. indexIsComplete, organizationId,
 * longitude, latitude and location are read but not written. teacherGlories is read from an array
 * but written as one formatted string.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TeacherProfile implements Serializable, Cloneable {

    /**
     * super.clone makes a shallow copy, so the clone shares the teachScopeAddress list and the
     * teachTypes array with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TeacherProfile o = null;
        o = (TeacherProfile) super.clone();

        return o;
    }

    public void readFromJson(JsonObject json) {
        // A null argument leaves every field untouched.
        if (json != null) {
            userName = json.getString("name");
            userId = json.getNum("userId");
            gender = (int) json.getNum("gender");

            ofSchoolAge = (int) json.getNum("ofSchoolAge");

            headUrl = json.getString("headUrl");
            largeUrl = json.getString("largeUrl");
            xlargeUrl = json.getString("xlarge");
            tinyUrl = json.getString("tinyUrl");
            mainUrl = json.getString("mainUrl");

            phoneNo = json.getString("phoneNo");
            educationDesc = json.getString("educationDesc");
            tIdentityDesc = json.getString("tIdentityDesc");
            dwellAddress = json.getString("dwellAddress");
            // Only the keys read with an explicit "" argument pass a fallback. The other keys take
            // whatever the JSON class returns for a missing key.
            dwellAddressStr = json.getString("dwellAddressStr", "");

            JsonObject org = json.getJsonObject("org");
            // organizationId is set only when a nested "org" object exists; otherwise it keeps its
            // prior value, which starts at 0.
            if (org != null) {
                organizationId = (int) org.getNum("organizationId");
            }
            organization = json.getString("organization", "");
            orgId = (int) json.getNum("orgId");
            signature = json.getString("signature", "");

            schoolId = (int) json.getNum("schoolId");
            schoolName = json.getString("schoolName");
            isComplete = (int) json.getNum("isComplete");
            indexIsComplete = (int) json.getNum("indexIsComplete");

            minCost = (int) json.getNum("minCost");
            applauseRate = (int) json.getNum("applauseRate");
            teachStuCount = (int) json.getNum("teachStuCount");
            isTeaching = json.getBool("isTeaching");
            tIdentity = (int) json.getNum("tIdentity");
            education = (int) json.getNum("education");
            teachAddress = json.getString("teachAddress", "");

            ticket = json.getString("ticket");

            // teacher glories
            JsonArray gloryArray = json.getJsonArray("teacherGlories");
            // A missing or empty glories array turns teacherGlories into "".
            if (gloryArray == null || gloryArray.size() == 0) {
                teacherGlories = "";
            }
            else {
                ArrayList<TeacherGlory> gloryList = new ArrayList<TeacherGlory>();
                for (int i = 0; i < gloryArray.size(); i++) {
                    JsonObject gloryObj = (JsonObject) gloryArray.get(i);
                    TeacherGlory glory = new TeacherGlory();
                    glory.fillFromJson(gloryObj);
                    gloryList.add(glory);
                }

                {
                    // Only the first glory is kept. It is formatted as a four-digit year with 年, a
                    // two-digit month with 月, then a newline and the glory title. The month is
                    // taken in the default time zone.
                    TeacherGlory o = gloryList.get(0);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(o.gloryDate);
                    teacherGlories = new SimpleDateFormat("yyyy年MM月").format(c.getTime()) + "\n" + o.gloryTitle;
                }
            }

            // teach scope addresses
            JsonArray array = json.getJsonArray("teachScopeAddress");
            // Entries are appended to the existing list without clearing it, so reading into the
            // same object twice duplicates them.
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JsonObject itemJson = (JsonObject) array.get(i);
                    TeachDistrictMode o = new TeachDistrictMode();
                    o.districtCode = itemJson.getString("districtCode");
                    o.districtDetailName = itemJson.getString("districtDetailName");
                    // districtName copies the detail name; writeToJson does not write districtName
                    // back out.
                    o.districtName = o.districtDetailName;
                    teachScopeAddress.add(o);
                }
            }
            teachTypes = json.getJsonArray("teachTypes");
            // After a read, teachTypes is never null, so writeToJson always puts an array under
            // that key.
            if (teachTypes == null) {
                teachTypes = new JsonArray();
            }

            // Each coordinate and the location string are overwritten only when their key is
            // present; otherwise they keep their current values.
            if (json.containsKey("longitude"))
                longitude = json.getDouble("longitude");

            if (json.containsKey("latitude"))
                latitude = json.getDouble("latitude");

            if (json.containsKey("location"))
                location = json.getString("location");
        }
    }

    /**
     * The json argument is dereferenced immediately, so it must not be null.
     */
    public void writeToJson(JsonObject json) {
        json.put("name", userName);
        json.put("userId", userId);
        json.put("gender", gender);

        json.put("ofSchoolAge", ofSchoolAge);
        json.put("teacherGlories", teacherGlories);
        json.put("headUrl", headUrl);
        json.put("largeUrl", largeUrl);
        json.put("xlarge", xlargeUrl);
        json.put("tinyUrl", tinyUrl);
        json.put("mainUrl", mainUrl);

        json.put("phoneNo", phoneNo);
        json.put("educationDesc", educationDesc);
        json.put("tIdentityDesc", tIdentityDesc);
        json.put("dwellAddress", dwellAddress);
        json.put("dwellAddressStr", dwellAddressStr);

        json.put("orgId", orgId);
        json.put("organization", organization);

        json.put("signature", signature);
        json.put("introduction", introduction);

        json.put("schoolId", schoolId);
        json.put("schoolName", schoolName);
        json.put("isComplete", isComplete);
        json.put("minCost", minCost);
        json.put("applauseRate", applauseRate);
        json.put("teachStuCount", teachStuCount);
        json.put("isTeaching", isTeaching);

        json.put("tIdentity", tIdentity);
        json.put("education", education);
        json.put("teachAddress", teachAddress);

        json.put("ticket", ticket);

        JsonArray teachScopeAddressArray = new JsonArray();
        for (TeachDistrictMode o : teachScopeAddress) {
            JsonObject item = new JsonObject();
            item.put("districtCode", o.districtCode);
            item.put("districtDetailName", o.districtDetailName);
            teachScopeAddressArray.add(item);
        }
        // The address list is rebuilt from the current objects, with each entry carrying only
        // districtCode and districtDetailName.
        json.putObject("teachScopeAddress", teachScopeAddressArray);

        json.putObject("teachTypes", teachTypes);
    }

    public long userId;

    public String userName = "";

    public int gender;

    public String headUrl = "";

    public String largeUrl = "";

    public String xlargeUrl = "";

    public String tinyUrl = "";

    public String mainUrl = "";

    public int ofSchoolAge;

    /**
     * Has no initializer, so it stays null until readFromJson sets it.
     */
    public String teacherGlories;

    public String introduction = "";

    public String signature = "";

    public String phoneNo = "";

    public String organization = "";

    public String schoolName = "";

    public String educationDesc = "";

    public String tIdentityDesc = "";

    public String teachAddress = "";

    public String dwellAddress = "";

    public String dwellAddressStr = "";

    public int schoolId;

    public int isComplete;

    public int indexIsComplete;

    public int minCost;

    public int applauseRate;

    public int teachStuCount;

    public boolean isTeaching;

    public int tIdentity;

    public int education;

    public long organizationId;

    public int orgId;

    public ArrayList<TeachDistrictMode> teachScopeAddress = new ArrayList<TeachDistrictMode>();

    public JsonArray teachTypes;

    /**
     * Starts at 360, outside valid degree ranges for latitude and longitude, and stays there
     * unless the JSON supplies the key.
     */
    public double longitude = 360;

    public double latitude = 360;

    public String location = "";

    /**
     * Has no initializer, so it stays null until readFromJson sets it.
     */
    public String ticket;

}
