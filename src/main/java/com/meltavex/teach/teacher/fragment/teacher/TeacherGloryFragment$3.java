/*
 * Database request that saves each model passed in as its user data, one at a time through
 * ActiveAndroid's save. The fragment builds these models from the server list after the old rows
 * were deleted.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;

import java.util.ArrayList;
import java.util.Iterator;

class TeacherGloryFragment$3 extends BusinessDBRequest {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$3(TeacherGloryFragment teacherGloryFragment, ArrayList<TeacherGloryModel> models) {
		super(models);
		fragment = teacherGloryFragment;
	}

	public void onGlorysSaved(ArrayList<TeacherGloryModel> models, Object result) {
	}

	@Override
	public Object dbOperation(Object userData) {
		return saveGlories((ArrayList<TeacherGloryModel>)userData);
	}

	@Override
	public void onDbOperationFinish(Object userData, Object result) {
		onGlorysSaved((ArrayList<TeacherGloryModel>)userData, result);
	}

	/**
	 * An empty list saves nothing; the return value is always null, and that is the result handed
	 * to onDbOperationFinish.
	 */
	public Object saveGlories(ArrayList<TeacherGloryModel> models) {
	    Iterator iterator = models.iterator();
	    while (true) {
	      if (!iterator.hasNext()) {
	        return null;
	      }
	      ((TeacherGloryModel)iterator.next()).save();
	    }
	  }
}
