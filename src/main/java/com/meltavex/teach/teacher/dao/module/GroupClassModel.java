/*
 * Stores one group class as an ActiveAndroid row in "group_class", with all its details in a
 * single string under the unique group_class_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "group_class")
public class GroupClassModel extends Model implements Serializable {

	@Column(name = "group_class_id", notNull = true, unique = true)
	public long groupClassId;

	@Column(name = "group_class_detail")
	public String groupClassDetail;

}
