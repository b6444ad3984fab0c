/*
 * Holds one authentication entry of a teacher, which TeacherBaseInfo creates for each element of
 * its "authInfos" array; the constructor sets empty strings and -1, and parseFromJson then
 * overwrites all three fields.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

public class TeacherBaseInfo$AuthInfo implements Serializable {

	final TeacherBaseInfo owner;
	public int authMethod;
	public String authMethodName;
	public String methodUrl;


	public TeacherBaseInfo$AuthInfo(TeacherBaseInfo owner){
		this.owner = owner;

		authMethodName = "";
		methodUrl = "";
		authMethod = -1;
    }

	public void parseFromJson(JsonObject jsonObject) {
		authMethodName = jsonObject.getString("authMethodName");
		methodUrl = jsonObject.getString("methodUrl");
		authMethod = (int)jsonObject.getNum("authMethod");
	}
}
