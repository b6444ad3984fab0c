/*
 * Holds the one GradesDataHelper instance, created on first class initialization.
 */
package com.meltavex.teach.teacher.utils;

class GradesDataHelper$GradesDataHelperHolder {
    static final GradesDataHelper instance = new GradesDataHelper();

    private GradesDataHelper$GradesDataHelperHolder() {}
}
