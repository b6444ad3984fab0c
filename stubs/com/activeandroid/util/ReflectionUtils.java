// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The value of the manifest's application meta-data with this name, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getMetaData(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return (T) ai.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data
        }
        return null;
    }
}
