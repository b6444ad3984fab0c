/*
 * Holds one teaching level: its id, its description as name, and a status where 1 means selected
 * and 0 means not. fromJson returns a level with id 0, null name and status 0 when given null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

/**
 * 教授等级
 * 
 */
public class TeachLevelInfo implements Serializable {
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 分类id
	 */
	public int id;
	/**
	 * 是否选中，0未选中，1选中
	 */
	public int status;

	public static TeachLevelInfo fromJson(JsonObject json) {
		TeachLevelInfo mInfo = new TeachLevelInfo();
		if (json != null) {
			mInfo.id = (int) json.getNum("id");
			mInfo.name = json.getString("description");
			mInfo.status = (int) json.getNum("status");
		}
		return mInfo;
	}
}
