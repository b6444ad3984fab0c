package com.meltavex.teach.teacher.fragment.courses;

/**
 * isRefusedByTeacher compares a server status number with these ordinals, so the order must not
 * change. CANCEL is ordinal 4.
 */
public enum AppointmentStatus {
	/**
	 * 待接受
	 */
	WAIT_ACCEPT,
	/**
	 * 待学生接受
	 */
	WAIT_STUDENT_ACCEPT,
	/**
	 * 待上课
	 */
	WAIT_FOR_CLASS,
	/**
	 * 上课拒绝
	 */
	REFUSED,
	/**
	 * 取消上课
	 */
	CANCEL,
	/**
	 * 上课结束待支付
	 */
	CLASS_OVER_WAIT_PAY,
	
	/**
	 * 学生申请取消预约
	 */
	STUDENT_APPLY_CANCEL,
	/**
	 * 老师申请取消预约
	 */
	TEACHER_APPLY_CANCEL,
	/**
	 * 冲突，老师申请取消预约
	 */
	CONFLICT_TEACHER_APPLY_CANCEL,
	/**
	 * 冲突，学生申请取消预约
	 */
	CONFLICT_STUDENT_APPLY_CANCEL,
	/**
	 * 在线支付未完成
	 */
	PAY_ONLINE_NOT_FINISH,
	/**
	 * 待老师确认支付成功
	 */
	WAIT_CONFIRM_PAY_SUCCESS,
	/**
	 * 已结课
	 */
	FINISH,
	
	/**
	 * 已结课（V4）
	 */
	FINISH_V4,
}
