package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video part of the app's HTTP API server (each teacher's videos: /getTeacherVideo,
 * /addTeacherVideo, /delTeacherVideo) and for the video cloud the Letv SDK talks to, both kept in
 * memory beside the replacement ApiServer. The cloud part takes the upload stand-in's chunks
 * (/letvcloud/uploadInit, /letvcloud/uploadPart, /letvcloud/uploadDone), keeps each video's bytes,
 * unique id, cover and review state, and answers the SDK's play-address request (/gpc.php) from the
 * video's unique id with the address under which this server serves the video's bytes.
 */
public class VideoApi {

    /** Review states of a cloud video, as the app's VideoState codes them. */
    public static final int NORMAL = 10;
    public static final int PROCESS_FAILED = 20;
    public static final int PROCESSING = 30;

    /** The cloud's storage is full; the upload stand-in reports the message. */
    public static final int ERR_CLOUD_FULL = 20001;
    /** The cloud holds the upload for now; the upload stand-in asks again a little later. */
    public static final int ERR_CLOUD_BUSY = 20002;
    /** The play-address request names no video the cloud knows. */
    public static final int ERR_NO_VIDEO = 10071;
    /** The size of the placeholder cover the cloud keeps for a video. */
    public static final int COVER_WIDTH = 160, COVER_HEIGHT = 90;

    /** A video in the cloud: its bytes as they came in, and once complete its unique id. */
    public static class CloudVideo {
        public final int videoId;
        public final String fileName;
        public final long size;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        public String unique;
        public int status = PROCESSING;
        String fileUrl;
        /** The cover the cloud keeps for the whole video: a plain placeholder picture, served under /files/. */
        String coverUrl;

        CloudVideo(int videoId, String fileName, long size) {
            this.videoId = videoId;
            this.fileName = fileName;
            this.size = size;
        }

        public synchronized byte[] bytes() {
            return bytes.toByteArray();
        }

        public boolean isComplete() {
            return unique != null;
        }
    }

    /** A video the teacher registered: name and category over a cloud video. */
    public static class TeacherVideo {
        public final long teacherVideoId;
        public final long teacherId;
        public final String name;
        public final String category;
        public final CloudVideo cloud;
        public final long createTime;

        TeacherVideo(long teacherVideoId, long teacherId, String name, String category, CloudVideo cloud, long createTime) {
            this.teacherVideoId = teacherVideoId;
            this.teacherId = teacherId;
            this.name = name;
            this.category = category;
            this.cloud = cloud;
            this.createTime = createTime;
        }

        JSONObject toJson() throws Exception {
            return new JSONObject().put("teacherVideoId", teacherVideoId).put("videoName", name)
                    .put("videoType", category).put("pictureUrl", cloud.coverUrl).put("videoUrl", String.valueOf(cloud.videoId))
                    .put("createTime", createTime).put("letvVideoId", cloud.videoId)
                    .put("letvVideoUnique", cloud.unique).put("letvStatus", cloud.status);
        }
    }

    private final ApiServer server;
    private final Map<Integer, CloudVideo> cloud = new HashMap<Integer, CloudVideo>();
    /** Teacher videos, newest first. */
    private final List<TeacherVideo> videos = new ArrayList<TeacherVideo>();
    private int nextCloudId = 80001;
    private long nextTeacherVideoId = 1;
    private long cloudSpace = Long.MAX_VALUE;
    private long holdAfter = Long.MAX_VALUE;

    private VideoApi(ApiServer server) {
        this.server = server;
    }

    public static VideoApi register(final ApiServer server) {
        final VideoApi api = new VideoApi(server);
        server.register("/getTeacherVideo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                long teacherId = call.num("teacherId");
                JSONArray list = new JSONArray();
                for (TeacherVideo video : api.videos) {
                    if (video.teacherId == teacherId) {
                        list.put(video.toJson());
                    }
                }
                return ApiServer.data(list);
            }
        });
        server.register("/addTeacherVideo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                CloudVideo video = api.cloud.get((int) call.num("videoId"));
                if (video == null || !video.isComplete()) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "上传的视频不存在");
                }
                TeacherVideo added = api.add(user.userId, call.str("videoName"), call.str("videoType"), video);
                return ApiServer.data(added.toJson());
            }
        });
        server.register("/delTeacherVideo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                long id = call.num("teacherVideoId");
                for (TeacherVideo video : api.videos) {
                    if (video.teacherVideoId == id && video.teacherId == user.userId) {
                        api.videos.remove(video);
                        return ApiServer.data(new JSONObject().put("teacherVideoId", id));
                    }
                }
                throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "视频不存在");
            }
        });
        // The video cloud: uploads in chunks. A new upload names its file and size; an upload
        // that goes on names its video id and learns how much the cloud already has.
        server.register("/letvcloud/uploadInit", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                CloudVideo video;
                if (call.params.containsKey("videoId")) {
                    video = api.uploading(call);
                } else {
                    video = new CloudVideo(api.nextCloudId++, call.str("fileName"), call.num("size"));
                    api.cloud.put(video.videoId, video);
                }
                return ApiServer.data(new JSONObject().put("videoId", video.videoId).put("received", video.bytes.size()));
            }
        });
        server.register("/letvcloud/uploadPart", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                CloudVideo video = api.uploading(call);
                if (call.file == null || call.num("offset") != video.bytes.size()) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "分片顺序错误");
                }
                long total = video.bytes.size() + call.file.length;
                if (total > video.size) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "上传的字节超过了文件大小");
                }
                if (api.usedSpace() + call.file.length > api.cloudSpace) {
                    throw new ApiServer.ApiException(ERR_CLOUD_FULL, "云存储空间已满");
                }
                if (total > api.holdAfter) {
                    throw new ApiServer.ApiException(ERR_CLOUD_BUSY, "服务器繁忙，请稍后重新上传");
                }
                synchronized (video) {
                    video.bytes.write(call.file);
                }
                return ApiServer.data(new JSONObject().put("videoId", video.videoId).put("received", total));
            }
        });
        server.register("/letvcloud/uploadDone", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                CloudVideo video = api.uploading(call);
                if (video.bytes.size() != video.size) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "上传未完成");
                }
                api.complete(video);
                return ApiServer.data(new JSONObject().put("videoId", video.videoId).put("videoUnique", video.unique));
            }
        });
        // The SDK's play-address request: the cloud's own framing, code and message at the top.
        server.register("/gpc.php", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                CloudVideo video = api.byUnique(call.opt("vu", ""));
                if (video == null) {
                    return new JSONObject().put("code", ERR_NO_VIDEO).put("message", "视频不存在");
                }
                JSONObject list = new JSONObject();
                if (video.status == NORMAL) {
                    list.put("video_1", stream(video.fileUrl, "hd")).put("video_2", stream(video.fileUrl, "sd"));
                }
                return new JSONObject().put("code", 0).put("data", new JSONObject().put("video_list", list)
                        .put("user_id", call.opt("uu", "")).put("video_id", String.valueOf(video.videoId))
                        .put("video_name", video.fileName));
            }
        });
        return api;
    }

    private static JSONObject stream(String url, String definition) throws Exception {
        String base64 = java.util.Base64.getEncoder().encodeToString((url + "&definition=" + definition).getBytes("UTF-8"));
        return new JSONObject().put("main_url", base64).put("definition", definition);
    }

    /** Gives the whole video its unique id, its cover and the addresses under which this server serves them. */
    private void complete(CloudVideo video) {
        video.unique = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        video.fileUrl = server.storeFile(video.bytes(), ".mp4") + "?vu=" + video.unique;
        java.awt.image.BufferedImage cover = new java.awt.image.BufferedImage(COVER_WIDTH, COVER_HEIGHT,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(cover, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        video.coverUrl = server.storeFile(png.toByteArray(), ".png");
    }

    private CloudVideo uploading(ApiServer.Call call) throws Exception {
        CloudVideo video = cloud.get((int) call.num("videoId"));
        if (video == null || video.isComplete()) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "上传记录不存在");
        }
        return video;
    }

    private CloudVideo byUnique(String unique) {
        for (CloudVideo video : cloud.values()) {
            if (unique.equals(video.unique)) {
                return video;
            }
        }
        return null;
    }

    private long usedSpace() {
        long used = 0;
        for (CloudVideo video : cloud.values()) {
            used += video.bytes.size();
        }
        return used;
    }

    private TeacherVideo add(long teacherId, String name, String category, CloudVideo video) {
        TeacherVideo added = new TeacherVideo(nextTeacherVideoId++, teacherId, name, category, video, System.currentTimeMillis());
        videos.add(0, added);
        return added;
    }

    /** The teacher's videos as the server holds them, newest first. */
    public static List<TeacherVideo> videosOf(ApiServer server, ApiServer.User teacher) {
        synchronized (server) {
            List<TeacherVideo> list = new ArrayList<TeacherVideo>();
            for (TeacherVideo video : server.videos.videos) {
                if (video.teacherId == teacher.userId) {
                    list.add(video);
                }
            }
            return list;
        }
    }

    /** Puts a whole video into the cloud and registers it with the teacher, as an upload from the app does. */
    public static TeacherVideo addVideo(ApiServer server, ApiServer.User teacher, String name, String category, byte[] content) {
        synchronized (server) {
            VideoApi api = server.videos;
            CloudVideo video = new CloudVideo(api.nextCloudId++, name + ".mp4", content.length);
            video.bytes.write(content, 0, content.length);
            api.cloud.put(video.videoId, video);
            api.complete(video);
            return api.add(teacher.userId, name, category, video);
        }
    }

    /**
     * The cloud's review of a video: NORMAL, PROCESS_FAILED or PROCESSING. A result (passed or
     * failed) is told to each teacher who registered the video, through the message centre.
     */
    public static void review(ApiServer server, CloudVideo video, int status) {
        synchronized (server) {
            video.status = status;
            for (TeacherVideo registered : server.videos.videos) {
                if (registered.cloud == video && status != PROCESSING) {
                    server.messages.addMessage(server.userById(registered.teacherId), MessageApi.VIDEO_REVIEWED, "您的视频《"
                            + registered.name + (status == NORMAL ? "》审核通过" : "》审核未通过"), null);
                }
            }
        }
    }

    /** How many bytes the cloud stores in all; parts beyond it are refused as storage full. */
    public static void setCloudSpace(ApiServer server, long bytes) {
        synchronized (server) {
            server.videos.cloudSpace = bytes;
        }
    }

    /** Holds every upload once it reaches this many bytes of its file (busy), until set back. */
    public static void holdUploadsAfter(ApiServer server, long bytes) {
        synchronized (server) {
            server.videos.holdAfter = bytes;
        }
    }

    /** The cloud's videos, uploaded or still coming in. */
    public static List<CloudVideo> cloudVideos(ApiServer server) {
        synchronized (server) {
            return new ArrayList<CloudVideo>(server.videos.cloud.values());
        }
    }
}
