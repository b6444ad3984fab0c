/*
 * Reads every cached glory row from the local table, turns each into a TeacherGlory, and hands the
 * list to the fragment's adapter. It then shows the loading dialog and starts the server fetch, so
 * cached data appears first and the dialog stays up until the server response handler dismisses
 * it.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TeacherGloryFragment$1 extends BusinessDBInUiRequest {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$1(TeacherGloryFragment teacherGloryFragment, Object param) {
		super(param);
		fragment = teacherGloryFragment;
	}

	public void onLocalGlorysLoaded(Object userData, ArrayList<TeacherGlory> gloryList){
        fragment.adapter.replaceGlories(gloryList);
        Methods.showDialog(fragment.getActivity(), fragment.progressDialog);

        //从服务器获取教师的演出比赛经历
        fragment.loadRemoteGlories();
    }

	@Override
	public Object dbOperation(Object userData) {
		return queryLocalGlories(userData);
	}

	@Override
	public void onDbOperationFinishInUI(Object userData, Object result) {
		onLocalGlorysLoaded(userData, (ArrayList<TeacherGlory>)result);
	}

	/**
	 * Returns an empty list when the select yields null. Otherwise it returns one TeacherGlory per
	 * row, in the order the query gives them, copying id, date, title and description (gloryDesc
	 * becomes gloryDescription).
	 */
	public ArrayList<TeacherGlory> queryLocalGlories(Object userData) {
	    ArrayList<TeacherGlory> glories = new ArrayList();
	    List rows = new Select().from(TeacherGloryModel.class).execute();
	    if (rows == null) {
	      return glories;
	    }
	    Iterator iterator = rows.iterator();
	    while (true) {
	      if (!iterator.hasNext()) {
	        return glories;
	      }
	      TeacherGloryModel model = (TeacherGloryModel)iterator.next();
	      TeacherGlory glory = new TeacherGlory();
	      glory.id = model.gloryId;
	      glory.gloryDate = model.gloryDate;
	      glory.gloryTitle = model.gloryTitle;
	      glory.gloryDescription = model.gloryDesc;
	      glories.add(glory);
	    }
	  }
}
