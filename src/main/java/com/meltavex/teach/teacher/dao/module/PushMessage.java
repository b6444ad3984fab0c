/*
 * Stores one push message as an ActiveAndroid row in "push_message_history", with its owner,
 * sender details, type, content, time, unread mark and linked package or appointment ids.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "push_message_history")
public class PushMessage extends Model {

	/**
	 * Required but not unique, so several rows may share one notify_id.
	 */
	@Column(name = "notify_id", notNull = true)
	public long notifyId;

	/**
	 * The field ownerUserId lives in the column spelled owner_user_dd, which query strings must
	 * use as written.
	 */
	@Column(name = "owner_user_dd")
	public long ownerUserId;

	@Column(name = "from_user_id")
	public long fromUserId;
	
	@Column(name = "from_user_name")
	public String fromUserName;
	
	@Column(name = "from_user_head_url")
	public String fromUserHeadUrl;
	
	@Column(name = "from_user_phone_num")
	public String fromUserPhoneNum;
	

	@Column(name = "type", notNull = true)
	public int type;

	@Column(name = "extend_info")
	public String extendInfo;

	@Column(name = "content")
	public String content;

	@Column(name = "time")
	public long time;

	@Column(name = "unread")
	public int unread;

	@Column(name = "purchase_package_id")
	public long purchasePackageId;

	@Column(name = "appointment_id")
	public long appointmentId;
	
	@Column(name = "source_user_id")
	public long sourceUserId;
}
