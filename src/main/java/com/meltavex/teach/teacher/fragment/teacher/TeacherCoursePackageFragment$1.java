/*
 * Reads every stored course package row from the local database, turns each into a
 * TeacherCoursePackage and hands the list to the fragment's adapter. After the stored list is
 * shown it opens the progress dialog and asks the server for fresh packages, so the user sees
 * stored data while the network request runs.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.TeacherCoursePackageModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TeacherCoursePackageFragment$1 extends BusinessDBInUiRequest {
    final TeacherCoursePackageFragment fragment;

    TeacherCoursePackageFragment$1(final TeacherCoursePackageFragment patchedTeacherCoursePackageFragment, Object data) {
        super(data);
        fragment = patchedTeacherCoursePackageFragment;
    }

    public void onLocalPackagesLoaded(Object data, ArrayList packages) {
        fragment.adapter.setPackages(packages);
        // The dialog opened here is closed by the server reply handler,
        // TeacherCoursePackageFragment$2.
        Methods.showDialog(fragment.getActivity(), fragment.progressDialog);
        fragment.fetchPackagesFromServer();
    }

    @Override
    public Object dbOperation(Object data) {
        return this.queryLocalPackages(data);
    }

    public ArrayList queryLocalPackages(Object data) {
        // A null query result is treated as no rows, which gives an empty list instead of a
        // failure.
        List pkgModels = (new Select()).from(TeacherCoursePackageModel.class).execute();
        ArrayList packages = new ArrayList();
        if (pkgModels != null) {
            Iterator iterator =  pkgModels.iterator();

            while (iterator.hasNext()) {
                TeacherCoursePackageModel model = (TeacherCoursePackageModel) iterator.next();
                TeacherCoursePackage pkg = new TeacherCoursePackage();
                pkg.packageId = model.packageId;
                pkg.packageName = model.packageName;
                pkg.timeLong = model.timeLong;
                pkg.discount = model.discount;
                packages.add(pkg);
            }
        }

        return packages;
    }

    @Override
    public void onDbOperationFinishInUI(Object data, Object packages) {
        // The cast expects the ArrayList built by queryLocalPackages.
        this.onLocalPackagesLoaded(data, (ArrayList)packages);
    }
}
