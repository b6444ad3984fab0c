/*
 * Holds the one DistrictsDataHelper instance, which is created when this class is first
 * initialized.
 */
package com.meltavex.teach.teacher.utils;

class DistrictsDataHelper$DistrictsDataHelperHolder {
    static final DistrictsDataHelper instance = new DistrictsDataHelper();

    private DistrictsDataHelper$DistrictsDataHelperHolder() {}
}
