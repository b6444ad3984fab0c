/*
 * Writes a newly added glory to the local table as an upsert keyed by glory_id, so the cache
 * matches the list after an add event.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;

class TeacherGloryFragment$7 extends BusinessDBRequest {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$7(TeacherGloryFragment teacherGloryFragment, TeacherGlory glory) {
		super(glory);
		fragment = teacherGloryFragment;
	}

	public void onGloryInserted(TeacherGlory glory, Object userData) {
	}

	@Override
	public Object dbOperation(Object userData) {
		return insertGlory((TeacherGlory)userData);
	}

	@Override
	public void onDbOperationFinish(Object userData, Object result) {
		onGloryInserted((TeacherGlory)userData, result);
	}

	public Object insertGlory(TeacherGlory glory) {
	    // The id is compared as a string, e.g. id 42 matches glory_id '42'. A missing row is
	    // created with that id; an existing one keeps its row and gets the new date, title and
	    // description.
	    TeacherGloryModel model = (TeacherGloryModel)new Select().from(TeacherGloryModel.class).where("glory_id=?", String.valueOf(glory.id)).executeSingle();
	    if (model == null) {
	      model = new TeacherGloryModel();
	      model.gloryId = glory.id;
	    }
	    model.gloryDate = glory.gloryDate;
	    model.gloryTitle = glory.gloryTitle;
	    model.gloryDesc = glory.gloryDescription;
	    model.save();
	    return null;
	  }
}
