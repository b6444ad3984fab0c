/*
 * Models a teacher's profile and fills it from one JSON object. The constructor gives most fields
 * a non-null default (empty strings, empty lists, gender -1), but groupClass and orgInfo start as
 * null until parseFromJson finds their keys. parseFromJson reads the scalar fields directly and
 * clears and refills each list it handles from a JSON array. It passes nested entries to
 * TeacherBaseInfo$AuthInfo, TeacherBaseInfo$CourseInfo, TeacherBaseInfo$OrganizationInfo,
 * GroupClass and VideoItem. Because each of those lists is cleared first, a second parse on the
 * same instance replaces the list contents instead of adding to them.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.text.TextUtils;

import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClass;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherBaseInfo implements Serializable{

	public String name;
	public String headUrl;
	public String mainUrl;
	public int gender;
	public String remark;
	public String signature;
	public int applauseRate;
	public String dwellAddress;
	public String educationDesc;
	public int minCost;
	public int maxCost;
	public int ofSchoolAge;
	public int teachingTimes;
	public String organization;
	public String schoolDesc;
	public String schoolName;
	public String tIdentityDesc;
	public String subjectDesc;
	public ArrayList<String> teachCourses; // ArrayList<String>
	/**
	 * A raw list that holds the "teachModelName" string of each "teachModes" element.
	 */
	public ArrayList teachModes;  // ArrayList<String>
	public String teachPlans;
	public ArrayList teachScopeAddresses; // ArrayList<String>
	public int teachStuCount;
	public ArrayList extraList;
	public boolean hasMoreGlories;
	public boolean hasMorePhotos;
	public boolean meAddTeacher;
	public int teacherComments;
	public ArrayList<TeacherBaseInfo$AuthInfo> authInfos = new ArrayList<TeacherBaseInfo$AuthInfo>();  // ArrayList<TeacherBaseInfo$AuthInfo>
	public ArrayList<VideoItem> teacherVideos = new ArrayList<VideoItem>();  // ArrayList<VideoItem>
	public ArrayList teacherPhotos = new ArrayList();  // ArrayList<TeacherPhotoModel>
	public ArrayList teachTypeDescs = new ArrayList();  // ArrayList<String> 授课类型
	public int authTag;
	/**
	 * parseFromJson resets this to false and sets it to true when any "authInfos" entry has
	 * authMethod 5.
	 */
	public boolean hasAuthVerified;
	public String coverUrl;
	public String location;
	public GroupClass groupClass; // 群组课程，可能为空
	public int groupClassHasMore;
	public List oneToOneClasses; // 一对一课程， List<TeacherBaseInfo$CourseInfo>
	public TeacherBaseInfo$OrganizationInfo orgInfo; // 教师所属机构信息

	public TeacherBaseInfo() {
		name = "";
		headUrl = "";
		mainUrl = "";
		gender = -1;
		remark = "";
		signature = "";
		applauseRate = 0;
		dwellAddress = "";
		educationDesc = "";
		minCost = 0;
		maxCost = 0;
		ofSchoolAge = 0;
		teachingTimes = 0;
		organization = "";
		schoolDesc = "";
		schoolName = "";
		tIdentityDesc = "";
		subjectDesc = "";
		teachCourses = new ArrayList();
		teachModes = new ArrayList();
		teachPlans = "";
		teachScopeAddresses = new ArrayList();
		teachStuCount = 0;
		extraList = new ArrayList();
		hasMoreGlories = false;
		hasMorePhotos = false;
		meAddTeacher = false;
		teacherComments = 0;
		authInfos = new ArrayList();
		teacherVideos = new ArrayList();
		teacherPhotos = new ArrayList();
		teachTypeDescs = new ArrayList();
		authTag = 0;
		hasAuthVerified = false;
		coverUrl = "";
		location = "";
		groupClass = null;
		groupClassHasMore = 0;
		oneToOneClasses = new ArrayList();
		orgInfo = null;
	}

	/**
	 * The scalar keys are read with no containsKey check, unlike location, groupClass,
	 * groupClassHasMore and org, which are read only when present.
	 */
	public void parseFromJson(JsonObject jsonObject) {
		name = jsonObject.getString("name");
		headUrl = jsonObject.getString("headUrl");
		mainUrl = jsonObject.getString("mainUrl");
		gender = (int)jsonObject.getNum("gender");
		signature = jsonObject.getString("signature");
		ofSchoolAge = (int)jsonObject.getNum("ofSchoolAge");
		dwellAddress = jsonObject.getString("dwellAddress");
		schoolName = jsonObject.getString("schoolName");
		organization = jsonObject.getString("organization");
		teachStuCount = (int)jsonObject.getNum("teachStuCount");
		applauseRate = (int)jsonObject.getNum("applauseRate");
		minCost = (int)jsonObject.getNum("minCost");
		maxCost = (int)jsonObject.getNum("maxCost");
		tIdentityDesc = jsonObject.getString("tIdentityDesc");
		educationDesc = jsonObject.getString("educationDesc");
		teachingTimes = (int)jsonObject.getNum("teachingTimes");

		int i = 0;
		teachCourses.clear();
		// The JSON key is "teachCourse" while the field is teachCourses; only the "course" string
		// of each element is kept, so [{course:"Math"}] gives ["Math"].
		JsonArray array = jsonObject.getJsonArray("teachCourse");
		if (array!= null) {
			for (i = 0; i < array.size(); ++i) {
				// Every element must be a JsonObject, because this cast, like the casts in the
				// loops below, throws ClassCastException for any other element type.
				JsonObject object = (JsonObject) array.get(i);
				String courses = object.getString("course");
				teachCourses.add(courses);
			}
		}

		i = 0;
		teachModes.clear();
		array = jsonObject.getJsonArray("teachModes");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject object = (JsonObject)array.get(i);
				String modes = object.getString("teachModelName");
				teachModes.add(modes);
			}
		}

		i = 0;
		teachPlans = jsonObject.getString("teachPlans");
		teachScopeAddresses.clear();
		// Each "teachScopeAddress" element adds its "districtDetailName" string.
		array = jsonObject.getJsonArray("teachScopeAddress");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject object = (JsonObject)array.get(i);
				String addresses = object.getString("districtDetailName");
				teachScopeAddresses.add(addresses);
			}
		}

		// Each of these flags is true only when the number is exactly 1; 0, 2 or any other value
		// gives false.
		hasMoreGlories = ((int)jsonObject.getNum("hasMoreGlories") ==1);
		hasMorePhotos = ((int)jsonObject.getNum("hasMorePhotos") == 1);
		meAddTeacher = ((int)jsonObject.getNum("meAddTeacher") == 1);
		teacherComments = (int)jsonObject.getNum("teacherComments");
		i = 0;
		authInfos.clear();
		// This is reset before the loop so that an earlier parse cannot leave it true; auth
		// methods [2, 5] give true and [2, 3] give false.
		hasAuthVerified = false;
		array = jsonObject.getJsonArray("authInfos");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject object = (JsonObject)array.get(i);
				TeacherBaseInfo$AuthInfo authInfo = new TeacherBaseInfo$AuthInfo(this);
				authInfo.parseFromJson(object);
				if (authInfo.authMethod == 5)
					hasAuthVerified = true;
				authInfos.add(authInfo);
			}
		}

		i = 0;
		teacherVideos.clear();
		// The videos are read as a raw JsonValue, and parseTeacherVideos ignores any value that is
		// not an array.
		JsonValue obj = jsonObject.getValue("teacherVideos");
		parseTeacherVideos(obj);
		i = 0;
		teacherPhotos.clear();
		array = jsonObject.getJsonArray("teacherPhotos");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject itemObject = (JsonObject) array.get(i);
				// Each photo object becomes a TeacherPhotoModel built from the same six keys that
				// TeacherPhotoFragment$4 reads from the photo list response.
				TeacherPhotoModel teacherPhotoModel = new TeacherPhotoModel();
				teacherPhotoModel.photoId = itemObject.getNum("photoId");
				teacherPhotoModel.tinyUrl = itemObject.getString("tinyUrl");
				teacherPhotoModel.headUrl = itemObject.getString("headUrl");
				teacherPhotoModel.largeUrl = itemObject.getString("largeUrl");
				teacherPhotoModel.mainUrl = itemObject.getString("mainUrl");
				teacherPhotoModel.xlargeUrl = itemObject.getString("xlargeUrl");
				teacherPhotos.add(teacherPhotoModel);
			}
		}

		i = 0;
		teachTypeDescs.clear();
		array = jsonObject.getJsonArray("teachTypes");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject itemObject = (JsonObject) array.get(i);
				// Only types whose "status" is exactly 1 add their "description"; for example,
				// statuses [1, 0, 1] keep the first and third descriptions.
				long status = itemObject.getNum("status");
				if (status == 1L)
					teachTypeDescs.add(itemObject.getString("description"));
			}
		}
		authTag = (int)jsonObject.getNum("authTag");
		coverUrl = jsonObject.getString("coverUrl");

		// location is replaced only when the key exists, so a missing key keeps the previous
		// value, which is the empty string on a new object.
		if (jsonObject.containsKey("location")) {
			location = jsonObject.getString("location");
		}

		// groupClass and groupClassHasMore are reset first, so a reply without these keys clears
		// any earlier value; a present "groupClass" key always gives a non-null GroupClass filled
		// by fillFromJson.
		groupClass = null;

		if (jsonObject.containsKey("groupClass")) {
			JsonObject groupJsonObj = jsonObject.getJsonObject("groupClass");
			groupClass = new GroupClass();
			groupClass.fillFromJson(groupJsonObj);
		}

		groupClassHasMore = 0;
		if (jsonObject.containsKey("groupClassHasMore")) {
			groupClassHasMore = (int)jsonObject.getNum("groupClassHasMore");
		}

		oneToOneClasses.clear();
		array = jsonObject.getJsonArray("oneToOneClass");
		if (array != null) {
			for (i = 0; i < array.size(); ++i) {
				JsonObject itemObject = (JsonObject)array.get(i);
				TeacherBaseInfo$CourseInfo courseModel = new TeacherBaseInfo$CourseInfo(this);
				courseModel.parseFromJson(itemObject);
				oneToOneClasses.add(courseModel);
			}
		}

		// orgInfo stays null when "org" is absent, so readers must check it for null before use.
		orgInfo = null;
		if (jsonObject.containsKey("org")) {
			JsonObject groupJsonObj = jsonObject.getJsonObject("org");
			orgInfo = new TeacherBaseInfo$OrganizationInfo(this);
			orgInfo.parseFromJson(groupJsonObj);
		}
	}

	/**
	 * Adds to teacherVideos only the items that have a non-empty letvVideoUnique and a letvStatus
	 * of 10. A null or non-array value leaves the list as the caller cleared it. The elements are
	 * copied into a JsonObject array sized to listArr.size(), so each element is expected to be a
	 * JsonObject.
	 */
	private void parseTeacherVideos(JsonValue jsonValue) {
		if (jsonValue == null || !(jsonValue instanceof JsonArray)) {
			return;
		}

		JsonArray listArr = (JsonArray)jsonValue;
		JsonObject[] array = new JsonObject[listArr.size()];
		listArr.copyTo(array);
		for (JsonObject item : array) {
			VideoItem videoModels = VideoItem.fromJson(item);
			// For example, an item with letvStatus 9 or with an empty letvVideoUnique is dropped.
			if (!TextUtils.isEmpty(videoModels.letvVideoUnique) && videoModels.letvStatus == 10) {
				teacherVideos.add(videoModels);
			}
		}
	}
}
