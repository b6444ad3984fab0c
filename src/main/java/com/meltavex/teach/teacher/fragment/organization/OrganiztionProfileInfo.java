/*
 * Serializable profile record for an organization, filled from a JSON object by the static parse
 * method. The constructor sets empty strings, zero counts and an id of -1; parse then overwrites
 * the scalar fields directly, while nested URL objects and arrays are read only when present. The
 * list fields are raw ArrayLists whose element type depends on the JSON key: strings for courses,
 * GloryItem for reputation, TeacherPhotoModel for photos and VideoItem for both video lists.
 */
package com.meltavex.teach.teacher.fragment.organization;

import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.fragment.teacher.detail.GloryItem;
import com.meltavex.teach.teacher.fragment.teacher.detail.VideoItem;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganiztionProfileInfo implements Serializable {

    public long organizationId;
    public String organizationName;
    public String headUrl;// 头像
    public String mainUrl;
    public String coverUrl;// 封面
    public String introduction; // 机构简介
    public String detailIntroduction;// 机构详情
    public int applauseRate;
    public int teacherCount;// 老师总人数
    public int teachingCourseCount;// 共开设课程
    public int schoolAreaCount;// 覆盖校区
    public int photosCount;
    public int videosCount;
    /**
     * The lists start empty and are only appended to, so a missing array leaves an empty list, not
     * null; serializing the record works only if every element is Serializable too.
     */
    public ArrayList gloryItems = new ArrayList();// 荣誉记录
    public ArrayList teacherCourses = new ArrayList();// 机构下的课程
    public ArrayList photos = new ArrayList();// 照片
    public ArrayList videos = new ArrayList();// 视频
    public ArrayList topVideos = new ArrayList();// 视频

    public OrganiztionProfileInfo() {
        organizationId = -1;
        organizationName = "";
        headUrl = "";
        mainUrl = "";
        coverUrl = "";

        introduction = "";
        detailIntroduction = "";
        applauseRate = 0;

        teacherCount = 0;
        teachingCourseCount = 0;
        schoolAreaCount = 0;

        photosCount = 0;
        videosCount = 0;

    }

    public static OrganiztionProfileInfo parse(JsonObject in) {
        OrganiztionProfileInfo out = new OrganiztionProfileInfo();

        // organizationId takes getNum's value without conversion, while the counts below are cast
        // to int, which truncates any value outside the int range.
        out.organizationId = in.getNum("organizationId");
        out.organizationName = in.getString("organizationName");

        out.introduction = in.getString("introduction");
        out.detailIntroduction = in.getString("detailIntroduction");
        out.applauseRate = (int) in.getNum("applauseRate");
        out.teacherCount = (int) in.getNum("teacherCount");
        out.teachingCourseCount = (int) in.getNum("teachingCourseCount");
        out.schoolAreaCount = (int) in.getNum("schoolAreaCount");
        out.photosCount = (int) in.getNum("photosCount");
        out.videosCount = (int) in.getNum("videosCount");

        // headUrl and mainUrl come from a nested object under the headUrl key; without it both
        // keep their empty-string defaults.
        JsonObject headObj = in.getJsonObject("headUrl");
        if (headObj != null) {
            out.headUrl = headObj.getString("headUrl");
            out.mainUrl = headObj.getString("mainUrl");
        }
        JsonObject coverObj = in.getJsonObject("coverUrl");
        if (coverObj != null) {
            // Only the cover's xlargeUrl size is kept.
            out.coverUrl = coverObj.getString("xlargeUrl");
        }

        JsonArray coursesObj = in.getJsonArray("teacherCourses");
        if (coursesObj != null) {
            for (int i = 0; i < coursesObj.size(); i++) {
                // Each course is stored as the string form of its JSON value, not as a parsed
                // object.
                out.teacherCourses.add(coursesObj.get(i).toString());

            }

        }
        JsonArray reputationObj = in.getJsonArray("reputation");
        if (reputationObj != null) {
            for (int i = 0; i < reputationObj.size(); i++) {
                GloryItem item = new GloryItem();
                // Each reputation element is cast to JsonObject before GloryItem parses it.
                item.parseRecordJson((JsonObject) reputationObj.get(i));
                out.gloryItems.add(item);
            }
        }
        JsonArray photosObj = in.getJsonArray("photos");
        if (photosObj != null) {
            for (int i = 0; i < photosObj.size(); i++) {
                JsonObject photoObject = (JsonObject) photosObj.get(i);
                TeacherPhotoModel photoModel = new TeacherPhotoModel();
                // Unlike the photo parsing in OrganizationPhotoFragment, photoId is read here as
                // well.
                photoModel.photoId = photoObject.getNum("photoId");
                photoModel.tinyUrl = photoObject.getString("tinyUrl");
                photoModel.headUrl = photoObject.getString("headUrl");
                photoModel.largeUrl = photoObject.getString("largeUrl");
                photoModel.mainUrl = photoObject.getString("mainUrl");
                photoModel.xlargeUrl = photoObject.getString("xlargeUrl");
                out.photos.add(photoModel);
            }

        }
        JsonArray videosObj = in.getJsonArray("videos");
        if (videosObj != null) {
            for (int i = 0; i < videosObj.size(); i++) {
                VideoItem videoItem = VideoItem.fromJson((JsonObject) videosObj.get(i));
                out.videos.add(videoItem);

            }

        }
        // The JSON key is the singular topVideo, but it fills the topVideos list and is parsed the
        // same way as videos.
        JsonArray topVideosObj = in.getJsonArray("topVideo");
        if (topVideosObj != null) {
            for (int i = 0; i < topVideosObj.size(); i++) {
                VideoItem videoItem = VideoItem.fromJson((JsonObject) topVideosObj.get(i));
                out.topVideos.add(videoItem);

            }

        }
        return out;

    }

}
