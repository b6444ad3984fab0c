/*
 * Holds the organization a teacher belongs to; TeacherBaseInfo builds it only when its JSON has an
 * "org" key.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

/**
 * 教师所在机构信息
 */
public class TeacherBaseInfo$OrganizationInfo implements Serializable {
	
	final TeacherBaseInfo owner;

	public long organizationId;
	public String orgName;
	public String orgHeadUrl;
	public String summary;

	public TeacherBaseInfo$OrganizationInfo(TeacherBaseInfo owner) {
		this.owner = owner;
		organizationId = 0L;
		orgName = "";
		orgHeadUrl = "";
		summary = "";
	}

	public void parseFromJson(JsonObject jsonObject) {
		organizationId = jsonObject.getNum("organizationId");
		orgName = jsonObject.getString("orgName");
		orgHeadUrl = jsonObject.getString("orgHeadUrl");

		// These two counts are not stored as fields and only feed summary; for example, 5 teachers
		// and 12 courses give "5名专业教师，12种专业课程".
		int orgCourseCount = (int) jsonObject.getNum("orgCourseCount");
		int orgTeacherCount = (int) jsonObject.getNum("orgTeacherCount");
		summary = orgTeacherCount + "名专业教师，" + orgCourseCount + "种专业课程";
	}
}
