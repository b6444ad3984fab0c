/*
 * Caches JsonValue documents as UTF-8 text files in a per-user folder inside the app's cache
 * directory, grouped by registered type name and an optional suffix. The static saveJson and
 * loadJson entry points lazily create one shared instance, and its initialize method scans the
 * cache folder once. That scan rebuilds each type's list of file paths in cacheInfos and deletes
 * files that match no registered type or no current-user prefix. A write goes through
 * buildFilePath and prepareCacheFile, which delete older files sharing the prefix and create the
 * new empty file before writeFile fills it. A read looks the path up in that list through
 * findCacheFile.
 */
package com.meltavex.teach.teacher.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.json.JsonParser;
import com.meltavex.teach.teacher.json.JsonValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsonFileUtil {

    /**
     * Caps how many cache files are kept for one type; every type registered in the static block
     * uses 1.
     */
    static class BaseJsonItemInfo {
        int maxCount;

        public BaseJsonItemInfo(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Adds the list of absolute file paths known for a type. initialize and prepareCacheFile fill
     * it, and findCacheFile searches it.
     */
    static class JsonItemInfo extends BaseJsonItemInfo {
        ArrayList files;

        public JsonItemInfo(int max) {
            super(max);
            this.files = new ArrayList();
        }
    }

    /**
     * Type keys for saveJson and loadJson; the static block registers each of them in cacheInfos.
     */
    public static class JsonCacheType {
        public static String userInfoType = "UserInfo";
        public static String walletInfoType = "WalletInfo";
        public static String appointmentTabNumType = "appointmentTabNum";
    }

    /**
     * Maps a type name to its JsonItemInfo. A type must be a key here for prepareCacheFile to
     * record its files and for initialize to keep files found on disk.
     */
    public static Map cacheInfos;
    private static JsonFileUtil instance;
    /**
     * Joins user id, type and suffix in file names, and initialize splits names on it to recover
     * the type, so a type name must not contain it.
     */
    private String separator;

    static {
        JsonFileUtil.instance = null;
        // Registers each known type with a limit of one file, so getCacheDir puts all of them
        // directly in the user folder.
        JsonFileUtil.cacheInfos = new HashMap();
        JsonFileUtil.cacheInfos.put(JsonCacheType.userInfoType, new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put(JsonCacheType.walletInfoType, new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("InvitedFriends", new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put(JsonCacheType.appointmentTabNumType, new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("QuxueActivities", new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("IntroductionInfo", new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("agencyteacher", new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("agencycourse", new JsonItemInfo(1));
        JsonFileUtil.cacheInfos.put("agencyschool", new JsonItemInfo(1));
    }

    public JsonFileUtil() {
        this.separator = "_";
    }

    /**
     * Builds the shared instance on first use and runs initialize only then, so the disk scan
     * happens once. The method is synchronized so that two first calls cannot both create and
     * scan.
     */
    private static synchronized JsonFileUtil getInstance() {
        if (JsonFileUtil.instance == null) {
            JsonFileUtil.instance = new JsonFileUtil();
            if (JsonFileUtil.instance != null) {
                JsonFileUtil.instance.initialize();
            }
        }
        return JsonFileUtil.instance;
    }

    /**
     * Returns <cache>/JsonFileCache/<userId2>, using the external cache directory when storage is
     * mounted and the internal one otherwise. It returns null only when neither directory is
     * available.
     */
    private String getCacheRoot() {
        String path = null;
        File fileRoot_ext = null;
        File fileRoot_int = null;
        Context appContext = TeachApplication.getInstance();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            fileRoot_ext = appContext.getExternalCacheDir();
        }
        fileRoot_int = appContext.getCacheDir();
        if (fileRoot_ext == null) {
            fileRoot_ext = fileRoot_int;
        }
        if (fileRoot_ext == null) {
            return path;
        }
        // For example, cache directory "/sdcard/cache" and user id 42 give
        // "/sdcard/cache/JsonFileCache/42".
        path = String.valueOf(fileRoot_ext.toString()) + File.separator + "JsonFileCache" + File.separator + UserInfo.getInstance().getUserId2();
        return path;
    }

    /**
     * Saves under an empty suffix, so the file becomes <userId>_<type>_.txt.
     */
    public static synchronized void saveJson(final String type, final JsonValue value) {
        saveJson(type, "", value);
    }

    /**
     * Any error, including a missing cache directory, is printed and swallowed, so the caller gets
     * no sign that the save failed.
     */
    public static synchronized void saveJson(final String type, final String fileNameSuffix, final JsonValue value) {
        try {
            final JsonFileUtil utils = getInstance();
            if (utils != null) {
                utils.writeFile(type, fileNameSuffix, value);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns null when getCacheRoot finds no directory; otherwise returns the user folder, or a
     * type-named folder beneath it as the check below decides.
     */
    private String getCacheDir(final String type) {
        String path = null;
        final String root = this.getCacheRoot();
        if (root == null) {
            return path;
        }
        JsonItemInfo info = (JsonItemInfo) JsonFileUtil.cacheInfos.get(type);
        // Types keeping more than one file get their own sub directory
        if (info != null && info.maxCount > 1) {
            path = String.valueOf(root) + File.separator + type;
        } else {
            path = root;
        }
        return path;
    }

    /**
     * Passes an empty suffix, which buildFilePrefix treats the same as null.
     */
    public static synchronized JsonValue loadJson(final String type) {
        return loadJson(type, "");
    }

    /**
     * Makes room for the file at jsonFilePath and creates it, returning true only when
     * createNewFile made a new file; on success the path is appended to the type's list. The type
     * must be a key of cacheInfos.
     */
    private boolean prepareCacheFile(final String type, final String fileNameSuffix, final String jsonFilePath) {
        boolean create = false;
        if (TextUtils.isEmpty(jsonFilePath)) {
            return create;
        }
        final String dirPath = this.getCacheDir(type);
        if (dirPath == null) {
            return create;
        }
        final File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final JsonItemInfo info = (JsonItemInfo) JsonFileUtil.cacheInfos.get(type);
        final String prefix = this.buildFilePrefix(type, fileNameSuffix);
        // Deletes each listed file whose name starts with the prefix. The index steps back after a
        // removal so the entry that slides into slot i is not skipped. With an empty suffix the
        // prefix "42_UserInfo" also matches "42_UserInfo_7_.txt", so suffixed files of that type
        // are deleted too.
        for (int i = 0; i < info.files.size(); ++i) {
            final String s = (String) info.files.get(i);
            final File file = new File(s);
            if (file != null && file.getName().startsWith(prefix)) {
                if (file.exists() && file.delete()) {
                    info.files.remove(s);
                    --i;
                }
            }
        }
        // A second pass enforces maxCount. It still deletes only files matching the prefix and
        // stops once the count falls below the limit, leaving room for the new file.
        int fileCount = info.files.size();
        if (info != null && info.files != null && fileCount >= info.maxCount) {
            for (int j = 0; j < info.files.size(); ++j) {
                if (fileCount < info.maxCount) {
                    break;
                }
                final String s2 = (String) info.files.get(j);
                final File file2 = new File(s2);
                if (file2 != null && file2.getName().startsWith(prefix)) {
                    if (file2.exists() && file2.delete()) {
                        --fileCount;
                        info.files.remove(s2);
                    }
                }
            }
        }
        // createNewFile returns false if the file is already there, and in that case the path is
        // not added to the list again.
        final File file3 = new File(jsonFilePath);
        try {
            create = file3.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (create) {
            info.files.add(jsonFilePath);
        }
        JsonFileUtil.cacheInfos.put(type, info);
        return create;
    }

    /**
     * Rebuilds the file lists in cacheInfos from the user folder and removes stray files;
     * getInstance runs it once.
     */
    private void initialize() {
        final String root = this.getCacheRoot();
        if (root == null) {
            return;
        }
        final File rootDir = new File(root);
        if (rootDir == null || !rootDir.exists() || !rootDir.isDirectory()) {
            return;
        }
        File[] files = null;
        try {
            // listFiles returns null on an I/O error. A null result, an empty folder or a thrown
            // error all end the scan here.
            files = rootDir.listFiles();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (files == null || files.length == 0) {
            return;
        }
        File[] array;
        // Each entry is either a type-named sub directory or a cache file sitting directly in the
        // user folder.
        for (int length = (array = files).length, i = 0; i < length; ++i) {
            File file = array[i];
            if (file != null && file.exists()) {
                String fileName = file.getName();
                if (fileName == null) {
                    continue;
                }
                // A sub directory is kept only when its name is a registered type. Inside it,
                // files must start with "<userId>_<type>", and the rest are deleted.
                if (file.isDirectory()) {
                    final JsonItemInfo info = (JsonItemInfo) JsonFileUtil.cacheInfos.get(fileName);
                    final String prefix = this.buildFilePrefix(fileName, null);
                    File[] files2 = null;
                    try {
                        files2 = file.listFiles();
                    } catch (OutOfMemoryError e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    if (files2 == null) {
                        continue;
                    }
                    if (info != null) {
                        if (info.files == null) {
                            info.files = new ArrayList();
                        }
                        File[] array2;
                        for (int length2 = (array2 = files2).length, j = 0; j < length2; ++j) {
                            File file2 = array2[j];
                            if (file2 != null && file2.exists()) {
                                if (file2.getName() != null) {
                                    if (file2.getName().startsWith(prefix)) {
                                        info.files.add(file2.getAbsolutePath());
                                    }
                                    else {
                                        file2.delete();
                                    }
                                }
                            }
                        }
                        // When more files than maxCount were found, listed files are deleted from
                        // the front of the list, stopping at the first file that cannot be
                        // deleted.
                        int size = info.files.size();
                        if (files2 != null) {
                            if (size > info.maxCount) {
                                int index = 0;
                                while (index < info.files.size()) {
                                    File file3 = new File((String) info.files.get(index));
                                    if (file3 != null && file3.exists() && file3.delete()) {
                                        --size;
                                        info.files.remove(index);
                                        ++index;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                        }
                        JsonFileUtil.cacheInfos.put(fileName, info);
                    }
                    else {
                        // A sub directory with an unregistered name has its entries deleted, and
                        // then the directory itself.
                        File[] array3;
                        for (int length3 = (array3 = files2).length, k = 0; k < length3; ++k) {
                            File file4 = array3[k];
                            if (file4 != null && file4.exists()) {
                                file4.delete();
                            }
                        }
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                }
                else {
                    try {
                        // File names look like <userId>_<type>[_<suffix>]_.txt
                        final String[] names = fileName.split(this.separator);
                        // For example, "42_UserInfo_.txt" splits into "42", "UserInfo" and ".txt",
                        // which gives the type "UserInfo".
                        if (names != null && names.length >= 2) {
                            final String type = names[1];
                            final JsonItemInfo info2 = (JsonItemInfo) JsonFileUtil.cacheInfos.get(type);
                            if (info2 != null) {
                                final String val = this.buildFilePrefix(type, null);
                                if (val == null) {
                                    continue;
                                }
                                // The prefix uses the current user id, so a file in this folder
                                // named with a different id is deleted instead of listed.
                                if (fileName.startsWith(val)) {
                                    if (info2.files == null) {
                                        info2.files = new ArrayList();
                                    }
                                    info2.files.add(file.getAbsolutePath());
                                    JsonFileUtil.cacheInfos.put(type, info2);
                                }
                                else {
                                    if (file == null || !file.exists()) {
                                        continue;
                                    }
                                    file.delete();
                                }
                            }
                            else {
                                // Files whose type is not registered are deleted.
                                if (file == null || !file.exists()) {
                                    continue;
                                }
                                file.delete();
                            }
                        }
                        else {
                            // A name with no separator has no type part and is deleted.
                            if (file == null || !file.exists()) {
                                continue;
                            }
                            file.delete();
                        }
                    }
                    catch (Exception e5) {
                        // A failure on one file is printed, and the scan moves on to the next
                        // file.
                        e5.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns "<userId2>_<type>", or "<userId2>_<type>_<suffix>" when the suffix is not empty. For
     * example, 42, "UserInfo" and "7" give "42_UserInfo_7".
     */
    private String buildFilePrefix(final String type, final String fileNameSuffix) {
        if (fileNameSuffix == null || TextUtils.isEmpty(fileNameSuffix)) {
            return String.valueOf(UserInfo.getInstance().getUserId2()) + this.separator + type;
        }
        return String.valueOf(UserInfo.getInstance().getUserId2()) + this.separator + type + this.separator + fileNameSuffix;
    }

    /**
     * Appends "_" and ".txt" to the prefix, so "42_UserInfo" becomes "42_UserInfo_.txt" inside the
     * type's directory. Returns null when there is no cache directory.
     */
    private String buildFilePath(final String type, final String fileNameSuffix) {
        final String dirPath = this.getCacheDir(type);
        if (dirPath == null) {
            return null;
        }
        final String fileName = String.valueOf(this.buildFilePrefix(type, fileNameSuffix)) + this.separator + ".txt";
        return String.valueOf(dirPath) + File.separator + fileName;
    }

    /**
     * Matches the file name against the prefix and returns the first hit. With an empty suffix, a
     * suffixed file of the type can be returned.
     */
    private String findCacheFile(final String type, final String fileNameSuffix) {
        // Searches in list order: listFiles order for files found at startup, then save order.
        // Returns null when nothing matches or the type is not registered.
        final JsonItemInfo info = (JsonItemInfo) JsonFileUtil.cacheInfos.get(type);
        final String prefix = this.buildFilePrefix(type, fileNameSuffix);
        if (info == null || info.files == null) {
            return null;
        }
        for (int i = 0; i < info.files.size(); ++i) {
            if (new File((String) info.files.get(i)).getName().startsWith(prefix)) {
                return (String) info.files.get(i);
            }
        }
        return null;
    }

    /**
     * Returns null when the type is empty, no listed file matches, or reading or parsing fails;
     * each error is printed and swallowed.
     */
    public static synchronized JsonValue loadJson(final String type, final String fileNameSuffix) {
        JsonValue value = null;
        try {
            final JsonFileUtil utils = getInstance();
            if (utils != null) {
                value = utils.readFile(type, fileNameSuffix);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
        }
        return value;
    }

    /**
     * Does nothing for an empty type or a null json. prepareCacheFile runs first to delete older
     * files with the same prefix and create the empty target, so the write happens only if that
     * file then exists.
     */
    public synchronized void writeFile(final String type, final String fileNameSuffix, final JsonValue json) {
        if (!TextUtils.isEmpty(type) && json != null) {
            final String filePath = this.buildFilePath(type, fileNameSuffix);
            if (filePath == null) {
                return;
            }
            this.prepareCacheFile(type, fileNameSuffix, filePath);
            final File file = new File(filePath);
            if (file != null && file.exists()) {
                try {
                    // FileOutputStream truncates the file, so a file that already existed is
                    // overwritten in full.
                    final FileOutputStream fos = new FileOutputStream(file);
                    if (fos != null) {
                        try {
                            final String jsonString = json.toJsonString();
                            if (jsonString != null) {
                                // Encoded as UTF-8 to match the decoding in readFile.
                                final byte[] buffer = jsonString.getBytes("UTF-8");
                                fos.write(buffer);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        try {
                            // Closed even after a write error so the file handle is released.
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e4) {
                    e4.printStackTrace();
                }
            }

        }
    }

    /**
     * Gets the path from findCacheFile rather than buildFilePath, so it depends on the list that
     * initialize and prepareCacheFile maintain.
     */
    public synchronized JsonValue readFile(final String type, final String fileNameSuffix) {
        JsonValue jsonEntry = null;
        if (!TextUtils.isEmpty(type)) {
            final String filePath = this.findCacheFile(type, fileNameSuffix);
            if (filePath != null) {
                final File file = new File(filePath);
                if (file != null && file.exists()) {
                    final long fileLength = file.length();
                    try {
                        final FileInputStream fis = new FileInputStream(file);
                        if (fis != null) {
                            // Sized from the length read above plus one byte; a single read call
                            // fills it from the start of the file.
                            final byte[] buffer = new byte[(int) (fileLength + 1L)];
                            if (buffer != null) {
                                try {
                                    fis.read(buffer);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    final String json = new String(buffer, "UTF-8");
                                    if (json != null) {
                                        // JsonParser turns the text into the returned JsonValue; a
                                        // parse failure is caught below and leaves the result
                                        // null.
                                        jsonEntry = JsonParser.parse(json);
                                    }
                                } catch (UnsupportedEncodingException e2) {
                                    e2.printStackTrace();
                                } catch (NullPointerException e3) {
                                    e3.printStackTrace();
                                } catch (OutOfMemoryError e4) {
                                    e4.printStackTrace();
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            }
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException e6) {
                        e6.printStackTrace();
                    }
                }
            }
        }
        return jsonEntry;
    }
}
