/*
 * Holds one video's fields parsed from a JSON object; fromJson reads each field by its JSON key
 * and returns null for a null object. It is Serializable, matching the list that the video
 * fragment reads from its arguments.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class VideoItem implements Serializable {

    public long videoId;
    public String videoType;
    public String videoName;
    public String pictureUrl;
    public String videoUrl;
    public String letvVideoUnique;
    public int letvStatus;
    public String letvImage;
    
    public static VideoItem fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        VideoItem video = new VideoItem();
        // The JSON key teacherVideoId fills videoId.
        video.videoId = json.getNum("teacherVideoId");
        video.videoType = json.getString("videoType");
        video.videoName = json.getString("videoName");
        video.pictureUrl = json.getString("pictureUrl");
        video.videoUrl = json.getString("videoUrl");
        video.letvVideoUnique = json.getString("letvVideoUnique");
        // Read as a number and narrowed to int; the video fragment keeps only items where it
        // equals 10.
        video.letvStatus = (int) json.getNum("letvStatus");
        video.letvImage = json.getString("letvImage");
        return video;
    }
}
