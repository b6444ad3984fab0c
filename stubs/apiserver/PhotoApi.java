package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the photo part of the app's HTTP API server: each teacher's photo list, kept in
 * memory beside the replacement ApiServer. A photo is the set of image URLs that /uploadImg handed
 * out (the server stores the file and serves it back under /files/). Endpoints: /getTeacherPhoto,
 * /addTeacherPhoto, /delTeacherPhoto.
 */
public class PhotoApi {

    /** One photo of a teacher: its id and the URLs of its sizes. */
    public static class Photo {
        public final long photoId;
        public final JSONObject urls;

        Photo(long photoId, JSONObject urls) {
            this.photoId = photoId;
            this.urls = urls;
        }

        JSONObject toJson() throws Exception {
            return new JSONObject(urls.toString()).put("photoId", photoId);
        }
    }

    private static final String[] SIZES = {"tinyUrl", "headUrl", "largeUrl", "mainUrl", "xlargeUrl"};

    /** Photos by teacher id, newest first. */
    private final Map<Long, List<Photo>> photos = new HashMap<Long, List<Photo>>();
    private long nextPhotoId = 1;

    public static PhotoApi register(final ApiServer server) {
        final PhotoApi api = new PhotoApi();
        server.register("/getTeacherPhoto", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                List<Photo> list = api.listOf(call.num("teacherId"));
                long page = call.num("page");
                long size = call.num("size");
                JSONArray infos = new JSONArray();
                for (long i = page * size; i < list.size() && i < (page + 1) * size; i++) {
                    infos.put(list.get((int) i).toJson());
                }
                return ApiServer.data(new JSONObject().put("photoInfos", infos).put("total", list.size()));
            }
        });
        server.register("/addTeacherPhoto", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                JSONObject urls = new JSONObject();
                for (String size : SIZES) {
                    urls.put(size, call.str(size));
                }
                Photo photo = api.add(user.userId, urls);
                // The app reads the new id beside the status block.
                return ApiServer.data(new JSONObject().put("photoId", photo.photoId)).put("photoId", photo.photoId);
            }
        });
        server.register("/delTeacherPhoto", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                List<Photo> list = api.listOf(user.userId);
                JSONArray deleted = new JSONArray();
                for (String id : call.str("photoInfo").split(",")) {
                    Photo photo = api.find(list, Long.parseLong(id.trim()));
                    if (photo == null) {
                        throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "照片不存在：" + id.trim());
                    }
                    list.remove(photo);
                    deleted.put(photo.photoId);
                }
                return ApiServer.data(new JSONObject().put("photoIds", deleted));
            }
        });
        return api;
    }

    private List<Photo> listOf(long teacherId) {
        List<Photo> list = photos.get(teacherId);
        if (list == null) {
            list = new ArrayList<Photo>();
            photos.put(teacherId, list);
        }
        return list;
    }

    private Photo add(long teacherId, JSONObject urls) {
        Photo photo = new Photo(nextPhotoId++, urls);
        listOf(teacherId).add(0, photo);
        return photo;
    }

    private Photo find(List<Photo> list, long photoId) {
        for (Photo photo : list) {
            if (photo.photoId == photoId) {
                return photo;
            }
        }
        return null;
    }

    /** The teacher's photos as the server holds them, newest first. */
    public static List<Photo> photosOf(ApiServer server, ApiServer.User teacher) {
        synchronized (server) {
            return new ArrayList<Photo>(server.photos.listOf(teacher.userId));
        }
    }

    /** Stores an image file and adds it to the teacher's photos, as an upload from the app does. */
    public static Photo addPhoto(ApiServer server, ApiServer.User teacher, byte[] jpeg) {
        synchronized (server) {
            String url = server.storeFile(jpeg, ".jpg");
            JSONObject urls = new JSONObject();
            try {
                for (String size : SIZES) {
                    urls.put(size, url);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return server.photos.add(teacher.userId, urls);
        }
    }
}
