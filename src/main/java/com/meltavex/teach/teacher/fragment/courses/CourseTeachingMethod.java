/*
 * A serializable plain holder for a teaching mode, its description, id and address.
 */
package com.meltavex.teach.teacher.fragment.courses;

import java.io.Serializable;

public class CourseTeachingMethod implements Serializable {
	public int teachMode;

	public String teachModeDesc;

	public int teachModeId;

	public String address;
}
