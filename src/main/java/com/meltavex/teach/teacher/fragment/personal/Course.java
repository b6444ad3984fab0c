/*
 * Course id and name read from a JSON object; Serializable so it can be put in an Intent extra or
 * a Bundle.
 */
package com.meltavex.teach.teacher.fragment.personal;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class Course implements Serializable {

	public int courseId;
	
	/** 名字*/
	public String courseName;
	
	public void parseFromJson(JsonObject jsonObject) {
		courseId = (int) jsonObject.getNum("courseId");
		courseName = jsonObject.getString("courseName");
	}
}
