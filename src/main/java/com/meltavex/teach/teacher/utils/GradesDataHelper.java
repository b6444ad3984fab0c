/*
 * Stores grade JSON in a file named grades in the app's grades directory. The shared instance
 * comes from the holder class.
 */
package com.meltavex.teach.teacher.utils;

import com.meltavex.mobile.android.utils.AppMethods;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GradesDataHelper {
    GradesDataHelper() {}

    public static GradesDataHelper getInstance() {
        return GradesDataHelper$GradesDataHelperHolder.instance;
    }

    /**
     * Writes the whole string to grades.tmp first, so a failed write leaves the old grades file in
     * place. It then deletes grades and copies the temp file over it.
     */
    public void saveGrades(String jsonString) throws IOException {
        String gradesDir = AppMethods.getDirPath("grades");
        String tempFilePath = gradesDir + "/grades.tmp";
        String gradesFilePath = gradesDir + "/grades";
        Methods.deleteFile(tempFilePath);
        OutputStream os = new FileOutputStream(tempFilePath);
        try {
            os.write(jsonString.getBytes("UTF-8"));
        } finally {
            os.close();
        }

        Methods.deleteFile(gradesFilePath);
        Methods.copyFile(tempFilePath, gradesFilePath, true);
    }
}
