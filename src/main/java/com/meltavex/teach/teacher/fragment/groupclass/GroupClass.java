/*
 * Holds one group class as a Serializable value, so it can travel inside a Bundle between screens,
 * and converts it to and from the app's JsonObject type. fromJsonString parses text and passes the
 * result to fillFromJson. fillFromJson records the source object and copies each known key only
 * when that key is present, so fields whose keys are absent keep their earlier values. toJson
 * works in the other direction: it builds a new JsonObject from a subset of the fields and stores
 * it in jsonObject instead of returning it. isSameAs compares the fields a teacher edits, treating
 * null and empty strings as equal.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.text.TextUtils;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class GroupClass implements Serializable, Cloneable {
    private long groupClassId;
    private int courseId;
    private String courseName;
    private String courseForthName;
    private int totalTime;
    private int totalMoney;
    private long openTime;
    private Period period;
    private String location;
    private String classDesc;
    private int maximum;
    private int minimum;
    private long deadline;
    private int status;
    private String statusDesc;
    private int enrollNum;
    private long teacherId;
    private String teacherName;
    private String teacherHeadUrl;
    private long sysTime;
    /**
     * The object most recently given to fillFromJson or setJsonObject, or built by toJson. The
     * setters do not update it, so it can fall out of step with the fields.
     */
    private JsonObject jsonObject;

    /**
     * Every string starts empty, every number starts at zero, and period starts as a new Period. A
     * getter therefore returns null only after a setter or fillFromJson has stored a null.
     */
    public GroupClass() {
        groupClassId = 0;
        courseId = 0;
        courseName = "";
        courseForthName = "";
        totalTime = 0;
        totalMoney = 0;
        openTime = 0;
        period = new Period();
        location = "";
        classDesc = "";
        maximum = 0;
        minimum = 0;
        deadline = 0;
        status = 0;
        statusDesc = "";
        enrollNum = 0;
        teacherId = 0;
        teacherName = "";
        teacherHeadUrl = "";
        sysTime = 0;
        jsonObject = new JsonObject();
    }

    public void setGroupClassId(long groupClassId) {
        this.groupClassId = groupClassId;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * Returns false for a null argument. Each string field counts as equal when both sides are
     * empty or null, or when this side is non-empty and equals the other; for example, location ""
     * against null matches, but "A" against "" does not. Period matches when both are null or when
     * this period's isSameTimes accepts the other. The comparison skips groupClassId, courseName,
     * status, statusDesc, enrollNum, the teacher fields and sysTime.
     */
    public boolean isSameAs(GroupClass oldGroupClass) {
        return oldGroupClass != null && getCourseId() == oldGroupClass.getCourseId()
                && ((TextUtils.isEmpty(getCourseForthName()) && TextUtils.isEmpty(oldGroupClass.getCourseForthName()))
                || (!TextUtils.isEmpty(getCourseForthName()) && getCourseForthName().equals(oldGroupClass.getCourseForthName())))
                && getTotalTime() == oldGroupClass.getTotalTime()
                && getTotalMoney() == oldGroupClass.getTotalMoney()
                && getOpenTime() == oldGroupClass.getOpenTime()
                && ((getPeriod() == null && oldGroupClass.getPeriod() == null)
                || (getPeriod() != null && getPeriod().isSameTimes(oldGroupClass.getPeriod())))
                && ((TextUtils.isEmpty(getLocation()) && TextUtils.isEmpty(oldGroupClass.getLocation()))
                || (!TextUtils.isEmpty(getLocation()) && getLocation().equals(oldGroupClass.getLocation())))
                && ((TextUtils.isEmpty(getClassDesc()) && TextUtils.isEmpty(oldGroupClass.getClassDesc()))
                || (!TextUtils.isEmpty(getClassDesc()) && getClassDesc().equals(oldGroupClass.getClassDesc())))
                && getMaximum() == oldGroupClass.getMaximum()
                && getMinimum() == oldGroupClass.getMinimum() && getDeadline() == oldGroupClass.getDeadline();

    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherHeadUrl(String teacherHeadUrl) {
        this.teacherHeadUrl = teacherHeadUrl;
    }

    /**
     * A null or empty string, or text that JsonObject.parse turns into null, leaves the object
     * completely unchanged, including jsonObject.
     */
    public void fromJsonString(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            JsonObject jGroupClass = JsonObject.parse(jsonStr);
            if (jGroupClass != null) {
                fillFromJson(jGroupClass);
            }
        }
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseForthName(String courseForthName) {
        this.courseForthName = courseForthName;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Period and JsonObject
     * instances as the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;

    }

    /**
     * setJsonObject runs before the null check, so passing null clears jsonObject but keeps every
     * field. Numbers come back from getNum as long, and int fields are narrowed with a cast that
     * keeps only the low 32 bits; for example, 4294967297 becomes 1.
     */
    public void fillFromJson(JsonObject jGroupClass) {
        setJsonObject(jGroupClass);

        if (jGroupClass != null) {
            if (jGroupClass.containsKey("courseId")) {
                setCourseId((int)jGroupClass.getNum("courseId"));
            }

            if (jGroupClass.containsKey("courseName")) {
                setCourseName(jGroupClass.getString("courseName"));
            }

            if (jGroupClass.containsKey("courseForthName")) {
                setCourseForthName(jGroupClass.getString("courseForthName"));
            }

            if (jGroupClass.containsKey("deadline")) {
                setDeadline(jGroupClass.getNum("deadline"));
            }

            // The camel-case key wins. The all-lowercase key is read only when "enrollNum" is
            // absent.
            if (jGroupClass.containsKey("enrollNum")) {
                setEnrollNum((int)jGroupClass.getNum("enrollNum"));
            } else if (jGroupClass.containsKey("enrollnum")) {
                setEnrollNum((int)jGroupClass.getNum("enrollnum"));
            }

            if (jGroupClass.containsKey("groupClassId")) {
                setGroupClassId(jGroupClass.getNum("groupClassId"));
            }

            if (jGroupClass.containsKey("location")) {
                setLocation(jGroupClass.getString("location"));
            }

            if (jGroupClass.containsKey("maximum")) {
                setMaximum((int)jGroupClass.getNum("maximum"));
            }

            if (jGroupClass.containsKey("minimum")) {
                setMinimum((int)jGroupClass.getNum("minimum"));
            }

            if (jGroupClass.containsKey("openTime")) {
                setOpenTime(jGroupClass.getNum("openTime"));
            }

            if (jGroupClass.containsKey("status")) {
                setStatus((int)jGroupClass.getNum("status"));
            }

            if (jGroupClass.containsKey("statusDesc")) {
                setStatusDesc(jGroupClass.getString("statusDesc"));
            }

            if (jGroupClass.containsKey("totalMoney")) {
                setTotalMoney((int)jGroupClass.getNum("totalMoney"));
            }

            if (jGroupClass.containsKey("totalTime")) {
                setTotalTime((int)jGroupClass.getNum("totalTime"));
            }

            if (jGroupClass.containsKey("period")) {
                // the period may come as an object or as a JSON string
                JsonObject jPeriod = jGroupClass.getJsonObject("period");
                // When the value is not an object, the method falls back to parsing its string
                // form. If both attempts fail, the existing period stays as it was.
                if (jPeriod == null && !TextUtils.isEmpty(jGroupClass.getString("period"))) {
                    jPeriod = JsonObject.parse(jGroupClass.getString("period"));
                }
                if (jPeriod != null) {
                    // A new Period replaces the reference instead of changing the old object, so a
                    // clone that shares the old Period keeps its values.
                    Period period = new Period();
                    period.parseFromJson(jPeriod);
                    setPeriod(period);
                }
            }

            if (jGroupClass.containsKey("classDesc")) {
                setClassDesc(jGroupClass.getString("classDesc"));
            }

            if (jGroupClass.containsKey("sysTime")) {
                setSysTime(jGroupClass.getNum("sysTime"));
            }

            if (jGroupClass.containsKey("teacherId")) {
                setTeacherId(jGroupClass.getNum("teacherId"));
            }

            if (jGroupClass.containsKey("teacherName")) {
                setTeacherName(jGroupClass.getString("teacherName"));
            }

            if (jGroupClass.containsKey("teacherHeadUrl")) {
                setTeacherHeadUrl(jGroupClass.getString("teacherHeadUrl"));
            }
        }

    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGroupClassId() {
        return groupClassId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseForthName() {
        return courseForthName;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public long getOpenTime() {
        return openTime;
    }

    public Period getPeriod() {
        return period;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherHeadUrl() {
        return teacherHeadUrl;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public long getSysTime() {
        return sysTime;
    }

    /**
     * Returns nothing; read the result through getJsonObject. It writes 13 keys and stores the id
     * under "id". It leaves out period, classDesc, enrollNum, sysTime and the teacher fields. It
     * replaces any object that fillFromJson stored earlier.
     */
    public void toJson() {
        final JsonObject jGroupClass = new JsonObject();
        jGroupClass.put("courseId", getCourseId());
        jGroupClass.put("courseName", getCourseName());
        jGroupClass.put("courseForthName", getCourseForthName());
        jGroupClass.put("deadline", getDeadline());
        jGroupClass.put("id", getGroupClassId());
        jGroupClass.put("location", getLocation());
        jGroupClass.put("maximum", getMaximum());
        jGroupClass.put("minimum", getMinimum());
        jGroupClass.put("openTime", getOpenTime());
        jGroupClass.put("status", getStatus());
        jGroupClass.put("statusDesc", getStatusDesc());
        jGroupClass.put("totalMoney", getTotalMoney());
        jGroupClass.put("totalTime", getTotalTime());
        setJsonObject(jGroupClass);
    }
}
