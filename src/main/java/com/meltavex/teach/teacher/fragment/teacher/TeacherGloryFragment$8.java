/*
 * Writes an edited glory to the local table with the same lookup-or-create by glory_id as the add
 * path, so an edit of a row not yet cached still stores it.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;

class TeacherGloryFragment$8 extends BusinessDBRequest {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$8(TeacherGloryFragment teacherGloryFragment, TeacherGlory glory) {
		super(glory);
		fragment = teacherGloryFragment;
	}
	
	public void onGloryUpdated(TeacherGlory glory, Object userData) {
	}
	
	@Override
	public Object dbOperation(Object data) {
		return updateGlory((TeacherGlory)data);
	}
	
	@Override
	public void onDbOperationFinish(Object userData, Object result) {
		onGloryUpdated((TeacherGlory)userData, result);
	}
	
	public Object updateGlory(TeacherGlory glory) {
	    // executeSingle yields one matching row or null; only date, title and description are
	    // overwritten, and the stored glory_id stays as found.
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
