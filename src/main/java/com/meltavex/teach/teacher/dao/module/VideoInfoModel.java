/*
 * Maps one video record to the ActiveAndroid table video_info, with each annotated public field
 * stored in the named column. fromJson builds an unsaved instance from a server JSON object and
 * marks it as uploaded. deleteUploaded removes the stored rows in that state and leaves rows with
 * any other upload state.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.meltavex.teach.teacher.fragment.video.VideoState;
import com.meltavex.teach.teacher.fragment.video.VideoUploadState;
import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

@Table(name = "video_info")
public class VideoInfoModel extends Model implements Serializable {
    @Column(name = "video_id")
    public long videoId;
    @Column(name = "video_name")
    public String videoName;
    @Column(name = "video_category")
    public String videoCategory;
    @Column(name = "video_cover_url")
    public String coverUrl;
    @Column(name = "video_url")
    public String videoUrl;
    @Column(name = "video_upload_time")
    public long uploadTime;

    /**
     * local video path
     */
    @Column(name = "video_local_url")
    public String localUrl;

    /**
     * local upload status
     */
    @Column(name = "video_upload_state")
    public VideoUploadState uploadState;
    @Column(name = "video_upload_progress")
    public int uploadProgress;

    /**
     * Returns a new instance that is not saved to the table until the caller saves it. The (int)
     * casts narrow the numeric JSON values for the letv fields.
     */
    public static VideoInfoModel fromJson(JsonObject videoJson) {
        VideoInfoModel item = new VideoInfoModel();
        item.videoId = videoJson.getNum("teacherVideoId");
        item.videoName = videoJson.getString("videoName");
        item.videoCategory = videoJson.getString("videoType");
        item.coverUrl = videoJson.getString("pictureUrl");
        item.videoUrl = videoJson.getString("videoUrl");
        item.uploadTime = videoJson.getNum("createTime");
        // Records built from server data always get the UPLOADED state, so deleteUploaded later
        // matches them.
        item.uploadState = VideoUploadState.UPLOADED;
        item.letvVideoId = (int) videoJson.getNum("letvVideoId");
        item.letvVideoUnique = videoJson.getString("letvVideoUnique");
        // The numeric letvStatus code is turned into a VideoState through VideoState.fromCode.
        item.letvVideoStatus = VideoState.fromCode((int) videoJson.getNum("letvStatus"));
        return item;
    }

    /**
     * letv video id
     */
    @Column(name = "letv_video_id")
    public int letvVideoId;

    /**
     * letv video unique
     */
    @Column(name = "letv_video_unique")
    public String letvVideoUnique;

    /**
     * letv video status
     */
    @Column(name = "letv_video_status")
    public VideoState letvVideoStatus;


    /**
     * Runs one delete on video_info filtered by upload state; instances already held in memory
     * keep their fields.
     */
    public static void deleteUploaded() {
        new Delete().from(VideoInfoModel.class).where(
                "video_upload_state = ?", VideoUploadState.UPLOADED).execute();
    }
}
