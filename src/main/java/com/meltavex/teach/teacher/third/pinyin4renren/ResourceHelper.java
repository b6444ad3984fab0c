package com.meltavex.teach.teacher.third.pinyin4renren;

import com.meltavex.sdk.talk.utils.T;
import com.meltavex.teach.teacher.app.TeachApplication;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Opens files from the application assets as buffered streams.
 */
class ResourceHelper {

    // Returns null if the asset cannot be opened.
    static BufferedInputStream openAsset(String str) {
        
        BufferedInputStream bis = null;
        try {
            // Uses the TeachApplication singleton, so the application must exist before any asset
            // is opened.
            bis = new BufferedInputStream(TeachApplication.getInstance().getAssets().open(str));
        } catch (IOException e) {
            // The IOException is printed and swallowed, so callers must check the returned stream
            // for null.
            e.printStackTrace();
        }
        
        if (bis == null) T.d("resourse", "xyz", "null");
        return bis;
    }

}
