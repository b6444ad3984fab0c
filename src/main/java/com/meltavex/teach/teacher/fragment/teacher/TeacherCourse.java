package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * One course the teacher teaches one-to-one, as the server's teaching info lists it: the course,
 * an optional custom name, the review state, and a price per teaching model (1 the student comes,
 * 2 the teacher goes, 3 another place). It travels to the price editor as a Serializable
 * argument and back to the course list as an EventBus event, with submitState telling the list
 * what happened (1 edited, 2 added, 3 removed).
 */
public class TeacherCourse implements Serializable {
    public long id;
    public long courseId;
    /**
     * The course id the server returns after a save; the list uses it in place of courseId for a
     * newly added course. 0 when not set.
     */
    public long courseKey;
    public String courseName;
    public String selfCourseName;
    public int submitState;
    /**
     * 0 shows no state label; 1 is under review.
     */
    public long teachingState;
    public String teachingStateDesc;
    /**
     * Priced models keyed by modelId, iterated in modelId order.
     */
    public TreeMap<Integer, CourseModel> models = new TreeMap<Integer, CourseModel>();

    public TeacherCourse() {
    }

    /**
     * A deep copy: the models are new objects, so editing the copy leaves the original as it was.
     */
    public TeacherCourse(TeacherCourse other) {
        id = other.id;
        courseId = other.courseId;
        courseKey = other.courseKey;
        courseName = other.courseName;
        selfCourseName = other.selfCourseName;
        submitState = other.submitState;
        teachingState = other.teachingState;
        teachingStateDesc = other.teachingStateDesc;
        for (Map.Entry<Integer, CourseModel> entry : other.models.entrySet()) {
            CourseModel model = new CourseModel();
            model.copyFrom(entry.getValue());
            models.put(entry.getKey(), model);
        }
    }

    /**
     * Reads one entry of the getTeachingInfos list, the same object the course list caches.
     */
    public void parseJson(JsonObject json) {
        if (json == null) {
            return;
        }
        courseId = json.getNum("courseId");
        id = courseId;
        courseName = json.getString("courseName");
        selfCourseName = json.getString("selfCourseName");
        teachingState = json.getNum("teachingState");
        teachingStateDesc = json.getString("teachingStateDesc");
        loadModels(json.getJsonArray("models"));
    }

    /**
     * Replaces the models with those of the array; a null array leaves none.
     */
    public void loadModels(JsonArray array) {
        models.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject item = (JsonObject) array.get(i);
            CourseModel model = new CourseModel();
            model.modelId = (int) item.getNum("modelId");
            model.price = (int) item.getNum("price");
            model.isSelfCourse = (int) item.getNum("isSelfCourse");
            model.selfCourseName = item.getString("selfCourseName");
            models.put(model.modelId, model);
        }
    }

    /**
     * A new course starts with the three models unpriced (-1).
     */
    public void initDefaultModels() {
        models.clear();
        for (int modelId = 1; modelId <= 3; modelId++) {
            CourseModel model = new CourseModel();
            model.modelId = modelId;
            models.put(modelId, model);
        }
    }

    /**
     * The priced models as the JSON array text the server takes as teachingInfos, in modelId
     * order. Models priced 0 or below are left out, so a course with no price gives "[]".
     */
    public String toJson() {
        JsonArray array = new JsonArray();
        for (CourseModel model : models.values()) {
            if (model.price > 0) {
                JsonObject item = new JsonObject();
                item.put("modelId", model.modelId);
                item.put("price", model.price);
                item.put("isSelfCourse", model.isSelfCourse);
                item.put("selfCourseName", model.selfCourseName);
                array.add(item);
            }
        }
        return array.toJsonString();
    }

    /**
     * The price of one teaching model of this course.
     */
    public class CourseModel implements Serializable {
        public int modelId;
        /**
         * -1 (or any value up to 0) means the model is not offered.
         */
        public int price = -1;
        public int isSelfCourse;
        public String selfCourseName;

        public void copyFrom(CourseModel other) {
            modelId = other.modelId;
            price = other.price;
            isSelfCourse = other.isSelfCourse;
            selfCourseName = other.selfCourseName;
        }
    }
}
