package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the organization part of the app's HTTP API server, kept in memory beside the
 * replacement ApiServer: organizations (training schools teachers belong to) with their
 * introduction, courses, franchise schools, teachers with the position each teaches from, photos
 * and videos. A member teacher's public profile (/getTProfileV4) names the organization. Organizations
 * are run from another app, so tests set them up through the methods below.
 */
public class OrganizationApi {

    private static final Map<ApiServer, OrganizationApi> BY_SERVER = new WeakHashMap<ApiServer, OrganizationApi>();

    /** One organization and what belongs to it. */
    static class Organization {
        final long id;
        final String name;
        final String introduction;
        final String detailIntroduction;
        final String headUrl;
        final List<JSONObject> courses = new ArrayList<JSONObject>();
        final List<JSONObject> schools = new ArrayList<JSONObject>();
        final List<JSONObject> photos = new ArrayList<JSONObject>();
        final List<JSONObject> videos = new ArrayList<JSONObject>();
        final List<ApiServer.User> teachers = new ArrayList<ApiServer.User>();
        final Map<Long, double[]> positions = new LinkedHashMap<Long, double[]>();

        Organization(long id, String name, String introduction, String detailIntroduction, String headUrl) {
            this.id = id;
            this.headUrl = headUrl;
            this.name = name;
            this.introduction = introduction;
            this.detailIntroduction = detailIntroduction;
        }
    }

    private final ApiServer server;
    private final Map<Long, Organization> organizations = new LinkedHashMap<Long, Organization>();
    private long nextId = 1;

    private OrganizationApi(ApiServer server) {
        this.server = server;
    }

    public static OrganizationApi of(ApiServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    // ---- what the organizations do in their own app ----

    /** An organization with its logo, given as the address of an image the server serves. */
    public long addOrganization(String name, String introduction, String detailIntroduction, String headUrl) {
        synchronized (server) {
            long id = nextId++;
            organizations.put(id, new Organization(id, name, introduction, detailIntroduction, headUrl));
            return id;
        }
    }

    /** The organization closes: it is no longer found, and its teachers no longer name it. */
    public void closeOrganization(long organizationId) {
        synchronized (server) {
            organizations.remove(organizationId);
        }
    }

    /** A teacher joins the organization, teaching from the given position. */
    public void addTeacher(long organizationId, ApiServer.User teacher, double latitude, double longitude) {
        synchronized (server) {
            Organization org = organizations.get(organizationId);
            org.teachers.add(teacher);
            org.positions.put(teacher.userId, new double[] {latitude, longitude});
        }
    }

    /** A one-to-one course (courseType 1) a member teacher gives for the organization. */
    public void addCourse(long organizationId, ApiServer.User teacher, String courseName, long price, String location)
            throws Exception {
        synchronized (server) {
            organizations.get(organizationId).courses.add(new JSONObject().put("courseId", nextId++)
                    .put("courseName", courseName).put("price", price).put("location", location).put("courseType", 1)
                    .put("groupClassId", 0).put("teacherId", teacher.userId)
                    .put("teacherName", teacher.profile.optString("name"))
                    .put("teacherHeadUrl", teacher.profile.optString("headUrl")).put("teachMode", new JSONArray()));
        }
    }

    public void addSchool(long organizationId, String name, String address, String introduction) throws Exception {
        synchronized (server) {
            organizations.get(organizationId).schools.add(new JSONObject().put("schoolAreaId", nextId++)
                    .put("schoolAreaName", name).put("schoolAreaAddress", address)
                    .put("schoolAreaIntroduction", introduction).put("headUrl", ""));
        }
    }

    /** A photo, given as the address of an image the server serves (see ApiServer.storeFile). */
    public void addPhoto(long organizationId, String url) throws Exception {
        synchronized (server) {
            JSONObject photo = new JSONObject().put("photoId", nextId++);
            for (String size : new String[] {"tinyUrl", "headUrl", "largeUrl", "mainUrl", "xlargeUrl"}) {
                photo.put(size, url);
            }
            organizations.get(organizationId).photos.add(photo);
        }
    }

    /** A video the video cloud has transcoded (letvStatus 10), with its cover image's address. */
    public void addVideo(long organizationId, String type, String name, String pictureUrl, String letvVideoUnique)
            throws Exception {
        synchronized (server) {
            organizations.get(organizationId).videos.add(new JSONObject().put("teacherVideoId", nextId++)
                    .put("videoType", type).put("videoName", name).put("pictureUrl", pictureUrl).put("videoUrl", "")
                    .put("letvVideoUnique", letvVideoUnique).put("letvStatus", 10).put("letvImage", pictureUrl));
        }
    }

    // ---- endpoints ----

    public static void register(final ApiServer server) {
        final OrganizationApi api = new OrganizationApi(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, api);
        }
        // A member teacher's public profile names the organization.
        final ApiServer.Endpoint profile = server.endpoint("/getTProfileV4");
        server.register("/getTProfileV4", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONObject answer = profile.handle(call);
                JSONObject data = answer.getJSONObject("data");
                for (Organization org : api.organizations.values()) {
                    if (org.positions.containsKey(data.getLong("userId"))) {
                        data.put("org", new JSONObject().put("organizationId", org.id).put("orgName", org.name)
                                .put("orgHeadUrl", org.headUrl).put("orgCourseCount", org.courses.size())
                                .put("orgTeacherCount", org.teachers.size()));
                    }
                }
                return answer;
            }
        });
        server.register("/getOrganization", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Organization org = api.find(call);
                List<String> courseNames = new ArrayList<String>();
                for (JSONObject course : org.courses) {
                    if (!courseNames.contains(course.getString("courseName"))) {
                        courseNames.add(course.getString("courseName"));
                    }
                }
                return ApiServer.data(new JSONObject().put("organizationId", org.id)
                        .put("organizationName", org.name).put("introduction", org.introduction)
                        .put("detailIntroduction", org.detailIntroduction).put("applauseRate", 5)
                        .put("teacherCount", org.teachers.size()).put("teachingCourseCount", org.courses.size())
                        .put("schoolAreaCount", org.schools.size()).put("photosCount", org.photos.size())
                        .put("videosCount", org.videos.size()).put("teacherCourses", new JSONArray(courseNames))
                        .put("photos", new JSONArray(org.photos.subList(0, Math.min(4, org.photos.size()))))
                        .put("videos", new JSONArray(org.videos.subList(0, Math.min(3, org.videos.size()))))
                        .put("topVideo", new JSONArray()).put("reputation", new JSONArray())
                        .put("headUrl", new JSONObject().put("headUrl", org.headUrl).put("mainUrl", org.headUrl))
                        .put("coverUrl", new JSONObject().put("xlargeUrl", "")));
            }
        });
        server.register("/getOrganizationCourses", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return page(api.find(call).courses, call);
            }
        });
        server.register("/getDetailedOrganizationInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Organization org = api.find(call);
                switch ((int) call.num("dataType")) {
                    case 1:
                        return page(org.photos, call);
                    case 2:
                        return page(org.videos, call);
                    case 3:
                        return page(org.schools, call);
                    default:
                        throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "unknown data type");
                }
            }
        });
        server.register("/getOrganizationTeachers", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                final Organization org = api.find(call);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (ApiServer.User teacher : org.teachers) {
                    JSONObject row = new JSONObject().put("teacherId", teacher.userId)
                            .put("teacherName", teacher.profile.optString("name"))
                            .put("teacherHeadUrl", teacher.profile.optString("headUrl"))
                            .put("signature", teacher.profile.optString("signature"))
                            .put("domicile", teacher.profile.optString("dwellAddress"))
                            .put("organizationId", org.id).put("authUrls", new JSONArray());
                    if (call.params.containsKey("latitude") && call.params.containsKey("longitude")) {
                        double[] at = org.positions.get(teacher.userId);
                        row.put("distance", distance(Double.parseDouble(call.str("latitude")),
                                Double.parseDouble(call.str("longitude")), at[0], at[1]));
                    }
                    rows.add(row);
                }
                // Nearest first when the app knows where the user is; else in the order they joined.
                Collections.sort(rows, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Double.compare(a.optDouble("distance", 0), b.optDouble("distance", 0));
                    }
                });
                return page(rows, call);
            }
        });
    }

    private Organization find(ApiServer.Call call) throws ApiServer.ApiException {
        Organization org = organizations.get(call.num("organizationId"));
        if (org == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "no such organization");
        }
        return org;
    }

    /** The page the request asks for, as {data: [...], hasMore: 0|1}. */
    private static JSONObject page(List<JSONObject> list, ApiServer.Call call) throws Exception {
        long page = call.num("page");
        long size = call.num("size");
        JSONArray items = new JSONArray();
        for (long i = page * size; i < list.size() && i < (page + 1) * size; i++) {
            items.put(list.get((int) i));
        }
        return ApiServer.data(items).put("hasMore", (page + 1) * size < list.size() ? 1 : 0);
    }

    /** Great-circle distance in kilometres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
