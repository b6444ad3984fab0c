/*
 * Lists group class lifecycle statuses, each with an integer code and display text. A static map
 * built from values() turns a code back into a status.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import java.util.HashMap;
import java.util.Map;

/**
 * 班课的状态(即班课的生命周期)
 *
 */
public enum GroupClassStatusEnum {
	
	/**
	 * 审核中
	 */
	auditing(0, "审核中"),
	
	/**
	 * 审核失败
	 */
	auditingFailed(1, "审核失败"),
	
	/**
	 * 待开班(已经有人报名)
	 */
	waitOpenWithEnroll(2, "待开班"),
	
	/**
	 * 待开班(无人报名)
	 */
	waitOpenWithoutEnroll(3, "待开班"),
	
	/**
	 * 进行中
	 */
	classing(4, "进行中"),
	
	/**
	 * 课程完成
	 */
	isCompleted(5, "已完成"),
	
	/**
	 * 课程取消
	 */
	isCanceled(6, "已取消"),
	
	/**
	 * 未知类型
	 */
	unknown(-1, "未知");
	
	/**
	 * Raw map keyed by the boxed int code; two statuses sharing a code would leave only the later
	 * one.
	 */
	private static Map typeMap = new HashMap();
	
	static {
		for (GroupClassStatusEnum status: GroupClassStatusEnum.values()) {
			typeMap.put(status.getType(), status);
		}
	}
	
	public static GroupClassStatusEnum fromType(int type) {
		// Unmapped codes such as 7 give unknown. Code -1 also gives unknown, because it is
		// registered under that code.
		return typeMap.get(type) != null ? (GroupClassStatusEnum)typeMap.get(type) : unknown;
	}
	
	private int type;
	
	private String description;
	
	GroupClassStatusEnum(int type, String description) {
		this.type = type;
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}
}
