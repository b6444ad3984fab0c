/*
 * Lists the appointment-changing actions a teacher can take, each tied to a fixed three-digit
 * string code. Callers compare or send the code through getCode.
 */
package com.meltavex.teach.teacher.fragment.courses;

public enum ChangeAppointmentOperation {
	/**
	 * 老师上课
	 */
	TEACHER_START_APPOINTMENT("002"),
	/**
	 * 老师同意预约
	 */
	TEACHER_AGREE_APPOINTMENT("004"),
	/**
	 * 老师拒绝预约
	 */
	TEACHER_REFUSE_APPOINTMENT("006"),

	/**
	 * 老师同意取消预约
	 */
	TEACHER_AGREE_CANCEL("008"),
	/**
	 * 老师拒绝取消预约
	 */
	TEACHER_NOT_AGREE_CANCEL("010"),

	/**
	 * 老师申请结课
	 */
	TEACHER_APPLY_FINISH_CLASS("012"),
	/**
	 * 老师确认收到线下支付
	 */
	TEACHER_CONFIRM_RECEIVE_MONEY_OFFLINE("014"),
	/**
	 * 老师确认收到线上支付
	 */
	TEACHER_CONFIRM_RECEIVE_MONEY_ONLINE("016"),
	
	/**
	 *  老师申请取消预约
	 */
	TEACHER_APPLY_CANCEL("018"),
	
	/**
	 * 老师撤销“申请取消预约”
	 */
	TEACHER_UNDO_APPLY_CANCEL("024");

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private String code;

	ChangeAppointmentOperation(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
