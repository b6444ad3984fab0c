/*
 * Holds the name and cost of one one-to-one course; TeacherBaseInfo builds one for each
 * "oneToOneClass" element and calls parseFromJson, which reads the cost from the "course_cost"
 * key.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class TeacherBaseInfo$CourseInfo implements Serializable {
	
	final TeacherBaseInfo owner;
	public String courseName;
	public int courseCost;

	public TeacherBaseInfo$CourseInfo(TeacherBaseInfo owner) {
		this.owner = owner;

		courseName = "";
		courseCost = 0;
	}

	public void parseFromJson(JsonObject jsonObject) {
		courseName = jsonObject.getString("courseName");
		courseCost = (int)jsonObject.getNum("course_cost");
	}
}
