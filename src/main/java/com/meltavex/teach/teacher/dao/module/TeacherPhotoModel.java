/*
 * Stores one photo as an ActiveAndroid row in "teacher_photos", keyed by the unique photo_id, with
 * one URL column for each image size.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "teacher_photos")
public class TeacherPhotoModel extends Model implements Serializable {

	@Column(name = "photo_id", notNull = true, unique = true)
	public long photoId;

	/**
	 * These are the same five URL columns that StudentModel keeps for a student's images.
	 */
	@Column(name = "head_url")
	public String headUrl;
	
	@Column(name = "tiny_url")
	public String tinyUrl;
	
	@Column(name = "large_url")
	public String largeUrl;
	
	@Column(name = "main_url")
	public String mainUrl;
	
	@Column(name = "xlarge_url")
	public String xlargeUrl;
	
}
