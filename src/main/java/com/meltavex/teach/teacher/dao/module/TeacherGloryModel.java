/*
 * Stores one honour entry as an ActiveAndroid row in "teacher_glory", with its title, description
 * and a long date under the unique glory_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "teacher_glory")
public class TeacherGloryModel extends Model implements Serializable {

	@Column(name = "glory_id", notNull = true, unique = true)
	public long gloryId;

	@Column(name = "glory_title")
	public String gloryTitle;

	@Column(name = "glory_desc")
	public String gloryDesc;

	@Column(name = "glory_date")
	public long gloryDate;

}
