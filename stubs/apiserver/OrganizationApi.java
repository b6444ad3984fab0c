package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement API server (stand-in, see ApiServer): organizations with their courses,
 * franchise schools, teachers (each at a position; a row is built from the teacher's public
 * profile), photos, videos and achievements, answered a page at a time; the rating is the students'
 * stars on its teachers; a member teacher's public profile names the organization.
 */
public class OrganizationApi {

    /** One organization and what it offers. */
    public static class Organization {
        public final long id;
        String name;
        final String introduction;
        /** The logo, served back by the server, and its full-size form. */
        public String headUrl = "";
        /** The header's picture when it has no video. */
        public String coverUrl = "";
        final List<JSONObject> glories = new ArrayList<JSONObject>();
        final List<JSONObject> courses = new ArrayList<JSONObject>();
        final List<JSONObject> schools = new ArrayList<JSONObject>();
        final List<JSONObject> teachers = new ArrayList<JSONObject>();
        final List<JSONObject> photos = new ArrayList<JSONObject>();
        final List<JSONObject> videos = new ArrayList<JSONObject>();

        Organization(long id, String name, String introduction) {
            this.id = id;
            this.name = name;
            this.introduction = introduction;
        }

        /** A class course held at a place (course type 1). */
        public void addCourse(String courseName, ApiServer.User teacher, long price, String location) throws Exception {
            courses.add(course(courseName, teacher, price).put("courseType", 1).put("location", location));
        }

        /** A one-to-one course taught in these ways (1 学生上门, 2 老师上门, 3 约定场地). */
        public void addCourse(String courseName, ApiServer.User teacher, long price, int... teachModes) throws Exception {
            JSONArray modes = new JSONArray();
            for (int mode : teachModes) {
                modes.put(AppointmentApi.TEACH_MODE_DESC[mode]);
            }
            courses.add(course(courseName, teacher, price).put("courseType", 2).put("teachMode", modes));
        }

        private JSONObject course(String courseName, ApiServer.User teacher, long price) throws Exception {
            return new JSONObject().put("courseId", courses.size() + 1).put("courseName", courseName)
                    .put("teacherId", teacher.userId).put("teacherName", teacher.profile.optString("name"))
                    .put("price", price);
        }

        /** An achievement of the organization. */
        public void addGlory(long date, String title, String detail) throws Exception {
            glories.add(new JSONObject().put("date", date).put("title", title).put("detail", detail));
        }

        public void addSchool(String schoolName, String address) throws Exception {
            schools.add(new JSONObject().put("schoolAreaId", schools.size() + 1).put("schoolAreaName", schoolName)
                    .put("schoolAreaAddress", address));
        }

        /** A teacher of the organization, teaching at the given position. */
        public void addTeacher(ApiServer.User teacher, double latitude, double longitude) throws Exception {
            teachers.add(new JSONObject().put("teacherId", teacher.userId).put("organizationId", id)
                    .put("latitude", latitude).put("longitude", longitude));
        }

        public void rename(String newName) {
            name = newName;
        }

        /** A reviewed video of the organization, played by its video-cloud id. */
        public void addVideo(String name, String videoUnique) throws Exception {
            videos.add(new JSONObject().put("teacherVideoId", videos.size() + 1).put("videoName", name)
                    .put("videoType", "").put("letvVideoUnique", videoUnique).put("letvStatus", 10));
        }

        public void addPhoto(String url) throws Exception {
            photos.add(new JSONObject().put("photoId", photos.size() + 1).put("tinyUrl", url).put("headUrl", url)
                    .put("largeUrl", url).put("mainUrl", url).put("xlargeUrl", url));
        }
    }

    private final ApiServer server;
    private final Map<Long, Organization> organizations = new HashMap<Long, Organization>();
    private long nextId = 501;

    OrganizationApi(ApiServer server) {
        this.server = server;
        // A member teacher's public profile names the organization (the teacher page's row).
        final ApiServer.Endpoint teacherProfile = server.endpoint("/getTProfileV4");
        server.register("/getTProfileV4", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONObject answer = teacherProfile.handle(call);
                JSONObject data = answer.getJSONObject("data");
                for (Organization organization : organizations.values()) {
                    for (JSONObject teacher : organization.teachers) {
                        if (teacher.getLong("teacherId") == data.getLong("userId")) {
                            data.put("org", new JSONObject().put("organizationId", organization.id)
                                    .put("orgName", organization.name).put("orgHeadUrl", organization.headUrl)
                                    .put("orgCourseCount", organization.courses.size())
                                    .put("orgTeacherCount", organization.teachers.size()));
                        }
                    }
                }
                return answer;
            }
        });
        server.register("/getOrganization", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(profile(find(call)));
            }
        });
        server.register("/getOrganizationCourses", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return page(find(call).courses, call);
            }
        });
        server.register("/getDetailedOrganizationInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Organization organization = find(call);
                long dataType = call.num("dataType");
                // 1 photos, 2 videos, 3 franchise schools.
                return page(dataType == 1 ? organization.photos : dataType == 2 ? organization.videos
                        : organization.schools, call);
            }
        });
        server.register("/getOrganizationTeachers", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject teacher : find(call).teachers) {
                    rows.add(teacherRow(teacher, call));
                }
                return page(nearest(rows, call), call);
            }
        });
    }

    public Organization add(String name, String introduction) {
        synchronized (server) {
            Organization organization = new Organization(nextId++, name, introduction);
            organizations.put(organization.id, organization);
            return organization;
        }
    }

    private Organization find(ApiServer.Call call) throws ApiServer.ApiException {
        Organization organization = organizations.get(call.num("organizationId"));
        if (organization == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "机构不存在");
        }
        return organization;
    }

    /** A member teacher's row: name, photo, signature, courses, lowest price and rating from the teacher's public profile. */
    private JSONObject teacherRow(JSONObject member, ApiServer.Call call) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("oppoUserId", String.valueOf(member.getLong("teacherId")));
        JSONObject profile = server.endpoint("/getTProfileV4").handle(server.new Call(params, null, call.requireUser()))
                .getJSONObject("data");
        JSONArray courses = new JSONArray();
        JSONArray offered = profile.getJSONArray("oneToOneClass");
        for (int i = 0; i < offered.length(); i++) {
            courses.put(offered.getJSONObject(i).getString("courseName"));
        }
        return new JSONObject(member.toString()).put("teacherName", profile.optString("name"))
                .put("teacherHeadUrl", profile.optString("headUrl")).put("signature", profile.optString("signature"))
                .put("domicile", profile.optString("dwellAddress")).put("workingYears", profile.optInt("ofSchoolAge"))
                .put("minCost", profile.optInt("minCost")).put("applauseRate", profile.optInt("applauseRate"))
                .put("commentCount", profile.optInt("teacherComments")).put("courses", courses);
    }

    private JSONObject profile(Organization organization) throws Exception {
        JSONArray courseNames = new JSONArray();
        for (JSONObject course : organization.courses) {
            courseNames.put(course.getString("courseName"));
        }
        JSONArray photos = new JSONArray();
        for (int i = 0; i < organization.photos.size() && i < 4; i++) {
            photos.put(organization.photos.get(i));
        }
        JSONArray videos = new JSONArray();
        for (int i = 0; i < organization.videos.size() && i < 3; i++) {
            videos.put(organization.videos.get(i));
        }
        long[] teacherIds = new long[organization.teachers.size()];
        for (int i = 0; i < teacherIds.length; i++) {
            teacherIds[i] = organization.teachers.get(i).getLong("teacherId");
        }
        // The header plays the first video; without one it shows the cover.
        JSONArray top = new JSONArray();
        if (!organization.videos.isEmpty()) {
            top.put(organization.videos.get(0));
        }
        return new JSONObject().put("organizationId", organization.id).put("organizationName", organization.name)
                .put("introduction", organization.introduction).put("detailIntroduction", organization.introduction)
                .put("teacherCount", organization.teachers.size()).put("teachingCourseCount", organization.courses.size())
                .put("schoolAreaCount", organization.schools.size()).put("photosCount", organization.photos.size())
                .put("videosCount", organization.videos.size()).put("videos", videos)
                .put("headUrl", new JSONObject().put("headUrl", organization.headUrl).put("mainUrl", organization.headUrl))
                .put("teacherCourses", courseNames).put("photos", photos).put("topVideo", top)
                .put("coverUrl", new JSONObject().put("xlargeUrl", organization.coverUrl))
                .put("reputation", new JSONArray(organization.glories))
                .put("applauseRate", server.teacherPages.applauseRate(teacherIds));
    }

    /** The teachers with their distance in km from the asker's position, nearest first. */
    private static List<JSONObject> nearest(List<JSONObject> teachers, ApiServer.Call call) throws Exception {
        List<JSONObject> near = new ArrayList<JSONObject>();
        if (call.params.get("latitude") == null) {
            return teachers;
        }
        double latitude = Double.parseDouble(call.str("latitude"));
        double longitude = Double.parseDouble(call.str("longitude"));
        for (JSONObject teacher : teachers) {
            near.add(new JSONObject(teacher.toString()).put("distance",
                    distanceKm(latitude, longitude, teacher.getDouble("latitude"), teacher.getDouble("longitude"))));
        }
        Collections.sort(near, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.optDouble("distance"), b.optDouble("distance"));
            }
        });
        return near;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** One page (page from 0) of the list, with hasMore 1 when more follow. */
    private static JSONObject page(List<JSONObject> all, ApiServer.Call call) throws Exception {
        long page = call.num("page");
        long size = call.num("size");
        JSONArray items = new JSONArray();
        long start = page * size;
        for (long i = start; i < all.size() && i < start + size; i++) {
            items.put(all.get((int) i));
        }
        return new JSONObject().put("data", items).put("hasMore", start + size < all.size() ? 1 : 0);
    }
}
