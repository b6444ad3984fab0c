/*
 * Holds one school area's id, name, address, introduction and head image URL, built by fromJson
 * from a JSON object using the same key names; fromJson returns null for null input.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

public class OrganizationSchoolsDataModel {
	public long schoolAreaId = 0;
	public String schoolAreaName = "";
	public String schoolAreaAddress = "";
	public String schoolAreaIntroduction = "";
	public String headUrl = "";

	public static OrganizationSchoolsDataModel fromJson(JsonObject data) {
		if (data == null) {
			return null;
		}

		OrganizationSchoolsDataModel model = new OrganizationSchoolsDataModel();
		model.schoolAreaId = data.getNum("schoolAreaId");
		model.headUrl = data.getString("headUrl");
		model.schoolAreaName = data.getString("schoolAreaName");
		model.schoolAreaAddress = data.getString("schoolAreaAddress");
		model.schoolAreaIntroduction = data.getString("schoolAreaIntroduction");
		return model;
	}
}
