/*
 * Database request that saves each TeacherCoursePackageModel in the list it was built with.
 * dbOperation receives that list, and onDbOperationFinish has nothing to do afterwards.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.TeacherCoursePackageModel;

import java.util.ArrayList;
import java.util.Iterator;

class TeacherCoursePackageFragment$3 extends BusinessDBRequest {
    final TeacherCoursePackageFragment fragment;

    TeacherCoursePackageFragment$3(TeacherCoursePackageFragment patchedTeacherCoursePackageFragment, ArrayList models) {
        super(models);
        this.fragment = patchedTeacherCoursePackageFragment;
    }

    public void onSaveFinished(ArrayList pkgModels, Object data) {
    }

    public Object saveModels(ArrayList pkgModels) {
        TeacherCoursePackageModel pkg;
        // The list must not be null. showPackages always passes a list, which may be empty, and
        // then nothing is saved.
        Iterator iterator = pkgModels.iterator();
        while(iterator.hasNext()) {
            pkg = (TeacherCoursePackageModel)iterator.next();
            pkg.save();
        }
        // No result is needed, since onSaveFinished ignores it.
        return  null;
    }

    @Override
    public Object dbOperation(Object data) {
        return this.saveModels((ArrayList)data);
    }

    @Override
    public void onDbOperationFinish(Object data, Object result) {
        this.onSaveFinished((ArrayList)data, result);
    }
}
