/*
 * Writes the TeacherCourseModel rows built by parseCourses to the database. The list given to the
 * constructor goes to the superclass as state, and onDbOperationFinish casts that state back to
 * the list. dbOperation saves the rows and returns null. The finish step hands both to
 * onCoursesSaved, which does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherCourseModel;

import java.util.ArrayList;
import java.util.Iterator;

class OrderCourseFragment$3
    extends BusinessDBRequest
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$3(OrderCourseFragment orderCourseFragment, ArrayList courses) {
        super(courses);
        fragment = orderCourseFragment;
    }
    
    public void onCoursesSaved(ArrayList courses, Object result) {
    }
    
    @Override
    public Object dbOperation(Object data) {
        return saveCourses((ArrayList)data);
    }
    
    /**
     * Saves rows one at a time in list order; an empty list saves nothing.
     */
    public Object saveCourses(ArrayList courses) {
        Iterator pendingCourses = courses.iterator();
        while (pendingCourses.hasNext()) {
            TeacherCourseModel model = (TeacherCourseModel)pendingCourses.next();
            model.save();
        }
        return null;
    }
    
    @Override
    public void onDbOperationFinish(Object state, Object result) {
        onCoursesSaved((ArrayList)state, result);
    }
}
