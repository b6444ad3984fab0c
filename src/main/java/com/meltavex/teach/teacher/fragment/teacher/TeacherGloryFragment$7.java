package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;

class TeacherGloryFragment$7 extends BusinessDBRequest {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$7(TeacherGloryFragment teacherGloryFragment, TeacherGlory paramObject) {
		super(paramObject);
		fragment = teacherGloryFragment;
	}

	/**
	 * No follow-up is needed, because the adapter was updated before this request was sent.
	 */
	public void onGloryInserted(TeacherGlory paramTeacherGlory, Object userData) {
	}

	@Override
	public Object dbOperation(Object userData) {
		return insertGlory((TeacherGlory)userData);
	}

	@Override
	public void onDbOperationFinish(Object userData, Object result) {
		onGloryInserted((TeacherGlory)userData, result);
	}

	/**
	 * Upsert keyed on glory_id: an existing row is overwritten, otherwise a new one is created. A
	 * repeated add event therefore never duplicates a row.
	 */
	public Object insertGlory(TeacherGlory paramTeacherGlory) {
	    TeacherGloryModel localTeacherGloryModel = (TeacherGloryModel)new Select().from(TeacherGloryModel.class).where("glory_id=?", new Object[] { String.valueOf(paramTeacherGlory.id) }).executeSingle();
	    if (localTeacherGloryModel == null) {
	      localTeacherGloryModel = new TeacherGloryModel();
	      // gloryId is set only on creation, because a found row already carries it.
	      localTeacherGloryModel.gloryId = paramTeacherGlory.id;
	    }
	    localTeacherGloryModel.gloryDate = paramTeacherGlory.gloryDate;
	    localTeacherGloryModel.gloryTitle = paramTeacherGlory.gloryTitle;
	    localTeacherGloryModel.gloryDesc = paramTeacherGlory.gloryDescription;
	    localTeacherGloryModel.save();
	    return null;
	  }
}
