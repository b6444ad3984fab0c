/*
 * Holds one student comment for display and fills itself from one of two JSON shapes. Both parse
 * methods take the rating, text, time, id and type from a nested teachComment object. They differ
 * in where the course name and category come from: top-level keys, or a nested course object. A
 * null input leaves the defaults: empty strings and zeros.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

public class StudentCommentItem {
	
	public String studentName = "";
	public String comment = "";
	public long updateTime = 0;
	public int starOfTotal = 0;
	public int starOfKnowledgeLevel = 0;
	public int starOfTeachingSkills = 0;
	public int starOfAttitude = 0;
	public String courseCategory = "";
	public int courseFinishTime = 0;
	public String courseName = "";
	public int courseTotalTime = 0;
	public int type = 0;
	public long commentId;

	public void parseTeachComment(JsonObject obj)
	{
		if(obj == null)
			return;

		// Prefers studentName and falls back to name; if neither key is present, the name stays as
		// it was.
		if (obj.containsKey("studentName")) {
			studentName = obj.getString("studentName");
		} else if (obj.containsKey("name")) {
			studentName = obj.getString("name");
		}

		courseCategory = obj.getString("courseCategory");
		courseFinishTime = (int)obj.getNum("courseFinishTime");
		courseName = obj.getString("courseName");
		courseTotalTime = (int)obj.getNum("courseTotalTime");

		// Read without a null check, unlike the course object in parseCourseComment.
		JsonObject teachCommentObj = obj.getJsonObject("teachComment");
		commentId = teachCommentObj.getNum("commentId");
		comment = teachCommentObj.getString("comment");
		updateTime = teachCommentObj.getNum("updateTime");
		starOfTotal = (int) teachCommentObj.getNum("starOfTotal");
		starOfKnowledgeLevel = (int) teachCommentObj.getNum("starOfKnowledgeLevel");
		starOfTeachingSkills = (int) teachCommentObj.getNum("starOfTeachSkils");
		starOfAttitude = (int) teachCommentObj.getNum("starOfAttitude");

		// The adapter picks the course line from this: 10, 20 or 30.
		type = (int)teachCommentObj.getNum("type");
	}

	/**
	 * Course name and category come from the nested course object, with courseType used as the
	 * category. If that object is absent, both keep their earlier values.
	 */
	public void parseCourseComment(JsonObject obj)
	{
		if(obj == null)
			return ;

		if (obj.containsKey("studentName")) {
			studentName = obj.getString("studentName");
		} else if (obj.containsKey("name")) {
			studentName = obj.getString("name");
		}

		JsonObject courseObj = obj.getJsonObject("course");
		if(courseObj != null)
		{
			courseName = courseObj.getString("courseName");
			courseCategory = courseObj.getString("courseType");
		}
		courseFinishTime = (int)obj.getNum("courseFinishTime");
		courseTotalTime = (int)obj.getNum("courseTotalTime");

		JsonObject teachCommentObj = obj.getJsonObject("teachComment");
		commentId = teachCommentObj.getNum("commentId");
		comment = teachCommentObj.getString("comment");
		updateTime = teachCommentObj.getNum("updateTime");
		starOfTotal = (int) teachCommentObj.getNum("starOfTotal");
		starOfKnowledgeLevel = (int) teachCommentObj.getNum("starOfKnowledgeLevel");
		starOfTeachingSkills = (int) teachCommentObj.getNum("starOfTeachSkils");
		starOfAttitude = (int) teachCommentObj.getNum("starOfAttitude");

		type = (int)teachCommentObj.getNum("type");
	}

}
