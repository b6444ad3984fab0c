/*
 * Static helpers for appointment models: they order models by start time, delete a stored model
 * through the business database request queue, test whether a status and operation code mean a
 * refusal by the teacher, and build a model from a JSON object. The parsing reuses any stored
 * record with the same id, so fields it does not set keep their stored values.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.Comparator;

public class AppointmentUtil {

	/**
	 * 根据预约的时间来增序排列
	 */
	public static Comparator appointmentTimeComparator = new Comparator() {
		@Override
		public int compare(Object lhs, Object rhs) {
			AppointmentModel lhsModel = (AppointmentModel) lhs;
			AppointmentModel rhsModel = (AppointmentModel) rhs;
			// Returns only the sign of the difference and does not cast it, so a long gap is never
			// truncated to int. For example, begin times 5000 and 3000 give 1, so models sort by
			// ascending start time.
			return lhsModel.beginTime - rhsModel.beginTime > 0 ? 1 : ((lhsModel.beginTime - rhsModel.beginTime == 0 ? 0: -1));
		}
	};

	/**
	 * 根据预约id来删除本地预约Model
	 */
	public static void deleteAppointmentById(final long appointId) {
		// Built with null arguments; the actual work is in dbOperation, which sendDbRequest
		// dispatches.
		BusinessDBRequest dbRequest = new BusinessDBRequest(null) {

			@Override
			public Object dbOperation(Object args) {
				AppointmentModel dbAppointment = AppointmentModel.findById(appointId);
				// Looks the record up first, so deleteById runs only for an existing id; an
				// unknown id does nothing.
				if (dbAppointment != null) {
					AppointmentModel.deleteById(appointId);
				}
				return null;
			}

			// Nothing follows the deletion, so the caller gets no completion signal.
			@Override
			public void onDbOperationFinish(Object args, Object result) {
			}
		};

		BusinessDBEvent.sendDbRequest(dbRequest);
	}

	/**
	 * 是否是老师拒绝的预约
	 */
	public static boolean isRefusedByTeacher(String operation, int status) {
		// The status integers follow the declaration order of AppointmentStatus, so a refusal is
		// the CANCEL ordinal together with operation code "006". The operation argument must be
		// non-null, because equals is called on it.
		return status == AppointmentStatus.CANCEL.ordinal() && operation.equals(ChangeAppointmentOperation.TEACHER_REFUSE_APPOINTMENT.getCode());
	}

	/**
	 * 解析预约Model
	 */
	public static AppointmentModel parseAppointmentModel(JsonObject object) {
		int type = (int) object.getNum("type");
		long appointmentId = object.getNum("id");
		// Reusing the stored model keeps any field this method does not write; a new model only
		// gets the id.
		AppointmentModel dbAppointmentModel = AppointmentModel.findById(appointmentId);
		if (dbAppointmentModel == null) {
			dbAppointmentModel = new AppointmentModel();
			dbAppointmentModel.appointId = appointmentId;
		}
		
		dbAppointmentModel.type = type;
		// Type 0 and type 1 fill different keys into shared fields. For example, type 1 puts
		// courseForthName into thirdCourseName and location into address. Any other type returns
		// null, so callers must check for null.
		if (dbAppointmentModel.type == 0) {
			dbAppointmentModel.thirdCourseName = object.getString("thirdCourseName");
			dbAppointmentModel.modelId = (int) object.getNum("teachMode");
			dbAppointmentModel.teachModeDesc = object.getString("teachModeDesc");
			dbAppointmentModel.appointStudentName = object.getString("studentName");
			dbAppointmentModel.studentHeadUrl = object.getString("studentHeadUrl");
			dbAppointmentModel.appointStudentId = object.getNum("studentId");
			dbAppointmentModel.appointmentStatusDesc = object.getString("appointStatusDesc");
			dbAppointmentModel.version = (int) object.getNum("version");
		} else if (dbAppointmentModel.type == 1) {
			dbAppointmentModel.thirdCourseName = object.getString("courseForthName");
			dbAppointmentModel.teachModeDesc = object.getString("typeDesc");
			dbAppointmentModel.beginTimeId = object.getNum("beginTimeId");
			dbAppointmentModel.enrollNum = (int) object.getNum("enrollNum");
			dbAppointmentModel.appointmentStatusDesc = object.getString("statusDesc");
			dbAppointmentModel.button = (int) object.getNum("button");
			dbAppointmentModel.address = object.getString("location");
		} else {
			// 未知类型的appointment
			return null;
		}

		// These fields are common to both types and are written after the type-specific ones.
		dbAppointmentModel.courseId = (int) object.getNum("courseId");
		dbAppointmentModel.courseName = object.getString("courseName");
		dbAppointmentModel.beginTime = object.getNum("beginTime");
		dbAppointmentModel.during = (int) object.getNum("during");
		dbAppointmentModel.status = (int) object.getNum("status");
		// The model is returned without being saved in this method.
		return dbAppointmentModel;
	}
}
