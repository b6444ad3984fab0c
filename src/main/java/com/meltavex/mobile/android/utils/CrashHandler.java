/*
 * Process-wide uncaught-exception handler that writes crash details under the "crash" directory
 * and then ends the process. init, reached through AppInfo.setCrashInfo, remembers the previous
 * default handler and installs this one. getCrashFiles lists what has been saved in that
 * directory.
 */
package com.meltavex.mobile.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

    /**
     * For a non-null throwable it prints the throwable, saves it through AppMethods with the
     * crashInfo given to init, waits one second and then kills its own process. It needs
     * AppInfo.init to have run for the context, and it returns true in every case.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            AppMethods.saveCrashInfo(AppInfo.getContext(), throwable, AppMethods.getDirPath("crash"),this.crashInfo);
            try {
                Thread.sleep(1000L);
            } catch (Exception sleepException) {
                sleepException.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        return true;
    }


    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashInfoInterface crashInfo;

    public static CrashHandler getInstance()
    {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context,CrashInfoInterface appCrashObj)
    {
        this.context = context;
        this.crashInfo = appCrashObj;
        // Captured before the replacement, so the previous handler stays reachable.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    // Returns the paths of at most five crash log files.
    public List getCrashFiles()
    {
        List result = null;
        String path = AppMethods.getDirPath("crash");

        if (!TextUtils.isEmpty(path))
            try {
                ArrayList fileList = new ArrayList();
                // listFiles returns null when the path is not a readable directory, which yields
                // an empty list; file order is whatever the file system returns.
                File[] files = new File(path).listFiles();
                if (files != null) {
                    int count = files.length;
                    int added = 0;
                    int index = 0;
                    while (index < count) {
                        File file = files[index];
                        fileList.add(file.getAbsolutePath());
                        added++;
                        // The check follows the add, so the fifth path is included before the loop
                        // stops.
                        if (added >= 5)
                            break;
                        index++;
                    }
                }
                result = fileList;
            }
            catch (OutOfMemoryError outOfMemoryError)
            {
                outOfMemoryError.printStackTrace();
                // A null result comes only from an empty directory path or this OutOfMemoryError.
                result = null;
            }
        return result;
    }

    public void uncaughtException(Thread thread, Throwable throwable)
    {
        if ((!handleException(throwable)) && (this.defaultHandler != null)) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            // handleException returns true, so this branch runs and exits with status 16.
            System.exit(16);
        }
    }

}
